/*
 * Builds manager view objects from workflow engine data. convertProcessInst fills a
 * ProcessInstViewObject in two steps. First it adds, for each activity in the cached process
 * definition, the most recent instance of that activity. Then it adds the instance's transition
 * control records, taken from the live instance context when the instance is cached and from the
 * data access service otherwise. convertProcess maps a definition's activities and transitions.
 * Helpers that query the engine open a session handle and disconnect it in a finally block.
 * Per-object copying is done by ViewBeanTransHelper.
 */
package com.peldelia.workflow.manager.api.impl;

import com.allavan.workflow.api.helper.WFBizletUtil;
import com.peldelia.workflow.api.DefinationCatcheService;
import com.peldelia.workflow.api.EngineService;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.manager.api.ActivityViewObject;
import com.peldelia.workflow.manager.api.ProcessInstViewObject;
import com.peldelia.workflow.manager.api.ProcessViewObject;
import com.peldelia.workflow.manager.api.TransCtrlBean;
import com.peldelia.workflow.manager.api.TransactionViewObject;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.Transition;
import com.peldelia.workflow.model.definition.WFProcess;
import com.peldelia.workflow.service.das.DataAccessService;
import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFTransCtrl;
import com.peldelia.workflow.service.framework.WFServiceFactory;

import java.util.ArrayList;
import java.util.List;

public class BeanTool {

	public static ProcessInstViewObject convertProcessInst(WFProcessInstInternal procInst, boolean transHistoryed)
			throws WFServiceException {

		// A missing instance fails with an unchecked RuntimeException rather than a
		// WFServiceException.
		if (procInst == null) {
			throw new RuntimeException("Workflow process instance not found.");
		}

		ProcessInstViewObject retBean = new ProcessInstViewObject();
		retBean.setProcessDefID(procInst.getProcessDefID());
		retBean.setProcInstID(procInst.getProcessInstID());
		// Activities are added before transition records; both helpers append to lists owned by
		// retBean.
		retBean.setTransHistoryed(transHistoryed);

		// 加工后的活动对象信息
		queryActivityInstViewObject(retBean, procInst, transHistoryed);
		// 加工后的路由对象信息
		queryTransCtrlBeans(retBean, procInst, transHistoryed);

		return retBean;
	}

	private static void queryActivityInstViewObject(ProcessInstViewObject retBean, WFProcessInstInternal procInst,
			boolean transHistoryed) throws WFServiceException {
		WFSessionHandle handle = null;
		List<WFActivityInstInternal> actInst = new ArrayList<WFActivityInstInternal>();
		try {
			// The handle is obtained inside try, so the finally block disconnects it even if the
			// definition lookup or an activity query fails.
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("queryActivityInstViewObject");
			WFProcess def = ((DefinationCatcheService) WFServiceFactory.getService(DefinationCatcheService.class))
					.getProcessDefine(procInst.getProcessDefID());
			// Activities are walked in definition order, and those with no instance are skipped.
			// For example, with definition activities A, B and C where only A and B have run, two
			// view entries are added.
			List<Activity> acts = def.getActivitys();
			for (Activity activity : acts) {
				WFActivityInstInternal actInstbean = EngineService.getActivityInstManager().findLastActInstByDefID(
						handle, procInst.getProcessInstID(), activity.getId());
				if (actInstbean != null) {
					actInst.add(actInstbean);
					retBean.getActInstViewObjectList().add(ViewBeanTransHelper.actInst2ViewObject(actInstbean, activity));
				}
			}

		} finally {
			WFBizletUtil.disConnect(handle);
		}
	}

	private static void queryTransCtrlBeans(ProcessInstViewObject retBean, WFProcessInstInternal procInst,
			boolean transHistoryed) throws WFServiceException {
		// 如果是流程运行的，将从进程环境查，否则从数据库查
		List<WFTransCtrl> transctrls = null;
		// A cached instance is still running, so its context holds the current records; otherwise
		// they are read from storage.
		if (procInst.isInCache()) {
			transctrls = procInst.getProcessInstContext().findAllTransCtrl();
		} else {
			transctrls = getAllTransCtrl(procInst.getProcessInstID());
		}
		// getAllTransCtrl returns null when its query fails, so an empty list stands in and the
		// loop below stays safe.
		if (transctrls == null) {
			transctrls = new ArrayList<WFTransCtrl>(0);
		}

		putTransCtrlView(retBean, transctrls);
	}

	/**
	 * 将路由对象List转换后放入ProcessInstViewObject对象
	 * 
	 * @param retBean
	 * @param transctrls
	 */

	private static void putTransCtrlView(ProcessInstViewObject retBean, List<WFTransCtrl> transctrls) {
		// VIEW实体：路由控制对象
		List<TransCtrlBean> transCtrlBeans = new ArrayList<TransCtrlBean>();
		// 路由对象
		for (WFTransCtrl tr : transctrls) {
			// Each record is converted and appended directly to the bean's existing list.
			retBean.getTransCtrlBeans().add(ViewBeanTransHelper.transctrl2ViewObject(tr));
		}
	}

	public static ProcessViewObject convertProcess(WFProcess procDef) throws WFServiceException {

		ProcessViewObject retBean = new ProcessViewObject();

		// 转换Activity对象
		retBean.setActivityViewObjectList(convertActViewObjList(procDef.getActivitys()));

		retBean.setTransactionViewObjectList(convertTransViewObjList(procDef.getTransitions()));

		return retBean;
	}

	/**
	 * 转换成Transaction对象的List
	 * 
	 * @param transactions
	 * @return
	 */
	private static List<TransactionViewObject> convertTransViewObjList(List<Transition> transactions) {
		// Both null and empty input give a new empty list.
		if (transactions == null || transactions.size() == 0)
			return new ArrayList<TransactionViewObject>();

		List<TransactionViewObject> ret = new ArrayList<TransactionViewObject>();
		for (Transition tran : transactions) {
			ret.add(ViewBeanTransHelper.transaction2viewObj(tran));
		}
		return ret;
	}

	/**
	 * 根据流程的定义ID，获得路由的List
	 * 
	 * @param processDefID
	 * @return
	 * @throws WFServiceException
	 */
	private static List<Transition> getTransaction(Long processDefID) throws WFServiceException {
		// Loads the definition by ID from the definition cache service and returns its
		// transitions; the session handle is released in finally.
		WFSessionHandle handle = null;
		List<Transition> trans = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getTransaction");

			WFProcess def = ((DefinationCatcheService) WFServiceFactory.getService(DefinationCatcheService.class))
					.getProcessDefine(processDefID);
			trans = def.getTransitions();

		} finally {
			WFBizletUtil.disConnect(handle);
		}
		return trans;
	}

	/**
	 * 将抽取List<Activity>转换成List<ActivityViewObject>对象
	 * 
	 * @param result
	 * @return
	 */
	private static List<ActivityViewObject> convertActViewObjList(List<Activity> result) {
		List<ActivityViewObject> ret = new ArrayList<ActivityViewObject>();
		for (Activity act : result) {
			ret.add(ViewBeanTransHelper.activity2viewObj(act));
		}
		return ret;
	}

	/**
	 * Elements of the raw list must be WFTransCtrl, otherwise the cast throws ClassCastException.
	 */
	public static List<TransCtrlBean> convertTransCtrlBeanList(List result) {
		List<TransCtrlBean> retList = new ArrayList<TransCtrlBean>();
		for (Object obj : result) {
			retList.add(ViewBeanTransHelper.transctrl2ViewObject((WFTransCtrl) obj));
		}
		return retList;
	}

	/**
	 * Reads the stored definition through the engine's definition manager inside a session that is
	 * always disconnected afterwards.
	 */
	protected static WFProcessDefineInternal getProcessDefine(long processID) throws WFServiceException {
		WFSessionHandle handle = null;
		WFProcessDefineInternal proDef = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getProcessDefine");

			proDef = EngineService.getDefinitionManager().queryProcDefineByID(handle, processID);

		} finally {
			WFBizletUtil.disConnect(handle);
		}
		return proDef;
	}

	@SuppressWarnings("unused")
	private static Activity[] getActivityDefine(long processID) throws WFServiceException {
		WFSessionHandle handle = null;
		Activity[] activitys = null;
		try {
			handle = WFBizletUtil.getSessionHandle();
			handle.setMethodName("getActivityDefine");

			activitys = EngineService.getDefinitionManager().queryActivitiesOfProcess(handle, processID);

		} finally {
			WFBizletUtil.disConnect(handle);
		}
		return activitys;
	}

	@SuppressWarnings("unchecked")
	private static List<WFTransCtrl> getAllTransCtrl(long procInstID) {
		// Only the process instance ID is set on the criteria object, so the query matches every
		// record of that instance.
		WFTransCtrl ctrl = WFTransCtrl.getCriteriaObject();
		ctrl.setProcessInstID(procInstID);

		List lst = null;
		try {
			// A page size of Integer.MAX_VALUE asks for all matching rows at once. Any exception
			// is printed and swallowed, leaving the result null.
			lst = ((DataAccessService) WFServiceFactory.getService(DataAccessService.class)).findBeanList(ctrl,
					new PageCond(Integer.MAX_VALUE), null, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lst;
	}

}
