/* Stand-in for the workflow engine: the relative data of process instances (RelativeData on table WFRelativeData). */
package com.peldelia.workflow.engine.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.RelativeDataManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.engine.common.RelativeData;
import com.peldelia.workflow.model.consts.ProcessState;

public class RelativeDataManagerImpl implements RelativeDataManager {

	/** The instance must exist; an ended one keeps its data read-only. */
	private static void writable(long processInstID) throws WFServiceException {
		int s = ProcessEngine.intOf(ProcessEngine.processRow(processInstID), "CURRENTSTATE");
		if (ProcessState.isFinalState(s)) {
			throw new WFServiceException("Process instance " + processInstID + " is " + ProcessState.getStateName(s)
					+ "; its relative data cannot change.");
		}
	}

	public void appendRelativeDataItem(WFSessionHandle handle, long processInstID, String path, Object value) throws WFServiceException {
		writable(processInstID);
		RelativeData.append(processInstID, path, value);
	}

	public Object getRelativeData(WFSessionHandle handle, long processInstID, String path) throws WFServiceException {
		ProcessEngine.processRow(processInstID);
		return RelativeData.get(processInstID, path);
	}

	public List<Object> getRelativeDataBatch(WFSessionHandle handle, long processInstID, String[] path) throws WFServiceException {
		ProcessEngine.processRow(processInstID);
		List<Object> l = new ArrayList<Object>();
		for (String p : path) {
			l.add(RelativeData.get(processInstID, p));
		}
		return l;
	}

	public void removeRelativeDataBatch(WFSessionHandle handle, long processInstID, String[] path) throws WFServiceException {
		writable(processInstID);
		for (String p : path) {
			RelativeData.remove(processInstID, p);
		}
	}

	public void setRelativeData(WFSessionHandle handle, long processInstID, String path, Object relaData) throws WFServiceException {
		writable(processInstID);
		RelativeData.set(processInstID, path, relaData);
	}

	public void setRelativeDataBatch(WFSessionHandle handle, long processInstID, Map<String, Object> map) throws WFServiceException {
		writable(processInstID);
		for (Map.Entry<String, Object> e : map.entrySet()) {
			RelativeData.set(processInstID, e.getKey(), e.getValue());
		}
	}
}
