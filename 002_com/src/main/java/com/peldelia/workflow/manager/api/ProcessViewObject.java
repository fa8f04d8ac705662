/*
 * Serializable view of a process definition that holds its activity and transaction views and can
 * look up an activity by its id.
 */
package com.peldelia.workflow.manager.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessViewObject implements Serializable{

	private static final long serialVersionUID = -635669493826626576L;

	long procssDefID;

	List<TransactionViewObject> transactionViewObjectList = new ArrayList<TransactionViewObject>();

	List<ActivityViewObject> activityViewObjectList = new ArrayList<ActivityViewObject>();

	/**
	 * The int id widens into the long field; the no-argument constructor leaves it at 0.
	 */
	public ProcessViewObject(int id) {
		this.procssDefID = id;
	}
	
	public ProcessViewObject(){
		
	}

	/**
	 * Linear search that returns the first activity whose getId equals id, or null when none
	 * matches. A null id throws NullPointerException once the list has any entry.
	 */
	public ActivityViewObject findActivity(String id) {
		for (ActivityViewObject act : activityViewObjectList) {
			if (id.equals(act.getId())) {
				return act;
			}
		}
		return null;
	}

	/**
	 * @return
	 */
	public List<ActivityViewObject> getActivityViewObjectList() {
		return activityViewObjectList;
	}

	/**
	 * @param activityViewObjectList
	 */
	public void setActivityViewObjectList(
			List<ActivityViewObject> activityViewObjectList) {
		// Stores the caller's list reference without copying, so later changes made by the caller
		// show up here.
		this.activityViewObjectList = activityViewObjectList;
	}

	/**
	 * @return
	 */
	public List<TransactionViewObject> getTransactionViewObjectList() {
		return transactionViewObjectList;
	}

	/**
	 * @param transactionViewObjectList
	 */
	public void setTransactionViewObjectList(
			List<TransactionViewObject> transactionViewObjectList) {
		this.transactionViewObjectList = transactionViewObjectList;
	}

}
