/*
 * Wraps one ToolAppInfo, created at construction and exposed only through its getter.
 */
package com.peldelia.workflow.model.definition;

import java.io.Serializable;

public class RollBackInfo implements Serializable{
	private static final long serialVersionUID = 4005229332568488464L;

	ToolAppInfo toolAppInfo = new ToolAppInfo();

	public ToolAppInfo getToolAppInfo() {
		return toolAppInfo;
	}
	
}
