/*
 * Holds a single engine_name String, null until setEngine_name runs; WFEngineConfigModel embeds
 * this model through its startupModel field.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFStartupModel implements IConfigModel {

	private static final long serialVersionUID = -1495982793357684779L;
	
	private String engine_name;

	public String getEngine_name() {
		return engine_name;
	}

	public void setEngine_name(String engine_name) {
		this.engine_name = engine_name;
	}
}
