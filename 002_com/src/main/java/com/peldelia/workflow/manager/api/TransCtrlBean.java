/*
 * Plain serializable bean, held in ProcessInstViewObject's transCtrlBeans list, that describes a
 * transition control point between two activity definitions. It has no logic beyond its accessors,
 * and every field starts at null or zero until set.
 */
package com.peldelia.workflow.manager.api;

import java.io.Serializable;

/**
 * @className TransCtrlBean
 */
public class TransCtrlBean implements Serializable{
	
	/**
	 * A fixed version id, so serialized beans stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = -4487058541853663510L;
	/**
	 * 转移控制点的唯一ID
	 */
	long transCtrlID;
	
	/**
	 * 源对应ActivityDefID
	 */
	String srcActDefID;
	
	/**
	 * 源对应ActivityDefName
	 */
	String srcActDefName;
	
	/**
	 * 目标源对应ActivityDefID
	 */
	String destActDefID;
	
	/**
	 * 目标源对应ActivityDefName
	 */
	String destActDefName;
	
	/**
	 * 上次通过该转移控制点的时间
	 */
	String lastTransTime;
	
	/**
	 * 本转移控制点被通过的次数
	 */
	int transWeight;
	
    /**
     * The owning instance id, which ProcessInstViewObject also holds as procInstID; nothing here
     * keeps the two in step.
     */
    long processInstID;
    
	public String getDestActDefID() {
		return destActDefID;
	}

	public void setDestActDefID(String destActDefID) {
		this.destActDefID = destActDefID;
	}

	public String getDestActDefName() {
		return destActDefName;
	}

	public void setDestActDefName(String destActDefName) {
		this.destActDefName = destActDefName;
	}

	/**
	 * The time is kept as a String, so its format is whatever the setter was given; it is never
	 * parsed or checked.
	 */
	public String getLastTransTime() {
		return lastTransTime;
	}

	public void setLastTransTime(String lastTransTime) {
		this.lastTransTime = lastTransTime;
	}

	public long getProcessInstID() {
		return processInstID;
	}

	public void setProcessInstID(long processInstID) {
		this.processInstID = processInstID;
	}

	public String getSrcActDefID() {
		return srcActDefID;
	}

	public void setSrcActDefID(String srcActDefID) {
		this.srcActDefID = srcActDefID;
	}

	public String getSrcActDefName() {
		return srcActDefName;
	}

	public void setSrcActDefName(String srcActDefName) {
		this.srcActDefName = srcActDefName;
	}

	public long getTransCtrlID() {
		return transCtrlID;
	}

	public void setTransCtrlID(long transCtrlID) {
		this.transCtrlID = transCtrlID;
	}

	/**
	 * An int counter that is set from outside; this bean never increments it.
	 */
	public int getTransWeight() {
		return transWeight;
	}

	public void setTransWeight(int transWeight) {
		this.transWeight = transWeight;
	}
	
	
	
}
