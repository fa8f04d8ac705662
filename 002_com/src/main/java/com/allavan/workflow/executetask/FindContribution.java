/*
 * Checks whether the contribution named by the client constant is deployed in the running
 * application. It asks the application MBean that it looks up by local IP, admin port and
 * application name.
 */
package com.allavan.workflow.executetask;

import com.allavan.internal.system.deploy.ApplicationHelper;
import com.allavan.internal.system.deploy.ContributionModel;
import com.allavan.internal.system.deploy.mbean.ApplicationMBean;
import com.allavan.runtime.core.ApplicationContext;
import com.allavan.system.ServerContext;

public class FindContribution {

	public static final String client = "com.peldelia.workflow.client";

	public boolean findClient() {
		try {
			ApplicationMBean mbean = ApplicationHelper.getApplicationMBean(
					ServerContext.getInstance().getLocalIP(), ServerContext
							.getInstance().getAdminPort(), ApplicationContext
							.getInstance().getAppName());

			ContributionModel c = mbean.findContribution(client);

			if (null != c) {
				return true;
			}
			return false;
		} catch (Throwable t) {
			return false;
		}
	}
}
