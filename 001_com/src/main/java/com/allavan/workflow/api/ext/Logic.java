/*
 * Runs a named logic component method after installing a fresh data context holding an empty user
 * object. callLogicBusiness always calls createSession first, then creates the component by name
 * and invokes the method with positional arguments.
 */
package com.allavan.workflow.api.ext;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.data.datacontext.IMUODataContext;
import com.allavan.data.datacontext.UserObject;
import com.allavan.engine.component.ILogicComponent;
import com.peldelia.ext.common.muo.MUODataContextHelper;
import com.peldelia.ext.engine.component.LogicComponentFactory;

import java.util.HashMap;
import java.util.Map;

public class Logic {

	public static Object[] callLogicBusiness(String bizName, String methodId,
			Object[] par) throws Throwable {

		// Must come before the component call so the invoked logic finds a data context set on the
		// current manager.
		createSession();

		ILogicComponent logicComponent = LogicComponentFactory.create(bizName);
		return logicComponent.invoke(methodId, par);

	}

	public static void createSession() {

		// Create muoDataContext
		Map<String, UserObject> userMap = new HashMap<String, UserObject>();

		UserObject userObject = new UserObject();
		// The key "userObject" is the name under which the context helper receives the user.
		userMap.put("userObject", userObject);
		IMUODataContext muo = MUODataContextHelper.create(userMap);
		DataContextManager.current().setMUODataContext(muo);
	}

}
