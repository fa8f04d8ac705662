/*
 * Runs the save and finish form converters on a stand-alone form post and reads their outcome from
 * the "result" entry they put into a MapDataContext. The process has a manual activity whose form
 * maps the fields Days and Reason to the relative data paths "days" and "reason". The single work
 * item is saved, then finished, then finished again, and after each step the test checks the
 * stored data and the work item's state.
 */
package com.allavan.workflow.executetask;

import static org.junit.Assert.assertEquals;

import com.allavan.data.datacontext.MapDataContext;
import com.allavan.engine.core.IDataConverter;
import com.allavan.workflow.api.ClientTestBase;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.workflow.model.consts.WorkItemState;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * The platform's data converters turn the form post of a work item into its process's relative data;
 * the finish converter also finishes the work item.
 */
public class FormDataConverterTest extends ClientTestBase {

	/** A form post: only its parameters. */
	private static HttpServletRequest post(final Map<String, String[]> parameters) {
		// A dynamic proxy answers only getParameterValues, from the map by parameter name (null if
		// absent); any other request method throws, so a converter that read other parts of the
		// request would fail here.
		return (HttpServletRequest) Proxy.newProxyInstance(FormDataConverterTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if ("getParameterValues".equals(method.getName())) {
							return parameters.get(args[0]);
						}
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	/** Converts the post as the platform does; returns the converter's result (1 done, 0 failed). */
	private static Object convert(IDataConverter converter, Map<String, String[]> parameters) throws Exception {
		// A fresh context for each call keeps one call's result from being read by the next.
		MapDataContext context = new MapDataContext();
		converter.convert(post(parameters), context);
		return context.get("result");
	}

	@Test
	public void formPostIsSavedThenFinishesTheWorkItem() throws Exception {
		String name = "formdata.leave";
		deployAndPublish(name, process(name, "<activity id=\"fill\" type=\"manual\" name=\"Fill in\"><participants type=\"organization-list\">"
				+ "<participant type=\"person\" id=\"tiger\" name=\"Tiger\"/></participants><form type=\"bps\">"
				+ "<field name=\"Days\" path=\"days\" dataType=\"int\" access=\"read-write\"/>"
				+ "<field name=\"Reason\" path=\"reason\" dataType=\"String\" access=\"read-write\"/></form></activity>",
				transition("start", "fill") + transition("fill", "finish")));
		long instID = client.getProcessInstManager().createAndStartProcessInstance(name, "c25", null);
		WFWorkItem item = client.getWorkItemManager().queryNextWorkItemsByProcessInstID(instID, true).get(0);

		Map<String, String[]> form = new HashMap<String, String[]>();
		// The converters find the work item through the "workitemID" parameter.
		form.put("workitemID", new String[] { String.valueOf(item.getWorkItemID()) });
		// Two values for one field: the assertion below expects "5", so the last value is the one
		// stored.
		form.put("days", new String[] { "2", "5" });
		form.put("reason", new String[] { "holiday" });
		assertEquals(Integer.valueOf(1), convert(new FormDataConverter4SaveWorkItem(), form));
		// String.valueOf lets the int-typed field be compared as text, whatever type the stored
		// value has.
		assertEquals("5", String.valueOf(client.getRelativeDataManager().getRelativeData(instID, "days")));
		assertEquals("holiday", client.getRelativeDataManager().getRelativeData(instID, "reason"));
		// Saving leaves the work item's state unchanged.
		assertEquals(item.getCurrentState(), client.getWorkItemManager().queryWorkItemDetail(item.getWorkItemID()).getCurrentState());

		form.put("days", new String[] { "6" });
		// With "reason" absent from the post, the stored "holiday" is kept, as the check after
		// finishing shows.
		form.remove("reason");
		assertEquals(Integer.valueOf(1), convert(new FormDataConverter4FinishWorkItem(), form));
		assertEquals("6", String.valueOf(client.getRelativeDataManager().getRelativeData(instID, "days")));
		assertEquals("holiday", client.getRelativeDataManager().getRelativeData(instID, "reason"));
		assertEquals(WorkItemState.COMPLETED, client.getWorkItemManager().queryWorkItemDetail(item.getWorkItemID()).getCurrentState());

		form.put("days", new String[] { "9" });
		// Finishing a completed item returns 0, and the new days value 9 is not kept.
		assertEquals("a finished work item is not finished again", Integer.valueOf(0), convert(new FormDataConverter4FinishWorkItem(), form));
		assertEquals("its data is rolled back", "6", String.valueOf(client.getRelativeDataManager().getRelativeData(instID, "days")));
	}
}
