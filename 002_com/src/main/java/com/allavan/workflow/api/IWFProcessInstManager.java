/*
 * Declares the lifecycle and query contract for process instances. The create methods return a
 * long, which is the type that the start, suspend, resume, terminate, delete and query methods
 * take as processInstId. A caller can therefore create an instance, then start it, or use one of
 * the combined createAndStart forms. State is exposed as an int, with candidate next states as a
 * List of Integer that changeProcessInstState accepts. An ID can also be generated first and
 * passed to the WithID create methods. Every method declares WFServiceException.
 */
package com.allavan.workflow.api;

import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFTimePeriod;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.List;
import java.util.Map;

public abstract interface IWFProcessInstManager {

	public abstract List<WFProcessInst> queryProcessInstsByProcessID(
			long processId, PageCond pageCond) throws WFServiceException;

	public abstract DataObject[] queryProcessInstsByProcessID4SDO(
			long processId, DataObject pageCond) throws WFServiceException;

	public abstract WFProcessInst queryProcessInstDetail(long processInstId)
			throws WFServiceException;

	public abstract DataObject queryProcessInstDetail4SDO(long processInstId)
			throws WFServiceException;

	/**
	 * Returns the state as an int, the same type changeProcessInstState takes and
	 * getProcessInstNextStateList returns in boxed form.
	 */
	public abstract int getProcessInstState(long processInstId)
			throws WFServiceException;

	/**
	 * Creates without starting; pass the returned long to startProcessInstance, or use
	 * createAndStartProcessInstance to do both steps in one call.
	 */
	public abstract long createProcessInstance(String pkgId, String creatorId, String versionId)
			throws WFServiceException;

	public abstract void startProcessInstance(long processInstId)
			throws WFServiceException;

	/**
	 * The isSync flag and inputs array are added to the one-argument overload above.
	 */
	public abstract void startProcessInstance(long processInstId,
			boolean isSync, Object[] inputs) throws WFServiceException;

	public abstract void startProcessInstAndFinishFirstWorkItem(long processInstId, boolean isSync, Object[] inputs) throws WFServiceException;
	
	/**
	 * Sets relative data from a name-to-value Map as part of create and start, and returns the new
	 * long ID.
	 */
	public abstract long createAndStartProcInstAndSetRelativeData(
			String processId, String creatorId, String versionId, boolean isSync,
			Map<String, Object> dataBatch) throws WFServiceException;

	/**
	 * Takes the same parameters as addAndStartProcessWithParentActivityInstID below; that method
	 * returns a long, while this one returns nothing.
	 */
	public abstract void createAndStartProcessWithParentActivityInstID(
			String processId, String creatorId, String versionId,
			long activityInstId, long parentProcessInstId, boolean isSync,
			Object[] inputs) throws WFServiceException;

	public abstract long addAndStartProcessWithParentActivityInstID(
			String processId, String creatorId, String versionId,
			long activityInstId, long parentProcessInstId, boolean isSync,
			Object[] inputs) throws WFServiceException;

	/**
	 * Three overloads follow, each adding one parameter: isSync first, then the inputs array.
	 */
	public abstract long createAndStartProcessInstance(String pkgId, String creatorId, String versionId)
			throws WFServiceException;

	public abstract long createAndStartProcessInstance(String pkgId, String creatorId, String versionId,
			boolean isSync) throws WFServiceException;

	public abstract long createAndStartProcessInstance(String pkgId, String creatorId, String versionId,
			boolean isSync, Object[] inputs) throws WFServiceException;

	public abstract void resumeProcessInstance(long processInstId)
			throws WFServiceException;

	public abstract void suspendProcessInstance(long processInstId)
			throws WFServiceException;

	public abstract void terminateProcessInstance(long processInstId)
			throws WFServiceException;

	public abstract void terminateProcessInstanceAndCompensate(
			long processInstId) throws WFServiceException;

	/**
	 * The Integer values are meant for changeProcessInstState, which takes the new state as an
	 * int.
	 */
	public abstract List<Integer> getProcessInstNextStateList(long processInstId)
			throws WFServiceException;

	public abstract void changeProcessInstState(long processInstId, int newState)
			throws WFServiceException;

	public abstract void upgradeProcessInstance(long processInstId)
			throws WFServiceException;

	public abstract void setProcessInstAttributeBatch(long processInstId,
			Map<String, Object> attributes) throws WFServiceException;

	public abstract void setProcessInstTimeLimit(long processInstId,
			WFTimePeriod timeLimit, WFTimePeriod timeLimitWarn)
			throws WFServiceException;

	public abstract void setProcessInstTimeLimit4SDO(long processInstId,
			DataObject timeLimit, DataObject timeLimitWarn)
			throws WFServiceException;

	public abstract void clearProcessInstTimeLimit(long processInstId,
			String timeLimitType) throws WFServiceException;

	public abstract List<WFProcessInst> queryProcessInstsWithActivityState(
			long processId, String activityId, int activityInstState,
			PageCond pageCond) throws WFServiceException;

	public abstract DataObject[] queryProcessInstsWithActivityState4SDO(
			long processId, String activityId, int activityInstState,
			DataObject pageCond) throws WFServiceException;

	public abstract void changeProcess(long processInstId, long newProcessId)
			throws WFServiceException;

	/**
	 * Both delete methods return an int count; the batch form takes an array of instance IDs.
	 */
	public abstract int deleteProcessInstance(long processInstId)
			throws WFServiceException;

	public abstract int deleteProcessInstBatch(long[] processInstIds)
			throws WFServiceException;

	public abstract long[] querySubProcessInstIDsByActivityInstID(
			long activityInstId) throws WFServiceException;

	public abstract void startProcessInstanceWithBizInfo(long processInstId,
			boolean isSync, Object[] inputs,
			String bizInfo, Map<String, Object> bizData)
			throws WFServiceException;

	public abstract List<WFActivityDefine> getNextActivitiesMaybeArrived(
			long processInstId) throws WFServiceException;

	public abstract List<WFParticipant> getProbableParticipants(
			long processInstId, String activityId) throws WFServiceException;

	public abstract List<WFProcessInst> queryProcessInstsByBizCatalogUUID(
			String catalogUUID, String personId, String appId, boolean isContain,
			PageCond pageCond) throws WFServiceException;

	public abstract DataObject[] queryProcessInstsByBizCatalogUUID4SDO(
			String catalogUUID, String personId, String appId, boolean isContain,
			DataObject pageCond) throws WFServiceException;

	/**
	 * The ByVersion forms identify the definition by processDefKey and versionId plus a timeStamp
	 * string, instead of a package ID.
	 */
	public abstract long createProcessInstanceByVersion(String processDefKey, String creatorId, String versionId, String timeStamp) throws WFServiceException;


	public abstract long createAndStartProcessInstanceByVersion(String processDefKey, String creatorId, String versionId, String timeStamp)
			throws WFServiceException;

	public abstract long createAndStartProcessInstanceByVersion(String processDefKey, String creatorId, String versionId, String timeStamp,
			boolean isSync) throws WFServiceException;

	public abstract long createAndStartProcInstByVersionAndSetRelativeData(String processDefKey, String creatorId, String versionId,
			String timeStamp, boolean isSync, Map<String, Object> dataBatch) throws WFServiceException;

	public abstract long getProcessInstElapsedTime(long processInstId) throws WFServiceException;

	/**
	 * Takes several instance IDs at once and reports a single boolean for the whole batch.
	 */
	public abstract boolean refreshProcessInstCache(long[] processInstIds)
			throws WFServiceException;

	/**
	 * Only these two restart overloads also declare WFReasonableException, so callers need a catch
	 * for it in addition to WFServiceException.
	 */
	public abstract long restartFinishedProcessInst(long processInstId,
			String abortNode, WFParticipant[] users) throws WFServiceException,
			WFReasonableException;

	public abstract void restartFinishedProcessInst(long processInstId)
			throws WFServiceException, WFReasonableException;

	/**
	 * Returns a long ID before any instance exists; the WithID methods below take that value as
	 * their last parameter, processInstId.
	 */
	public abstract long generateProcessInstID(String pkgId, String versionId) throws WFServiceException;

	public abstract void createProcessInstanceWithID(String processDefId,
			String processDefKey, String versionId, String creatorId, long processInstId)
			throws WFServiceException;

	/**
	 * Combines the parameters of the start and relative-data forms: isSync, a params array and a
	 * dataBatch map, plus the pre-generated ID.
	 */
	public abstract void createAndStartProcessInstanceWithID(String processDefId,
			String processDefKey, String versionId, String creatorId, boolean isSync,
			Object[] params, Map<String, Object> dataBatch, long processInstId)
			throws WFServiceException;
}
