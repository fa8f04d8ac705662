/*
 * Holds one String varcharMax setting kept as text rather than a number, so using it as a size
 * requires parsing it first; null until set.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFRelativeDataConfigModel implements IConfigModel {


	private static final long serialVersionUID = -5879500462569959033L;
	
	private String varcharMax;

	public String getVarcharMax() {
		return varcharMax;
	}

	public void setVarcharMax(String varcharMax) {
		this.varcharMax = varcharMax;
	}

 
}
