/*
 * Serializable note on a process diagram; it carries no fields.
 */
package com.peldelia.workflow.model.definition;

import java.io.Serializable;

/**
 * 流程图上的注释
 */
public class WFNote implements Serializable {

	private static final long serialVersionUID = -1208373934021560617L;
}
