/* Stand-in for the BPS server's form module (business form customisation), reached through the remote call of
 * BPSRemoteCaller. It is a licensed module: every call is refused unless the engine's BPSEngineModuleManager says the
 * form customisation module is licensed; even then this server holds no form definitions. */
package com.peldelia.bps.form.api.impl;

import java.util.Map;

import com.peldelia.bps.form.api.IBPSFormManager;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.engine.common.BPSEngineModuleManager;

public class BPSFormManager implements IBPSFormManager {

	private static WFServiceException refuse(String method) {
		if (!BPSEngineModuleManager.hasBizFormCustomizeModule()) {
			return new WFServiceException("Business form customize module unauthorized ! (" + method + ")");
		}
		return new WFServiceException("No form definitions on this server (" + method + ")");
	}

	public String showProcessForm(String procdefID, Map<String, String> processParams, String workItemName) throws WFServiceException {
		throw refuse("showProcessForm");
	}

	public String showProcessFormWithFormName(String procdefID, String formName, Map<String, String> processParams, String workItemName) throws WFServiceException {
		throw refuse("showProcessFormWithFormName");
	}

	public long startProcessWithForm(long procdefID, String instanceName, String partTimeID, String partTimeName, String formName, String formData, String xpdl, String extended, Map<String, Object> processParams) throws WFServiceException {
		throw refuse("startProcessWithForm");
	}

	public String showWorkItemFormWithFormName(long workItemID, String formName, Map<String, String> processParams, String workItemName) throws WFServiceException {
		throw refuse("showWorkItemFormWithFormName");
	}

	public String showWorkItemFormWithFormNameByWorkItemID(long activityInstanceID, String formName, Map<String, String> processParams, String workItemName) throws WFServiceException {
		throw refuse("showWorkItemFormWithFormNameByWorkItemID");
	}

	public String showWorkItemFormByWorkItemID(long activityInstanceID, Map<String, String> formDataMap, String workItemName) throws WFServiceException {
		throw refuse("showWorkItemFormByWorkItemID");
	}

	public String showWorkItemForm(long workItemID, Map<String, String> processParams, String workItemName) throws WFServiceException {
		throw refuse("showWorkItemForm");
	}

	public long saveWorkItemWithForm(long workItemID, String formName, String dealOpinion, String dealResult, String transactionSpan) throws WFServiceException {
		throw refuse("saveWorkItemWithForm");
	}

	public long saveWorkItemWithFormByWorkItemID(long activityInstanceID, String formName, String dealOpinion, String dealResult, String transactionSpan) throws WFServiceException {
		throw refuse("saveWorkItemWithFormByWorkItemID");
	}

	public long finishWorkItemWithForm(long workItemID, String formName, String dealOpinion, String dealResult, String transactionSpan, Map<String, Object> processParams, boolean saveDataFlag) throws WFServiceException {
		throw refuse("finishWorkItemWithForm");
	}

	public long finishWorkItemWithFormByWorkItemID(long activityInstanceID, String formName, String dealOpinion, String dealResult, String transactionSpan, Map<String, Object> processParams, boolean saveDataFlag) throws WFServiceException {
		throw refuse("finishWorkItemWithFormByWorkItemID");
	}

	public String queryActivityFormName(long activityDefID) throws WFServiceException {
		throw refuse("queryActivityFormName");
	}

	public String queryActivityFormNameByWorkItemID(long activityInstanceID) throws WFServiceException {
		throw refuse("queryActivityFormNameByWorkItemID");
	}
}
