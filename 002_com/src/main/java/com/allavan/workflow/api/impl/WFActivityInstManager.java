/*
 * Exposes the engine's activity-instance operations: starting, state changes, finishing, rollback,
 * restart, suspend and resume, termination, removal, attribute updates, elapsed time and queries.
 * Each operation is delegated to the activity-instance manager that EngineService returns. Most
 * public methods follow one sequence: get a session handle from WFBizletUtil, tag it with the
 * operation name, make a single engine call, and release the handle with WFBizletUtil.disConnect
 * in a finally block, so the handle is released on success and on failure. Query results arrive as
 * internal entities and are converted either to WFActivityInst through getUserObject or to SDO
 * DataObjects through convert2DataObject.
 */
package com.allavan.workflow.api.impl;

import com.allavan.data.datacontext.DataContextManager;
import com.allavan.workflow.api.IWFActivityInstManager;
import com.allavan.workflow.api.helper.WFBizletUtil;
import com.allavan.workflow.data.WFActivityInst;
import com.allavan.workflow.helper.ResultList;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFReasonableException;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.model.consts.RunTimeConst;
import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;
import com.peldelia.workflow.service.framework.WFServiceFactory;
import com.peldelia.workflow.service.unique.IUniqueService;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*实现说明：
 * 活动实例管理 的具体实现
 */
public class WFActivityInstManager implements IWFActivityInstManager {
	
	/**
	 * Activates the given instance through the engine. A WFReasonableException from the engine is
	 * wrapped into a WFServiceException with an empty message, so callers only see the declared
	 * exception type. A WFServiceException passes through unchanged.
	 */
	public void activateActivityInstance(long activityInstID) throws WFServiceException {
		// The handle starts as null so the finally block can still run when getSessionHandle
		// itself throws. In that case disConnect receives null.
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			// The name is set before the engine call, so the handle already carries the operation
			// name when the engine receives it as its first argument.
			handle.setMethodName("activateActivityInstance");
			EngineService.getActivityInstManager().activateActInst(handle, activityInstID);
		} catch (WFReasonableException ex) {
			throw new WFServiceException(ex, "");
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * Asks the engine to move the instance to destState. The engine decides which target states
	 * are allowed. getActivityInstNextStateList can list the reachable states beforehand. A
	 * WFReasonableException is wrapped with the message " change activity state error ".
	 */
	public void changeActivityInstState(long actInstID, int destState) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("changeActivityInstState");
			EngineService.getActivityInstManager().changeActivityInstanceState(handle, actInstID, destState);
		} catch (WFServiceException ex) {
			throw ex;
		} catch (WFReasonableException e) {
			throw new WFServiceException(e, " change activity state error ");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 根据网结构中的活动定义ID动态产生一个活动实例，并启动此活动实例。
	 * 
	 * @param processInstID 流程实例的ID
	 * 
	 * @param activityDefID 活动定义ID
	 * 
	 * @return 产生的活动实例ID
	 */
	public long createAndStartActivityInstance(long processInstID, String activityDefID)
		throws WFServiceException {

		// Only WFServiceException is handled here. The handle is still released in the finally
		// block if the ID lookup or the start fails.
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("createAndStartActivityInstance");

			// The ID is fixed before the engine call so that this method can return it.
			// getActivityInstID first uses an ID placed in the current data context under
			// RunTimeConst.ACT_INST_ID, and only generates a new one when none is present.
			long activityInstID = getActivityInstID();
			// This is the same engine call as in createAndStartActivityInstanceWithID, so the two
			// methods differ only in where the instance ID comes from.
			EngineService.getActivityInstManager().startActInstWithID(handle, processInstID, activityDefID,
					activityInstID);
			return activityInstID;
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 优先使用数据上下文中指定的活动实例ID，否则生成一个新的ID
	 */
	private long getActivityInstID() {
		long activityInstID = 0x80000001;
		// The context value is cast to Long, so an entry of any other type fails here with
		// ClassCastException. A missing entry yields null and leads to ID generation.
		Long activityInstIDWrapper = (Long) DataContextManager.current().get(RunTimeConst.ACT_INST_ID);
		if (activityInstIDWrapper != null) {
			activityInstID = activityInstIDWrapper.longValue();
		} else {
			// For example, with no ACT_INST_ID in the data context, the ID is whatever the unique
			// service hands out next.
			activityInstID = generateActivityInstID();
		}
		return activityInstID;
	}

	/*
	 * 根据网结构中的活动定义ID动态产生一个活动实例，并启动此活动实例。
	 * 
	 * @param processInstID 父流程实例ID
	 * 
	 * @param activityDefID 活动定义ID
	 * 
	 * @param activityInstID 指定的活动ID
	 */
	public void createAndStartActivityInstanceWithID(long processInstID, String activityDefID, long activityInstID)
			throws WFServiceException {

		// The caller supplies the ID, so unlike createAndStartActivityInstance, neither the data
		// context nor the unique service is consulted.
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("createAndStartActivityInstanceWithID");

			EngineService.getActivityInstManager().startActInstWithID(handle, processInstID, activityDefID,
					activityInstID);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 活动回退
	 * 
	 * @param activityInstID 活动实例ID
	 */
	public void executeRollbackAction(long activityInstID) throws WFServiceException {
		// Hands the rollback of the given instance to the engine. A WFReasonableException is
		// wrapped with an empty message.
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("executeRollbackAction");

			EngineService.getActivityInstManager().execRollBackAction(handle, activityInstID);
		} catch (WFServiceException ex) {
			throw ex;
		} catch (WFReasonableException ex) {
			throw new WFServiceException(ex, "");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 根据流程实例的ID以及活动定义ID查找该活动实例， 当有多个活动实例时，返回当前流程实例id下面，活动定义id对应的各个活动实例中的最新一个。
	 * 
	 * @param procInstID 流程实例ID
	 * 
	 * @param activityDefID 活动定义ID
	 * 
	 * @return 返回查找到的活动实例
	 */
	public WFActivityInst findLastActivityInstByActivityID(long procInstID, String activityDefID)
			throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("findLastActivityInstByActivityID");

			// When the definition ID has produced several instances in the process, for example
			// through a loop, the engine picks the most recent one.
			WFActivityInstInternal activityInstInternal = EngineService.getActivityInstManager()
					.findLastActInstByDefID(handle, procInstID, activityDefID);
			// A null from the engine means no matching instance. It is returned to the caller as
			// null rather than raised as an error.
			if (activityInstInternal == null)
				return null;
			else {
				// getUserObject converts the internal entity into the public WFActivityInst type
				// that this API returns.
				return activityInstInternal.getUserObject();
			}
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 结束活动实例。当结束活动实例后，根据流程定义的传输，将激活相应的流程转向。 注意：该方法 与
	 * finishActivityAlone 在业务逻辑上存在很大不同：finishActivityAlone 不处理下一步转向。
	 * 
	 * @param activityInstID 活动实例ID
	 */
	public void finishActivityInstance(long activityInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("finishActivityInstance");

			// Calls finishActivity. finishActivityInstAlone differs only in calling
			// finishActivityAlone; both wrap WFReasonableException the same way.
			EngineService.getActivityInstManager().finishActivity(handle, activityInstID);
		} catch (WFServiceException ex) {
			throw ex;
		} catch (WFReasonableException ex) {
			throw new WFServiceException(ex, "");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 完成活动实例‘单体’ 此方法不会激活相应的传输中的其它活动
	 * 
	 * @param activityInstID 活动实例ID
	 */
	public void finishActivityInstAlone(long activityInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("finishActivityInstAlone");

			// Calls finishActivityAlone, unlike the finishActivity call used by
			// finishActivityInstance.
			EngineService.getActivityInstManager().finishActivityAlone(handle, activityInstID);
		} catch (WFServiceException ex) {
			throw ex;
		} catch (WFReasonableException ex) {
			throw new WFServiceException(ex, "");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 根据流程实例的ID以及活动定义ID结束该活动实例，当有多个活动实例时，结束当前流程实例id下面， 活动定义id对应的各个活动实例中的最新一个。
	 * 在动态工作流中，需要显式的结束一个活动实例的时候调用此方法。
	 * 
	 * @param processInstID 流程实例ID
	 * 
	 * @param activityDefID 活动定义ID
	 */
	public void finishActivityInstByActivityID(long processInstID, String activityDefID) throws WFServiceException {

		// Null, empty or all-whitespace definition IDs are rejected before any session handle is
		// obtained. For example, "  " trims to length 0 and fails here with error code 21010002
		// and "activityDefID" as the message argument.
		if (activityDefID == null || activityDefID.trim().length() == 0) {
			throw new WFServiceException(21010002,
					new Object[] { "activityDefID" });
		}

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("finishActivityInstByActivityID");

			// The engine selects the latest instance for the definition ID within the process and
			// finishes it.
			EngineService.getActivityInstManager().finishActivityByDefID(handle, processInstID, activityDefID);
		} catch (WFServiceException ex) {
			throw ex;
		} catch (WFReasonableException ex) {
			throw new WFServiceException(ex, "");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 获取活动实例状态
	 * 
	 * @param actInstID 活动实例ID
	 * 
	 * @return 返回活动实例状态
	 * 
	 * @see ActivityInstState
	 */
	public int getActivityInstState(long actInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getActivityInstState");

			// The state is returned from inside the try block. The finally block still runs
			// disConnect before the value reaches the caller.
			return EngineService.getActivityInstManager().queryActivityInstanceState(handle, actInstID);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 根据流程实例的ID以及活动定义ID查找所有的活动实例。正常情况下，根据流程实例ID以及活动定义ID可以从数据库中获取一个活动实例。但是，设计上允许在一个流程中，一个 活动被多次执行，例如在循环结构中，每一次执行的相同活动实例都会生成一条新的活动实例信息。此方法返回这些活动实例信息的集合。
	 * 
	 * @param processInstID 流程实例ID
	 * 
	 * @param activityDefID 活动定义ID
	 * 
	 * @return 返回查找到的活动实例
	 */
	public List<WFActivityInst> queryActivityInstsByActivityID(long processInstID, String activityDefID, PageCond pageCond)
			throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryActivityInstsByActivityID");

			// pageCond is passed to the engine as is, so paging of the result is decided by the
			// engine call.
			List<WFActivityInstInternal> actinsts = EngineService.getActivityInstManager()
					.queryActivityInstancesByActivityDefID(handle, processInstID, activityDefID, pageCond);
			List<WFActivityInst> retList = new ArrayList<WFActivityInst>();
			// Entities are converted in the order the engine returned them, so row i of the result
			// matches engine row i.
			for(WFActivityInstInternal internal: actinsts) {
				retList.add(internal.getUserObject());
			}
			// The converted list is wrapped in a ResultList together with the same pageCond, so
			// paging information travels with the rows.
			return new ResultList<WFActivityInst>(retList, pageCond);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 根据流程实例ID查找对应的活动实例信息
	 * 
	 * @param processInstID 流程实例ID
	 * 
	 * @return 返回查找到的活动实例信息
	 */
	public List<WFActivityInst> queryActivityInstsByProcessInstID(long processInstID, PageCond pageCond)
			throws WFServiceException {

		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryActivityInstsByProcessInstID");

			List<WFActivityInstInternal> actinsts = EngineService.getActivityInstManager()
					.queryActInstsByProcInstID(handle, processInstID, pageCond);
			List<WFActivityInst> retList = new ArrayList<WFActivityInst>();
			for(WFActivityInstInternal internal: actinsts) {
				retList.add(internal.getUserObject());
			}
			return new ResultList<WFActivityInst>(retList, pageCond);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 查找前一个活动实例
	 * 
	 * @param actInstID 活动实例ID
	 * 
	 * @return 返回前一个活动实例
	 */
	public List<WFActivityInst> queryPreviousActivityInstances(long actInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			// The inner try only rethrows WFServiceException. The outer try exists to hold the
			// finally block that releases the handle.
			try {
				handle = WFBizletUtil.getSessionHandle();
				handle.setMethodName("queryPreviousActivityInstances");

				List<WFActivityInstInternal> actinsts = EngineService.getActivityInstManager()
						.queryPreviousActInsts(handle, actInstID);
				List<WFActivityInst> retList = new ArrayList<WFActivityInst>();
				for(WFActivityInstInternal internal: actinsts) {
					retList.add(internal.getUserObject());
				}
				// A plain ArrayList is returned here, not a ResultList, because this query takes
				// no paging condition.
				return retList;
			} catch (WFServiceException ex) {
				throw ex;
			}
		} finally {
			WFBizletUtil.disConnect(handle);
		}

	}

	/*
	 * 根据当前活动实例Id，查找下一步活动实例。
	 * 
	 * @param actInstID 当前活动实例Id
	 * 
	 * @return 返回活动实例
	 */
	public List<WFActivityInst> queryNextActInsts(long actInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			try {
				handle = WFBizletUtil.getSessionHandle();
				// Here the engine returns an array rather than a list. Elements are converted in
				// array order.
				WFActivityInstInternal[] actinsts = EngineService.getActivityInstManager()
						.queryNextActInsts(handle, actInstID);
				List<WFActivityInst> retList = new ArrayList<WFActivityInst>();
				for(WFActivityInstInternal internal: actinsts) {
					retList.add(internal.getUserObject());
				}
				return retList;

			} catch (WFServiceException ex) {
				throw ex;
			}
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 重启活动实例。该方法可以重启一个已经完成或被取消的活动实例，并且再次激活。
	 * 
	 * @param actInstID 活动实例Id
	 */
	public void restartActivityInstance(long actInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("restartActivityInstance");

			// Restart can target a finished or cancelled instance; the engine checks whether the
			// restart is allowed. A WFReasonableException is printed and then wrapped.
			EngineService.getActivityInstManager().restartActInst(handle, actInstID);
		} catch (WFServiceException ex) {
			throw ex;
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFServiceException(e, "restart activity error ");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 恢复活动实例
	 * 
	 * @param actInstID 活动实例Id
	 */
	public void resumeActivityInstance(long actInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("resumeActivityInstance");

			// The engine resumes the instance. A WFReasonableException is wrapped in the same way
			// as in restartActivityInstance.
			EngineService.getActivityInstManager().resumeActivityInstance(handle, actInstID);
		} catch (WFServiceException ex) {
			throw ex;
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFServiceException(e, "restart activity error ");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 暂停活动实例
	 * 
	 * @param actInstID 活动实例Id
	 */
	public void suspendActivityInstance(long actInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("suspendActivityInstance");

			// The engine suspends the instance. resumeActivityInstance is the matching call to
			// undo this.
			EngineService.getActivityInstManager().suspendActivityInstance(handle, actInstID);
		} catch (WFServiceException ex) {
			throw ex;
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFServiceException(e, "restart activity error ");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 关闭活动实例 此操作不能撤回
	 * 
	 * @param actInstID 活动实例Id
	 */
	public void terminateActivityInstance(long actInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("terminateActivityInstance");

			// Termination is delegated to the engine's terminateActivity. The existing comment
			// states that it cannot be undone.
			EngineService.getActivityInstManager().terminateActivity(handle, actInstID);
		} catch (WFServiceException ex) {
			throw ex;
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFServiceException(e, "restart activity error ");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 根据流程实例的ID以及活动定义ID查找该活动实例，当有多个活动实例时，返回当前流程实例id下面，活动定义id对应的各个活动实例中的最新一个。
	 * 
	 * @param procInstID
	 *            流程实例ID
	 * @param activityDefID
	 *            活动定义ID
	 * @return 返回查找到的活动实例
	 */
	public DataObject findLastActivityInstByActivityID4SDO(long procInstID, String activityDefID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("findLastActivityInstByActivityID4SDO");

			// This is the same lookup as findLastActivityInstByActivityID. Only the conversion
			// differs: the result becomes an SDO DataObject, and null still means no match.
			WFActivityInstInternal activityInstInternal = EngineService.getActivityInstManager()
					.findLastActInstByDefID(handle, procInstID, activityDefID);
			if (activityInstInternal == null) {
				return null;
			} else {
				return activityInstInternal.convert2DataObject();
			}
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 根据流程实例的ID以及活动定义ID查找所有的活动实例。正常情况下，根据流程实例ID以及活动定义ID可以从数据库中获取一个活动实例。但是，设计上允许在一个流程中，一个
	 * 活动被多次执行，例如在循环结构中，每一次执行的相同活动实例都会生成一条新的活动实例信息。此方法返回这些活动实例信息的集合。
	 * 
	 * @param processInstID
	 *            流程实例ID
	 * @param activityDefID
	 *            活动定义ID
	 * @return 返回查找到的活动实例
	 */
	public DataObject[] queryActivityInstsByActivityID4SDO(long processInstID, String activityDefID,
			DataObject pageCond) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			try {
				handle = WFBizletUtil.getSessionHandle();
				handle.setMethodName("queryActivityInstsByActivityID4SDO");
				// The caller's SDO paging object is wrapped in a PageCond because the engine query
				// takes that type.
				PageCond pc = new PageCond(pageCond);
				List<WFActivityInstInternal> actInstBean = EngineService.getActivityInstManager()
						.queryActivityInstancesByActivityDefID(handle, processInstID, activityDefID, pc);
				// reSetPageCond receives the caller's DataObject only after the engine has used
				// pc, so anything it applies reflects the query just run.
				pc.reSetPageCond(pageCond);

				// The array is sized to the engine's list. For example, 3 rows give DataObject[3],
				// filled by index so that position i holds engine row i.
				DataObject datas[] = new DataObject[actInstBean.size()];
				for (int i = 0; i < datas.length; i++) {
					datas[i] = actInstBean.get(i).convert2DataObject();
				}
				return datas;
			} catch (WFServiceException ex) {
				throw ex;
			}
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 根据流程实例ID查找对应的活动实例信息
	 * 
	 * @param processInstID
	 *            流程实例ID
	 * @return 返回查找到的活动实例信息
	 */
	public DataObject[] queryActivityInstsByProcessInstID4SDO(long processInstID, DataObject pageCond) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			try {
				handle = WFBizletUtil.getSessionHandle();
				handle.setMethodName("queryActivityInstsByProcessInstID4SDO");
				// This uses the same PageCond wrapping as queryActivityInstsByActivityID4SDO, here
				// for a query over the whole process instance.
				PageCond pc = new PageCond(pageCond);
				List<WFActivityInstInternal> actInstBean = EngineService.getActivityInstManager()
						.queryActInstsByProcInstID(handle, processInstID, pc);
				// The call comes after the query, for the same reason as in the definition-ID
				// variant.
				pc.reSetPageCond(pageCond);

				// An empty engine list produces a zero-length array, not null.
				DataObject datas[] = new DataObject[actInstBean.size()];
				for (int i = 0; i < datas.length; i++) {
					datas[i] = actInstBean.get(i).convert2DataObject();
				}
				return datas;
			} catch (WFServiceException ex) {
				throw ex;
			}
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 获取活动不同状态转变时的下一个状态
	 * 
	 * @param actInstID
	 *            活动实例ID
	 * @return 返回可转变到的活动实例状态列表
	 * @see ActivityInstState
	 */
	public List<Integer> getActivityInstNextStateList(long actInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getActivityInstNextStateList");

			// The engine's list of state codes is returned as is, with no conversion.
			return EngineService.getActivityInstManager().getActivityInstanceNextStateList(handle, actInstID);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 根据当前活动实例Id，查找活动实例。
	 * 
	 * @param actInstID 当前活动实例Id
	 * @return 返回活动实例
	 */
	public WFActivityInst findActivityInstByActivityInstID(long actInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("findActivityInstByActivityInstID");

			WFActivityInstInternal actInst = EngineService.getActivityInstManager()
					.queryActivityInstByActivityInstID(handle, actInstID);
			// Returns null when the engine finds no instance with that ID, instead of throwing.
			return actInst == null ? null : actInst.getUserObject();
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 根据当前活动实例Id，查找活动实例。
	 * 
	 * @param actInstID 当前活动实例Id
	 * @return 返回活动实例
	 */
	public DataObject findActivityInstByActivityInstID4SDO(long actInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("findActivityInstByActivityInstID4SDO");

			WFActivityInstInternal actInst = EngineService.getActivityInstManager()
					.queryActivityInstByActivityInstID(handle, actInstID);
			// The same lookup as findActivityInstByActivityInstID, with the result converted to a
			// DataObject.
			return actInst == null ? null : actInst.convert2DataObject();
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 删除活动实例
	 * 
	 * @param actInstID 活动实例ID
	 * @return 返回删除的活动实例个数
	 */
	public int removeActivityInstance(long actInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("removeActivityInstance");

			// The removed count comes straight from the engine.
			return EngineService.getActivityInstManager().removeActivityInstance(handle, actInstID);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 根据当前活动实例Id，查找下一步活动实例。
	 * 
	 * @param activityInstID 当前活动实例Id
	 * @return 返回活动实例
	 */
	public DataObject[] queryNextActInsts4SDO(long activityInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			try {
				handle = WFBizletUtil.getSessionHandle();
				handle.setMethodName("queryNextActInsts4SDO");

				WFActivityInstInternal[] result = EngineService.getActivityInstManager().queryNextActInsts(handle,
						activityInstID);
				// When the engine returns null, activityInsts stays null, so callers may receive
				// null. An empty engine array gives a zero-length array.
				DataObject[] activityInsts = null;
				if (result != null) {
					activityInsts = new DataObject[result.length];
					for (int i = 0; i < result.length; i++) {
						activityInsts[i] = result[i].convert2DataObject();
					}
				}
				return activityInsts;
			} catch (WFServiceException ex) {
				throw ex;
			}
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 根据当前活动实例Id，查找最近的前一步活动实例
	 * 
	 * @param activityInstID 当前活动实例Id
	 * @return 返回活动实例
	 */
	public DataObject[] queryPreviousActivityInstance4SDO(long activityInstID) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			try {
				handle = WFBizletUtil.getSessionHandle();
				handle.setMethodName("queryPreviousActivityInstance4SDO");

				List<WFActivityInstInternal> result = EngineService.getActivityInstManager().queryPreviousActInsts(
						handle, activityInstID);
				// As in queryNextActInsts4SDO, a null list from the engine makes this method
				// return null, while an empty list gives a zero-length array.
				DataObject[] activityInsts = null;
				if (result != null) {
					activityInsts = new DataObject[result.size()];
					for (int i = 0; i < result.size(); i++) {
						activityInsts[i] = result.get(i).convert2DataObject();
					}
				}
				return activityInsts;
			} catch (WFServiceException ex) {
				throw ex;
			}
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * 提交一个ActivityInst，同时提交流程的相关数据
	 * 
	 * @param activityInstID
	 *           活动实例ID
	 * @param map
	 *           相关数据
	 * @param isTerminateWI
	 *           是否结束工作项
	 * @param isSplitTrans
	 *           是否拆分事务
	 */
	public void finishActivityInstWithRelativeData(long activityInstID, Map<String, Object> map,
			boolean isTerminateWI, boolean isSplitTrans) throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("finishActivityInstWithRelativeData");

			// The map and both flags are passed unchanged to the engine method of the same name.
			EngineService.getActivityInstManager().finishActivityInstWithRelativeData(handle, activityInstID, map,
					isTerminateWI, isSplitTrans);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * 提交一个ActivityInst，同时提交流程的相关数据，是否启用事务分割由入参决定
	 * 
	 * @param activityInstID
	 *           活动实例ID
	 * @param map
	 *           相关数据
	 * @param transactionSpan
	 *           是否拆分事务
	 */
	public void finishActivityInstanceWithTXSpan(long activityInstID, Map<String, Object> map, boolean transactionSpan)
			throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("finishActivityInstanceWithTXSpan");

			// isTerminateWI is fixed to true. A call with (id, map, false) therefore behaves like
			// finishActivityInstWithRelativeData(id, map, true, false).
			EngineService.getActivityInstManager().finishActivityInstWithRelativeData(handle, activityInstID, map,
					true, transactionSpan);
		} catch (WFServiceException ex) {
			throw ex;
		} finally {
			WFBizletUtil.disConnect(handle);
		}

	}

	/**
	 * 重新启动完成的活动实例并且设置活动的相关数据
	 * 
	 * @param activityInstID
	 *           活动实例ID
	 * @param map
	 *           相关数据
	 * @param transactionSpan
	 *           是否拆分事务
	 */

	public void restartActivityInstAndSetRelativeData(long activityInstID, Map<String, Object> map, boolean transactionSpan)
			throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("restartActivityInstAndSetRelativeData");

			// The restart and the setting of relative data happen in one engine call.
			// transactionSpan is passed through unchanged.
			EngineService.getActivityInstManager().restartActInstAndSetRelativeData(handle, activityInstID, map,
					transactionSpan);
		} catch (WFServiceException ex) {
			throw ex;
		} catch (WFReasonableException e) {
			e.printStackTrace();
			throw new WFServiceException(e, "restart activity error ");
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/*
	 * 设置活动参数
	 * @param actInstID 活动实例ID
	 * @param attrubuteMap   活动参数
	 */
	public void setActivityInstAttributeBatch(long actInstID, Map<String, Object> attrubuteMap)
			throws WFServiceException {
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("setActivityInstAttributeBatch");

			// The whole attribute map is handed to the engine in a single call.
			EngineService.getActivityInstManager().setActivityInstAttributeBatch(handle, actInstID, attrubuteMap);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	/**
	 * 查询活动实例的耗用时间
	 * 
	 * @param processInstID
	 *           流程实例ID
	 * @param activityInstID
	 *           活动实例ID
	 * @return 活动实例的耗用时间
	 */
	public long getActivityInstElapsedTime(long processInstID, long activityInstID) throws WFServiceException {
		long elapsedTime = 0;
		WFSessionHandle handle = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getActivityInstElapsedTime");

			// The value returned is exactly the engine's result. If the engine throws, the
			// exception is rethrown and nothing is returned.
			elapsedTime = EngineService.getActivityInstManager().queryActivityInstElapsedTime(handle, processInstID,
					activityInstID);
		} catch (WFServiceException e) {
			throw e;
		} finally {
			WFBizletUtil.disConnect(handle);
		}
		return elapsedTime;
	}
	
	/**
	 * Needs no session handle. It looks up the unique service through WFServiceFactory on each
	 * call and returns its next activity instance ID. getActivityInstID falls back to it when the
	 * data context holds no ID.
	 */
	public long generateActivityInstID() {
		return ((IUniqueService) WFServiceFactory.getService(IUniqueService.class)).getNextActivityInstID();
	}
}
