/*
 * Validates arguments for delegation ("agent") operations, opens a workflow session handle,
 * delegates the work to the engine's agent manager or the candidate service, and converts between
 * the public types (WFAgentItem, WFParticipant, DataObject) and the engine's internal forms. Every
 * method follows the same order: argument checks first, then getSessionHandle, then setMethodName,
 * then the engine call, with disConnect in a finally block. Most operations come in pairs. One
 * takes typed objects and one takes SDO DataObjects; the SDO variant wraps its input into the same
 * typed objects and ends in the same engine call. Because the checks run before a handle is
 * acquired, rejected input never opens a session.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.api.IWFAgentManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFAgent;
import com.allavan.workflow.data.WFAgentItem;
import com.allavan.workflow.omservice.IWFOMService;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.ext.data.sdo.DataUtil;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.commons.utility.CalenderUtil;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.service.das.model.entities.WFAgentInternal;
import com.peldelia.workflow.service.das.model.entities.WFAgentItemInternal;
import com.peldelia.workflow.service.framework.WFServiceFactory;
import com.peldelia.workflow.service.organization.util.WFParticipantUtil;
import com.peldelia.workflow.task.api.agent.AgentInfo;
import com.peldelia.workflow.task.api.agent.IWFCandidate;

import commonj.sdo.DataObject;
import commonj.sdo.Type;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 功能描述:包含委托的创建、修改等
 */

public class WFAgentManager implements IWFAgentManager {
    /**
     * 清除所有委托规则<br>
     * 清除某个委托下的所有委托规则
     * @param agentID  委托id
     * @throws WFServiceException
     */
	public void clearAgentItem(long agentID) throws WFServiceException {
		// The handle is assigned before the try. If getSessionHandle itself throws, the finally
		// block never runs, so disConnect is not called on an unassigned handle.
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		// Each public method tags the handle with its own name before calling the engine. The
		// label differs per method, so copying a method means updating this string too.
		handle.setMethodName("clearAgentItem");
		// agentID is not checked locally; any value, including zero or a negative number, goes to
		// the engine unchanged.
		EngineService.getAgentManager().clearAgentItem(handle, agentID);

		} finally {
			// Releasing in finally disconnects the handle whether the engine call returns normally
			// or throws. Every method in the class keeps this pairing with getSessionHandle.
			WFBizletUtil.disConnect(handle);
		}
	}


    /**
     * 创建委托及规则<br>
     * @param agentFrom 委托人ID
     * @param agentTo 被委托人对象，不能为空
     * @param agentType 委托类型
     * @param startTime 委托起始时间
     * @param endTime 委托结束时间
     * @param agentItemList 委托项列表
     * @param agentReason   委托原因
     * @return List<Long> 返回新建委托组的委托ID,
     * @throws WFServiceException
     */
	public List<Long> createAgent(String agentFrom, WFParticipant[] agentTo,
			String agentType, Date startTime, Date endTime,
			WFAgentItem[] agentItemList, String agentReason)
			throws WFServiceException {

		// The checks run in a fixed order, and the first one that fails decides the message. For
		// example, a blank agentFrom with a null startTime reports only agentFrom.
		if (StringUtil.isNullOrBlank(agentFrom)) {
			throw new WFServiceException("agentFrom is null or blank");
		}
		if (agentTo == null || agentTo.length <= 0) {
			throw new WFServiceException("agentTo is null or blank");
		}
		if (StringUtil.isNullOrBlank(agentType)) {
			throw new WFServiceException("agentType is null or blank");
		}
		// The comparison is case-sensitive: "all" or "Part" are rejected, and only the exact
		// literals ALL and PART pass.
		if (!(agentType.equals("ALL")||agentType.equals("PART"))) {
			throw new WFServiceException("agentType not equals ALL or PART");
		}
		if (null == startTime) {
			throw new WFServiceException("startTime is null");
		}
		if (null == endTime) {
			throw new WFServiceException("endTime is null");
		}
		if (StringUtil.isNullOrBlank(agentReason)) {
			throw new WFServiceException("agentReason is null or blank");
		}
		// Only a start strictly after the end is rejected. Equal start and end times pass, which
		// gives a zero-length window.
		if (startTime.compareTo(endTime) > 0) {
			throw new WFServiceException("After the start time[ " + startTime
					+ "] at the end of time[ " + endTime + "]!");
		}
		// A PART delegation needs at least one item. For ALL, items are optional, but if some are
		// supplied they are still converted and sent below.
		if ("PART".equals(agentType)) {
			if (null == agentItemList || agentItemList.length == 0) {
				throw new WFServiceException(
						"Part of the agent's item can not be empty!");
			}
		}

		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("createAgent");

		// Both dates become strings through CalenderUtil from their millisecond values, because
		// the engine's createAgent takes time strings rather than Date objects.
		String sTime = CalenderUtil.getTimeString(startTime.getTime());
		String eTime = CalenderUtil.getTimeString(endTime.getTime());
		// This branch is always taken for PART, since the list was already checked as non-empty.
		// For ALL it is taken only when items were given; otherwise the engine receives null for
		// the items.
		if (agentItemList != null && agentItemList.length != 0) {
			List<WFAgentItemInternal> agentItemInternals = new ArrayList<WFAgentItemInternal>();
			for (int i = 0; i < agentItemList.length; i++) {
				WFAgentItem agentItem = agentItemList[i];
				// The WFAgentItemInternal constructor can fail with reflection exceptions. Each is
				// wrapped in WFServiceException with an empty message, so callers only ever handle
				// the one checked type, and the first failing item aborts the call before the
				// engine sees any item.
				try {
					agentItemInternals.add(new WFAgentItemInternal(agentItem));
				} catch (IllegalAccessException e) {
					throw new WFServiceException(e, "");
				} catch (InvocationTargetException e) {
					throw new WFServiceException(e, "");
				}
			}

			// The array is sized exactly to the list and filled in list order, because the
			// engine's createAgent takes an array.
			WFAgentItemInternal[] agItemInternals = new WFAgentItemInternal[agentItemInternals
					.size()];
			agentItemInternals.toArray(agItemInternals);
			// The list of new agent IDs from the engine is returned to the caller unchanged.
			return EngineService.getAgentManager().createAgent(handle,
					agentFrom, agentTo, agentType, sTime, eTime, agentReason,
					agItemInternals);
		}
		// This path is used only for ALL delegations without items, so the engine is called with a
		// null item array.
		return EngineService.getAgentManager().createAgent(handle, agentFrom,
				agentTo, agentType, sTime, eTime, agentReason, null);

		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

    /**
     * 批量删除委托<br>
     * 删除一组委托
     * @param agentID  委托ID，不能为空
     * @return int 删除委托的记录数
     * @throws WFServiceException
     */
	public int deleteAgentBatch(long[] agentID) throws WFServiceException {

		// The ID array is not validated here; null or empty arrays go straight to the engine, and
		// the returned count is whatever the engine reports.
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("deleteAgentBatch");
		return EngineService.getAgentManager().deleteAgentBatch(handle, agentID);

		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

    /**
     * 修改委托<br>
     * @param agentID 委托ID
     * @param agentFromID  委托人
     * @param agentTo 被委托人，不能为空
     * @param startTime 委托起始时间
     * @param endTime   委托结束时间
     * @param agentReason  委托原因
     * @return int 返回修改委托的记录数
     * @throws WFServiceException
     */
	public int modifyAgent(long agentID, String agentFromID,
			WFParticipant agentTo, Date startTime, Date endTime,
			String agentReason) throws WFServiceException {

		// Unlike createAgent, agentFromID is not checked, and no agent type is taken from the
		// caller.
		if (null == agentTo) {
			throw new WFServiceException("agentTo is null");
		}
		if (null == startTime) {
			throw new WFServiceException("startTime is null");
		}
		if (null == endTime) {
			throw new WFServiceException("endTime is null");
		}
		if (StringUtil.isNullOrBlank(agentReason)) {
			throw new WFServiceException("agentReason is null or blank");
		}

		// Same ordering rule as in createAgent: equal start and end times are accepted.
		if (startTime.compareTo(endTime) > 0) {
			throw new WFServiceException("After the start time[ " + startTime
					+ "] at the end of time[ " + endTime + "]!");
		}
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("modifyAgent");
		// The existing agent is read first for two reasons. A missing agent yields 0 without a
		// modify call, and the stored agent type is reused, so a modification cannot switch
		// between ALL and PART.
		AgentInfo aginfo = EngineService.getAgentManager().queryAgentDetail(
				handle, agentID);
		if (aginfo == null) {
			return 0;
		}

		String sTime = CalenderUtil.getTimeString(startTime.getTime());
		String eTime = CalenderUtil.getTimeString(endTime.getTime());

		// The participant is passed flattened to its ID and type code. The method returns 1
		// whenever this call completes without throwing.
		EngineService.getAgentManager().modifyAgent(handle, agentID,
				agentFromID, agentTo.getId(), agentTo.getTypeCode(),
				aginfo.getAgentType(), sTime, eTime, agentReason);

		return 1;

		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}


    /**
     * 修改委托规则<br>
     * @param agentID  委托ID
     * @param type 操作类型("SET/ADD/DEL")必须为这三种常量
     * @param agentItemList   委托项列表
     * @return int 返回修改委托规则的记录数
     * @throws WFServiceException
     */
	public int modifyAgentItem(long agentID, String type,
			WFAgentItem[] agentItemList) throws WFServiceException {

		// type must be exactly SET, ADD or DEL, case-sensitive. An invalid type is rejected even
		// when the item list is empty, because this check runs first.
		if (StringUtil.isNullOrBlank(type)) {
			throw new WFServiceException("type is null or blank");
		} else {
			if (!(type.equals("SET") || type.equals("ADD") || type
					.equals("DEL"))) {
				throw new WFServiceException(
						"type not equals SET or ADD or DEL");
			}
		}
		// A null or empty item list returns 0 before any session is opened, so the engine is never
		// called with no items.
		if (agentItemList == null || agentItemList.length <= 0) {
			return 0;
		}

		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("modifyAgentItem");
		// Items are converted one by one in input order. The first failing conversion aborts the
		// whole call before the engine is reached.
		List<WFAgentItemInternal> agentItemInternals = new ArrayList<WFAgentItemInternal>();
		for (int i = 0; i < agentItemList.length; i++) {
			WFAgentItem temp = agentItemList[i];
			try {
				agentItemInternals.add(new WFAgentItemInternal(temp));
			} catch (IllegalAccessException e) {
				throw new WFServiceException(e, "");
			} catch (InvocationTargetException e) {
				throw new WFServiceException(e, "");
			}
		}
		WFAgentItemInternal[] agItemInternals = new WFAgentItemInternal[agentItemInternals
				.size()];
		agentItemInternals.toArray(agItemInternals);
		// The catch rethrows the same exception object, so engine failures reach the caller
		// unchanged.
		try {
			return EngineService.getAgentManager().modifyAgentItem(handle,
					agentID, type, agItemInternals);
		} catch (WFServiceException e) {
			throw e;
		}

		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

    /**
     * 添加委托代理<br>
     * 添加代理人默认值
     * @param personID 委托人ID
     * @param agentToList   被委托人对象
     * @return int 被委托人对象的记录数
     * @throws WFServiceException
     */
	public int addCandidate(String personID, WFParticipant[] agentToList)
			throws WFServiceException {

		// personID is checked before the list. The SDO variant uses the reverse order, so the two
		// variants report different messages when both arguments are invalid.
		if (StringUtil.isNullOrBlank(personID)) {
			throw new WFServiceException("personID is null or blank");
		}
		if (agentToList == null || agentToList.length <= 0) {
			throw new WFServiceException("agentToList is null or blank");
		}

		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("addCandidate");
		try {
			// The count is the input array length, computed from the input alone; for example,
			// three participants give 3 whatever the candidate service did with them.
			IWFCandidate.INSTANCE.addCandidate(handle, personID, agentToList);
			return agentToList.length;
		} catch (WFServiceException e) {
			throw e;
		}

		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

    /**
     * 删除委托代理<br>
     * @param personID 委托人ID，不能为空
     * @param agentToList    被委托人对象
     * @return int 删除的记录数
     * @throws WFServiceException
     */
	public int deleteCandidate(String personID, WFParticipant[] agentToList)
			throws WFServiceException {

		if (StringUtil.isNullOrBlank(personID)) {
			throw new WFServiceException("personID is null or blank");
		}
		if (agentToList == null || agentToList.length <= 0) {
			throw new WFServiceException("agentToList is null or blank");
		}

		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("deleteCandidate");
		try {
			// Unlike addCandidate, the returned count comes from the candidate service itself.
			return IWFCandidate.INSTANCE.deleteCandidate(handle, personID, agentToList);
		} catch (WFServiceException e) {
			throw e;
		}

		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}
    /**
     * 重置委托代理默认值<br>
     * @param personID 委托人ID
     * @return int 受影响的记录条数
     * @throws WFServiceException
     */
	public int resetCandidate(String personID) throws WFServiceException {

		if (StringUtil.isNullOrBlank(personID)) {
			throw new WFServiceException("personID is null or blank");
		}

		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("resetCandidate");
		try {
			// Returns 1 whenever the reset completes without throwing. The number of records
			// actually affected is not read back.
			IWFCandidate.INSTANCE.resetCandidate(handle, personID);
			return 1;
		} catch (WFServiceException e) {
			throw e;
		}
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

    /**
     * 根据委托人查找委托<br>
     * @param agentFrom 委托人ID,不能为空
     * @return List<WFAgent> 返回委托列表
     * @throws WFServiceException
     */
	public List<WFAgent> queryAgentByAgentFrom(String agentFrom)
			throws WFServiceException {

		if (StringUtil.isNullOrBlank(agentFrom)) {
			throw new WFServiceException("agentFrom is null or blank");
		}
		// The list is created before the engine call, so when nothing is found the caller gets an
		// empty list rather than null.
		List<WFAgent> ag = new LinkedList<WFAgent>();
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("queryAgentByAgentFrom");
		AgentInfo[] wfags = EngineService.getAgentManager()
				.queryAgentByAgentFrom(handle, agentFrom);
		// An empty engine result skips the loop and returns the empty list.
		if (wfags.length > 0) {
			for (int i = 0; i < wfags.length; i++) {
				WFAgentInternal agil;
				try {
					agil = wfags[i].toAgentInternal();
					// add(i, ...) with i equal to the current size appends, so the result keeps
					// the engine's order. A parse failure aborts the whole query instead of
					// skipping that entry.
					ag.add(i, agil.getUserObject());
				} catch (ParseException e) {
					throw new WFServiceException(e, "");
				}

			}
		}

		return ag;

		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

    /**
     * 根据委托对象查找委托<br>
     * @param agentTo 被委托人ID
     * @param whole 是否包含委托对象所在组织<br> true：包含被委托人及其所在组织的委托信息，false:只包含被委托人委托信息
     * @return List<WFAgent> 委托信息列表
     * @throws WFServiceException
     */
	public List<WFAgent> queryAgentByAgentTo(String agentTo, boolean whole)
			throws WFServiceException {
		if (StringUtil.isNullOrBlank(agentTo)) {
			throw new WFServiceException("agentTo is null or blank");
		}

		List<WFAgent> ag = new LinkedList<WFAgent>();
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("queryAgentByAgentTo");
		List<AgentInfo> ltemp = new ArrayList<AgentInfo>();
		// The participant type for agentTo is always the leaf participant type from
		// WFParticipantUtil; callers supply only an ID.
		String agentToType =WFParticipantUtil.getLeafParticipantType();
		// With whole, the OM service expands agentTo into a scope of participants, and each one is
		// queried with its own ID and type code. For example, a scope of a person P and an
		// organization O leaves P's agents followed by O's in ltemp. No deduplication is done
		// here.
		if (whole) {
			List<WFParticipant> list = ((IWFOMService)WFServiceFactory.getService(IWFOMService.class)).getParticipantScope(agentToType, agentTo);
			for (WFParticipant wfp : list) {
				Collections.addAll(ltemp,EngineService.getAgentManager().queryAgentByAgentTo(handle, wfp.getId(), wfp.getTypeCode()));
			}
		} else {
			// Without whole, only the given ID, paired with the leaf type, is queried.
			Collections.addAll(ltemp,EngineService.getAgentManager()
					.queryAgentByAgentTo(handle, agentTo, agentToType));
		}

		// Each AgentInfo goes through toAgentInternal and then getUserObject, and the results keep
		// the concatenated order. Any ParseException fails the whole query.
		if (ltemp.size() > 0) {
			for (AgentInfo agtemp : ltemp) {
				WFAgentInternal agil;
				try {
					agil = agtemp.toAgentInternal();
					WFAgent wtemp = agil.getUserObject();
					ag.add(wtemp);
				} catch (ParseException e) {
					throw new WFServiceException(e, "");
				}

			}
		}

		return ag;

		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

    /**
     * 根据委托ID查找委托详细信息<br>
     * @param agentID 委托ID
     * @return WFAgent 委托详细信息
     * @throws WFServiceException
     */
	public WFAgent queryAgentDetail(long agentID) throws WFServiceException {

		WFAgent ag = new WFAgent();
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("queryAgentDetail");
		// The engine's detail record is converted through the internal form into the public
		// WFAgent. A ParseException from the time conversion is wrapped with an empty message.
		AgentInfo agdetail = EngineService.getAgentManager().queryAgentDetail(
				handle, agentID);
		WFAgentInternal agd;
		try {
			agd = agdetail.toAgentInternal();
			ag = agd.getUserObject();
			return ag;
		} catch (ParseException e) {
			throw new WFServiceException(e, "");
		}
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

    /**
     * 查找可以被委托的人员列表<br>
     * @param agentFrom 委托人ID
     * @param flatToLeaf 是否展开到最小单元<br>
     * @return List<WFParticipant> 委托对象列表
     * @throws WFServiceException
     */
	public List<WFParticipant> queryAgentCandidate(String agentFrom,
			boolean flatToLeaf) throws WFServiceException {
		if (StringUtil.isNullOrBlank(agentFrom)) {
			throw new WFServiceException("agentFrom is null or blank");
		}
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("queryAgentCandidate");
		// The candidate service's list is returned directly, and flatToLeaf is passed through
		// unchanged.
		return IWFCandidate.INSTANCE.queryCandidates(handle, agentFrom, flatToLeaf);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}



    /**
     * 创建委托(SDO方式)<br>
     * 创建委托及规则
     *
     * @param agentFrom 委托人的ID
     * @param agentTo 被委托人对象的列表，不能为空
     * @param agentType 委托类型
     * @param startTime 委托开始时间
     * @param endTime 委托结束时间
     * @param agentItemList 委托项列表
     * @param agentReason  委托原因
     * @return List<Long> 返回新建委托组的委托ID
     * @throws WFServiceException
     */
	public List<Long> createAgent4SDO(String agentFrom, DataObject[] agentTo,
			String agentType, Date startTime, Date endTime,
			DataObject[] agentItemList, String agentReason)
			throws WFServiceException {
		// The validation mirrors createAgent check for check and in the same order, so the two
		// variants reject the same inputs with the same messages.
		if (StringUtil.isNullOrBlank(agentFrom)) {
			throw new WFServiceException("agentFrom is null or blank");
		}
		if (agentTo == null || agentTo.length <= 0) {
			throw new WFServiceException("agentTo is null or blank");
		}
		if (StringUtil.isNullOrBlank(agentType)) {
			throw new WFServiceException("agentType is null or blank");
		}
		if (!(agentType.equals("ALL") || agentType.equals("PART"))) {
			throw new WFServiceException("agentType not equals ALL or PART");
		}
		if (null == startTime) {
			throw new WFServiceException("startTime is null");
		}
		if (null == endTime) {
			throw new WFServiceException("endTime is null");
		}
		if (StringUtil.isNullOrBlank(agentReason)) {
			throw new WFServiceException("agentReason is null or blank");
		}
		if (startTime.compareTo(endTime) > 0) {
			throw new WFServiceException("After the start time[ " + startTime
					+ "] at the end of time[ " + endTime + "]!");
		}
		if ("PART".equals(agentType)) {
			if (null == agentItemList || agentItemList.length == 0) {
				throw new WFServiceException(
						"Part of the agent's item can not be empty!");
			}
		}

		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("createAgent4SDO");
		String sTime = CalenderUtil.getTimeString(startTime.getTime());
		String eTime = CalenderUtil.getTimeString(endTime.getTime());

		// Each SDO participant is wrapped in a WFParticipant, so the engine receives the same
		// typed array as in createAgent.
		WFParticipant[] wfps = new WFParticipant[agentTo.length];
		for (int i = 0; i < agentTo.length; i++) {
			wfps[i] = new WFParticipant(agentTo[i]);
		}

		if (agentItemList != null && agentItemList.length != 0) {
			// The DataObject constructor of WFAgentItemInternal needs no reflection exception
			// handling here. The array is sized to the input and filled in input order.
			WFAgentItemInternal[] agItemInternals = new WFAgentItemInternal[agentItemList.length];
			for (int i = 0; i < agentItemList.length; i++) {
				agItemInternals[i] = new WFAgentItemInternal(agentItemList[i]);
			}
			return EngineService.getAgentManager().createAgent(handle,
					agentFrom, wfps, agentType, sTime, eTime, agentReason,
					agItemInternals);
		}
		// As in createAgent, an ALL delegation with no items sends null for the items.
		return EngineService.getAgentManager().createAgent(handle, agentFrom,
				wfps, agentType, sTime, eTime, agentReason, null);
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

    /**
     * 修改委托(SDO方式)<br>
     * @param agentID 委托ID
     * @param agentFromID  委托人的ID
     * @param agentTo 被委托人对象，不能为空
     * @param startTime 委托开始时间
     * @param endTime 委托结束时间
     * @param agentReason  委托原因
     * @return int 返回修改委托的记录数
     * @throws WFServiceException
     */
	public int modifyAgent4SDO(long agentID, String agentFromID,
			DataObject agentTo, Date startTime, Date endTime, String agentReason)
			throws WFServiceException {
		if (null == agentTo) {
			throw new WFServiceException("agentTo is null");
		}
		if (null == startTime) {
			throw new WFServiceException("startTime is null");
		}
		if (null == endTime) {
			throw new WFServiceException("endTime is null");
		}
		if (StringUtil.isNullOrBlank(agentReason)) {
			throw new WFServiceException("agentReason is null or blank");
		}

		if (startTime.compareTo(endTime) > 0) {
			throw new WFServiceException("After the start time[ " + startTime
					+ "] at the end of time[ " + endTime + "]!");
		}

		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("modifyAgent4SDO");
		// The SDO participant is converted before the agent lookup, so the conversion runs even
		// when the agent is missing and 0 is returned.
		WFParticipant wfp = new WFParticipant(agentTo);
		AgentInfo aginfo = EngineService.getAgentManager().queryAgentDetail(
				handle, agentID);
		// A missing agent returns 0, and the stored agent type is reused for the modify call,
		// exactly as in modifyAgent.
		if (aginfo == null) {
			return 0;
		}

		String sTime = CalenderUtil.getTimeString(startTime.getTime());
		String eTime = CalenderUtil.getTimeString(endTime.getTime());

		EngineService.getAgentManager().modifyAgent(handle, agentID,
				agentFromID, wfp.getId(), wfp.getTypeCode(),
				aginfo.getAgentType(), sTime, eTime, agentReason);

		return 1;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

    /**
     * 修改委托规则(SDO方式)<br>
     * @param agentID   委托ID
     * @param type  操作类型("SET/ADD/DEL")
     * @param agentItemList  委托项列表
     * @return int 返回修改委托规则的记录数
     * @throws WFServiceException
     */
	public int modifyAgentItem4SDO(long agentID, String type,
			DataObject[] agentItemList) throws WFServiceException {
		if (StringUtil.isNullOrBlank(type)) {
			throw new WFServiceException("type is null or blank");
		} else {
			if (!(type.equals("SET") || type.equals("ADD") || type
					.equals("DEL"))) {
				throw new WFServiceException(
						"type not equals SET or ADD or DEL");
			}
		}
		if (agentItemList == null || agentItemList.length <= 0) {
			return 0;
		}

		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("modifyAgentItem4SDO");
		// The array matches the input length and is filled in input order. Conversion happens
		// inside the try, but only WFServiceException is caught and rethrown unchanged.
		WFAgentItemInternal[] agItemInternals = new WFAgentItemInternal[agentItemList.length];
		try {
			for (int i = 0; i < agentItemList.length; i++) {
				agItemInternals[i] = new WFAgentItemInternal(agentItemList[i]);
			}
			return EngineService.getAgentManager().modifyAgentItem(handle,
					agentID, type, agItemInternals);
		} catch (WFServiceException e) {
			throw e;
		}
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}


    /**
     * 添加委托代理<br>(SDO方式)<br>
     * 添加代理人默认值
     * @param personID 委托人ID
     * @param agentToList    被委托人对象列表
     * @return int 被委托人对象的记录数
     * @throws WFServiceException
     */
	public int addCandidate4SDO(String personID, DataObject[] agentToList)
			throws WFServiceException {
		// Here the list is checked before personID, the reverse of addCandidate.
		if (agentToList == null || agentToList.length <= 0) {
			throw new WFServiceException("agentToList is null or blank");
		}
		if (StringUtil.isNullOrBlank(personID)) {
			throw new WFServiceException("personID is null or blank");
		}

		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("addCandidate4SDO");
		// Each DataObject is wrapped in a WFParticipant so the candidate service gets the same
		// typed array as in the non-SDO variant.
		WFParticipant[] wfps = new WFParticipant[agentToList.length];
		for (int i = 0; i < agentToList.length; i++) {
			wfps[i] = new WFParticipant(agentToList[i]);
		}
		try {
			IWFCandidate.INSTANCE.addCandidate(handle, personID, wfps);
			// As in addCandidate, the result is the input length; for example, two DataObjects
			// return 2.
			return agentToList.length;
		} catch (WFServiceException e) {
			throw e;
		}
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

    /**
     * 删除委托代理(SDO方式)<br>
     * @param personID 委托人ID
     * @param agentToList    被委托人对象的列表
     * @return int 删除的记录数
     * @throws WFServiceException
     */
	public int deleteCandidate4SDO(String personID, DataObject[] agentToList)
			throws WFServiceException {
		if (agentToList == null || agentToList.length <= 0) {
			throw new WFServiceException("agentToList is null or blank");
		}
		if (StringUtil.isNullOrBlank(personID)) {
			throw new WFServiceException("personID is null or blank");
		}

		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("deleteCandidate4SDO");
		WFParticipant[] wfps = new WFParticipant[agentToList.length];
		for (int i = 0; i < agentToList.length; i++) {
			wfps[i] = new WFParticipant(agentToList[i]);
		}
		try {
			// The count comes from the candidate service, as in deleteCandidate.
			return IWFCandidate.INSTANCE.deleteCandidate(handle, personID, wfps);
		} catch (WFServiceException e) {
			throw e;
		}
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}


    /**
     * 根据委托人查找委托(SDO方式)<br>
     * @param agentFrom 委托人ID，不能为空
     * @return DataObject[] 委托信息对象数组，<br>具体委托属性结构参见委托SDO结构说明
     * @throws WFServiceException
     */
	public DataObject[] queryAgentByAgentFrom4SDO(String agentFrom)
			throws WFServiceException {
		if (StringUtil.isNullOrBlank(agentFrom)) {
			throw new WFServiceException("agentFrom is null or blank");
		}
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("queryAgentByAgentFrom4SDO");
		AgentInfo[] wfags = EngineService.getAgentManager()
				.queryAgentByAgentFrom(handle, agentFrom);
		// result stays null when the engine returns null or an empty array.
		// queryAgentByAgentTo4SDO returns a zero-length array in that case instead, so callers of
		// this method must handle null.
		DataObject[] result = null;
		if (wfags != null && wfags.length > 0) {
			result = new DataObject[wfags.length];
			for (int i = 0; i < wfags.length; i++) {
				WFAgentInternal agil;
				try {
					agil = wfags[i].toAgentInternal();
					// When toAgentInternal throws ParseException, the stack trace is printed and
					// that slot of result stays null. The array keeps the engine's length, and the
					// remaining entries are still converted.
					result[i] = agil.convert2DataObject();
				} catch (ParseException e) {
					e.printStackTrace();
				}

			}
		}
		return result;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

    /**
     * 根据委托对象查找委托<br>(SDO方式)<br>
     * @param agentTo 被委托人ID
     * @param whole 是否包含委托对象所在组织<br> true：包含被委托人及其所在组织的委托信息，false:只包含被委托人委托信息
     * @return DataObject[] 委托信息对象数组，<br>具体委托属性结构参见委托SDO结构说明
     * @throws WFServiceException
     */
    public DataObject[] queryAgentByAgentTo4SDO(String agentTo, boolean whole) throws WFServiceException {
        if (StringUtil.isNullOrBlank(agentTo)) {
            throw new WFServiceException("agentTo is null or blank");
        }

        // The results are collected in a list and copied to an array at the end, so this method
        // never returns null, only a possibly zero-length array.
        List<DataObject> rs = new ArrayList<DataObject>();
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        try {
        handle.setMethodName("queryAgentByAgentTo4SDO");
        // The scope expansion and per-participant queries match queryAgentByAgentTo; only the
        // output format differs.
        String agentToType = WFParticipantUtil.getLeafParticipantType();
        List<AgentInfo> ltemp = new ArrayList<AgentInfo >();
        if (whole) {
            List<WFParticipant> list = ((IWFOMService)WFServiceFactory.getService(IWFOMService.class)).getParticipantScope(agentToType, agentTo);
            for (WFParticipant wfp : list) {
                Collections.addAll(ltemp,EngineService.getAgentManager().queryAgentByAgentTo(handle, wfp.getId(), wfp.getTypeCode()));
            }
        } else {
        	Collections.addAll(ltemp,EngineService.getAgentManager().queryAgentByAgentTo(handle, agentTo, agentToType));
        }

        if (ltemp.size() > 0) {
            for (AgentInfo agtemp : ltemp) {

                try {
                    WFAgentInternal agil = agtemp.toAgentInternal();
                    rs.add(agil.convert2DataObject());
                } catch (ParseException e) {
                    // Unlike the other wrappers, the ParseException's own message is passed on
                    // rather than an empty string.
                    throw new WFServiceException(e, e.getMessage());
                }
            }
        }
        DataObject[] result = new DataObject[rs.size()];
        rs.toArray(result);
        return result;

        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 查询可以被委托的人员列表<br>(SDO方式)
     * @param agentFrom 委托人ID
     * @param flatToLeaf 是否展开到最小单元<br> true/false
     * @return DataObject[] 委托对象数组，<br>具体委托属性结构参见委托SDO结构说明
     * @throws WFServiceException
     */
    public DataObject[] queryAgentCandidate4SDO(String agentFrom, boolean flatToLeaf) throws WFServiceException {
        // There is no blank check on agentFrom here, unlike queryAgentCandidate; the value goes to
        // the candidate service as given.
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        try {
        handle.setMethodName("queryAgentCandidate4SDO");
        List<WFParticipant> ls = IWFCandidate.INSTANCE.queryCandidates(handle, agentFrom, flatToLeaf);
        // result stays null when the service returns null or no candidates.
        DataObject[] result = null;
        if(ls!= null && ls.size()>0){
        	result = new DataObject[ls.size()];
        	for(int i=0;i<ls.size();i++){
        		WFParticipant participant = ls.get(i);
        		// The SDO type is looked up by namespace com.allavan.workflow.data and name
        		// WFParticipant on each iteration. DataUtil then maps the participant onto that
        		// type, keeping the service's order.
        		Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data", "WFParticipant");
        		result[i] = DataUtil.toDataObject(participant, type);
        	}
        }
        return result;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 查询委托规则<br>
     * @param agentID 委托ID
     * @return List<WFAgentItem>  委托规则列表
     * @throws WFServiceException
     */
	public List<WFAgentItem> queryAgentItemsByAgentID(long agentID) throws WFServiceException {

		// aiList is returned only when at least one item exists.
		List<WFAgentItem> aiList = new ArrayList<WFAgentItem>();
		WFSessionHandle handle = WFBizletUtil.getSessionHandle();
		try {
		handle.setMethodName("queryAgentItemsByAgentID");
		AgentInfo ai = EngineService.getAgentManager().queryAgentDetail(handle, agentID);
		// The items come from the engine's full detail record for the agent.
		WFAgentItemInternal[] items = ai.getItems();
		if(items != null && items.length > 0) {
			for(int i=0; i< items.length; i++) {
				WFAgentItemInternal internal = items[i];
				aiList.add(internal.getUserObject());
			}
		} else {
			// No items yields null, not an empty list, even though an empty list was already
			// created above.
			return null;
		}
		return aiList;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

    /**
     * 查询委托详细信息(SDO方式)
     * @param agentID 委托ID
     * @return DataObject  委托信息对象，<br>具体委托属性结构参见委托SDO结构说明
     * @throws WFServiceException
     */
    public DataObject queryAgentDetail4SDO(long agentID) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        try {
        handle.setMethodName("queryAgentDetail4SDO");
        // The detail is converted to the internal form and then to a DataObject. A ParseException
        // is wrapped with an empty message.
        AgentInfo agentInfo = EngineService.getAgentManager().queryAgentDetail(handle, agentID);
        WFAgentInternal agd;
        try {
            agd = agentInfo.toAgentInternal();
            return agd.convert2DataObject();
        }
        catch (ParseException e) {
            throw new WFServiceException(e, "");
        }
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }

    /**
     * 查询委托规则(SDO方式)
     * @param agentID 委托ID
     * @return DataObject[]  委托规则对象数组，<br>具体委托属性结构参见委托SDO结构说明
     * @throws WFServiceException
     */
    public DataObject[] queryAgentItemsByAgentID4SDO(long agentID) throws WFServiceException {
        WFSessionHandle handle = WFBizletUtil.getSessionHandle();
        try {
        handle.setMethodName("queryAgentItemsByAgentID4SDO");
        AgentInfo ai = EngineService.getAgentManager().queryAgentDetail(handle, agentID);
        WFAgentItemInternal[] items = ai.getItems();
        // Items are converted one to one in engine order. When there are none, null is returned
        // rather than an empty array.
        if(items != null && items.length>0){
        	DataObject[] agentItems = new DataObject[items.length];
        	for(int i=0;i<items.length;i++){
        		WFAgentItemInternal internal = items[i];
        		agentItems[i] = internal.convert2DataObject();
        	}
        	return agentItems;
        }
        return null;
        } finally {
            WFBizletUtil.disConnect(handle);
        }
    }
}
