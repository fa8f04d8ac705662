/*
 * Checks that findDoingActivitys returns a JSON array of the running manual activities for a job
 * and tenant, each with its process ids and participant list. Business rows are written for one
 * running instance and for a terminated one. The subflow and the terminated instance must not
 * appear in the result, and another tenant yields null.
 */
package com.allavan.workflow.api.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The running manual activities of a job and their participants, as JSON.
 */
public class QueryDoingActivitysTest extends ExtTestBase {

	@Test
	public void runningManualActivitiesOfAJob() throws Exception {
		// The child definition is deployed first so that the "sub" activity of the job process can
		// start it.
		start("ext.doing.child", manual("c", "person", "carol"), transition("start", "c") + transition("c", "finish"));
		// a running subflow first, then two manual activities: one for a person, one for a role
		String activities = "<activity id=\"sub\" type=\"subflow\" name=\"sub\" subProcess=\"ext.doing.child\"/>" + manual("a", "person", "tiger")
				+ manual("b", "role", "clerk");
		String transitions = transition("start", "sub") + transition("start", "a") + transition("start", "b") + transition("sub", "finish")
				+ transition("a", "finish") + transition("b", "finish");
		long pid = start("ext.doing.job", activities, transitions);
		busiinfo(workItem(pid, "a"), pid, "ext.doing", "job8", "order 8");
		// A second row for the same instance, with a made-up negative work item id; the expected
		// count of 2 shows the instance is not listed twice.
		busiinfo(-9801, pid, "ext.doing", "job8", "order 8");
		long ended = start("ext.doing.job", activities, transitions);
		client.getProcessInstManager().terminateProcessInstance(ended);
		// The terminated instance also has a row for job8, so only its ended state can keep its
		// activities out of the result.
		busiinfo(-9802, ended, "ext.doing", "job8", "order 8");

		JSONArray doing = new JSONArray(QueryDoingActivitys.findDoingActivitys("job8", "ext.doing"));
		assertEquals(2, doing.length());
		JSONObject a = doing.getJSONObject(0);
		JSONObject b = doing.getJSONObject(1);
		// The array order is not relied on; a and b are swapped when the first entry is not
		// activity "a".
		if (!"a".equals(a.getString("actinstname"))) {
			a = b;
			b = doing.getJSONObject(0);
		}
		assertEquals("" + pid, a.getString("proinstid"));
		// The process is not a subflow, so its root instance id is its own id.
		assertEquals("" + pid, a.getString("rootproinstid"));
		assertEquals("tiger", a.getJSONArray("participants").getJSONObject(0).getString("id"));
		assertEquals("b", b.getString("actinstname"));
		assertEquals(2, b.getJSONArray("participants").length()); // the clerks alice and bob

		// The same job in a tenant with no rows gives null, not an empty array.
		assertNull(QueryDoingActivitys.findDoingActivitys("job8", "ext.doing.other"));
	}
}
