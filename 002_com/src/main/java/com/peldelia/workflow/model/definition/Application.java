/*
 * Holds an application reference of a process definition: an action type, a URI and an ordered
 * parameter list. The two filter methods each build a new list from that one parameter list,
 * selecting parameters by their mode.
 */
package com.peldelia.workflow.model.definition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <code>Application</code><br>
 * 流程定义中的应用对象。
 * 
 */
public class Application implements Serializable {
	private static final long serialVersionUID = -115438694018823997L;
	protected String actionType = "";
	protected String applicationUri = "";
	protected List<WFParameter> parameters = new ArrayList<WFParameter>();

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	/**
	 * 获取应用url
	 */
	public String getApplicationUri() {
		return applicationUri;
	}

	/**
	 * 设置应用url
	 * 
	 * @param applicationUri
	 */
	public void setApplicationUri(String applicationUri) {
		this.applicationUri = applicationUri;
	}

	/**
	 * Returns the live list, so changes made to it are seen by both filter methods.
	 */
	public List<WFParameter> getParameters() {
		return parameters;
	}
	public List<WFParameter> getInputParameters() {
		List<WFParameter> parameters_input = new ArrayList<WFParameter>();
		for (Iterator<WFParameter> it = parameters.iterator(); it.hasNext();) {
			WFParameter parameter = it.next();
			// Only the exact mode "parameter" counts as input; any other mode is skipped.
			if (parameter.getMode().equals("parameter")) {
				parameters_input.add(parameter);
			}
		}
		return parameters_input;
	}
	public List<WFParameter> getOutputParameters() {
		List<WFParameter> parameters_out = new ArrayList<WFParameter>();
		for (Iterator<WFParameter> it = parameters.iterator(); it.hasNext();) {
			WFParameter parameter = it.next();
			// A result parameter is returned only if isFillBack is true, so a parameter of any
			// other mode, or a result that is not filled back, appears in neither filtered list.
			if (parameter.getMode().equals("result")&&parameter.isFillBack()) {
				parameters_out.add(parameter);
			}
		}
		return parameters_out;
	}
}
