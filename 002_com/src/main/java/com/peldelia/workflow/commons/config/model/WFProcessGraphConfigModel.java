/*
 * Declares an IConfigModel with no settings; its constructor only calls super().
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFProcessGraphConfigModel implements IConfigModel {

	public WFProcessGraphConfigModel() {
		super();
	}
}
