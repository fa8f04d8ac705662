/*
 * Serializable view of one process instance. It holds the definition and instance ids, the
 * transHistoryed flag, the activity instance views and the transition control points.
 */
package com.peldelia.workflow.manager.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessInstViewObject implements Serializable {

	private static final long serialVersionUID = 6761542230037211310L;

	long processDefID;

	/**
	 * Both lists start empty, so the getters return non-null lists unless setTransCtrlBeans is
	 * given null. The getters hand back the live lists.
	 */
	List<ActivityInstViewObject> activityViewObjectList = new ArrayList<ActivityInstViewObject>();

	List<TransCtrlBean> transCtrlBeans = new ArrayList<TransCtrlBean>();

	long procInstID;

	boolean transHistoryed;

	public long getProcessDefID() {
		return processDefID;
	}

	public List<ActivityInstViewObject> getActInstViewObjectList() {
		return activityViewObjectList;
	}

	/**
	 * Appends one activity view instead of replacing the list, so calling it twice leaves two
	 * entries.
	 */
	public void setActInstViewObjectList(
			ActivityInstViewObject activityViewObject) {
		activityViewObjectList.add(activityViewObject);
	}

	public long getProcInstID() {
		return procInstID;
	}

	public List<TransCtrlBean> getTransCtrlBeans() {
		return transCtrlBeans;
	}

	public boolean isTransHistoryed() {
		return transHistoryed;
	}
	
	public void setTransHistoryed(boolean transHistoryed){
		this.transHistoryed = transHistoryed;
	}

	public void setProcessDefID(long processDefID) {
		this.processDefID = processDefID;
	}

	public void setProcInstID(long procInstID) {
		this.procInstID = procInstID;
	}

	public void setTransCtrlBeans(List<TransCtrlBean> transCtrlBeans) {
		this.transCtrlBeans = transCtrlBeans;
	}

}
