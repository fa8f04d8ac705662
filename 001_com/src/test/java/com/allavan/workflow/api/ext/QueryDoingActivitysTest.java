package com.allavan.workflow.api.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * E8: the running manual activities of a job and their participants, as JSON.
 */
public class QueryDoingActivitysTest extends ExtTestBase {

	@Test
	public void runningManualActivitiesOfAJob() throws Exception {
		start("t9.e8.child", manual("c", "person", "carol"), transition("start", "c") + transition("c", "finish"));
		// a running subflow first, then two manual activities: one for a person, one for a role
		String activities = "<activity id=\"sub\" type=\"subflow\" name=\"sub\" subProcess=\"t9.e8.child\"/>" + manual("a", "person", "tiger")
				+ manual("b", "role", "clerk");
		String transitions = transition("start", "sub") + transition("start", "a") + transition("start", "b") + transition("sub", "finish")
				+ transition("a", "finish") + transition("b", "finish");
		long pid = start("t9.e8.job", activities, transitions);
		busiinfo(workItem(pid, "a"), pid, "t9.e8", "job8", "order 8");
		busiinfo(-9801, pid, "t9.e8", "job8", "order 8");
		long ended = start("t9.e8.job", activities, transitions);
		client.getProcessInstManager().terminateProcessInstance(ended);
		busiinfo(-9802, ended, "t9.e8", "job8", "order 8");

		JSONArray doing = new JSONArray(QueryDoingActivitys.findDoingActivitys("job8", "t9.e8"));
		assertEquals(2, doing.length());
		JSONObject a = doing.getJSONObject(0);
		JSONObject b = doing.getJSONObject(1);
		if (!"a".equals(a.getString("actinstname"))) {
			a = b;
			b = doing.getJSONObject(0);
		}
		assertEquals("" + pid, a.getString("proinstid"));
		assertEquals("" + pid, a.getString("rootproinstid"));
		assertEquals("tiger", a.getJSONArray("participants").getJSONObject(0).getString("id"));
		assertEquals("b", b.getString("actinstname"));
		assertEquals(2, b.getJSONArray("participants").length()); // the clerks alice and bob

		assertNull(QueryDoingActivitys.findDoingActivitys("job8", "t9.e8.other"));
	}
}
