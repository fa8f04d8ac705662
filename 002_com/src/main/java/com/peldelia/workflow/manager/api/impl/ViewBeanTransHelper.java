/*
 * Copies workflow engine entities and definition objects into manager view beans field by field,
 * returning a new bean per call. No validation is done, so a null argument fails with
 * NullPointerException at its first getter.
 */
package com.peldelia.workflow.manager.api.impl;

import com.peldelia.workflow.manager.api.ActivityInstViewObject;
import com.peldelia.workflow.manager.api.ActivityViewObject;
import com.peldelia.workflow.manager.api.TransCtrlBean;
import com.peldelia.workflow.manager.api.TransactionViewObject;
import com.peldelia.workflow.model.definition.Activity;
import com.peldelia.workflow.model.definition.Transition;
import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;
import com.peldelia.workflow.service.das.model.entities.WFTransCtrl;

 public class ViewBeanTransHelper {

	/**
	 * 将路由控制对象WFTransCtrl转换成TransCtrlBean
	 * 
	 * @param tr
	 * @return
	 */
	public static TransCtrlBean transctrl2ViewObject(WFTransCtrl tr) {
		// Source and destination activity IDs and names are copied separately, together with the
		// last transition time and the weight.
		TransCtrlBean trBean = new TransCtrlBean();
		trBean.setDestActDefID(tr.getDestActDefID());
		trBean.setDestActDefName(tr.getDestActDefName());
		trBean.setLastTransTime(tr.getLastTransTime());
		trBean.setProcessInstID(tr.getProcessInstID());
		trBean.setSrcActDefID(tr.getSrcActDefID());
		trBean.setSrcActDefName(tr.getSrcActDefName());
		trBean.setTransCtrlID(tr.getTransCtrlID());
		trBean.setTransWeight(tr.getTransWeight());
		return trBean;
	}

	/**
	 * Engine内部使用的WFActivityInstInternal对象转换成ActivityInstView对象
	 * 
	 * @param aii
	 * @param activity
	 * @return
	 */
	public static ActivityInstViewObject actInst2ViewObject(WFActivityInstInternal aii, Activity activity) {
		// The state, rollback flag, IDs, name and description come from the instance entity.
		ActivityInstViewObject actInst = new ActivityInstViewObject();
		actInst.setActivityDefID(aii.getActivityDefID());
		actInst.setActivityInstDesc(aii.getActivityInstDesc());
		actInst.setActivityInstID(aii.getActivityInstID());
		actInst.setActivityInstName(aii.getActivityInstName());
		actInst.setCurrentState(aii.getCurrentState());
		actInst.setRollbackFlag(aii.getRollbackFlag());
		// The start flag comes from the definition activity, so the caller must pass the activity
		// matching aii; BeanTool pairs each instance with the activity whose ID it searched by.
		actInst.setStart(activity.isStartActivity());
		return actInst;
	}

	/**
	 * 将Activity对象转换成ActivityViewObject
	 * 
	 * @param aii
	 * @return
	 */
	public static ActivityViewObject activity2viewObj(Activity aii) {
		// Type and extended attribute are copied as returned, with no conversion.
		ActivityViewObject ret = new ActivityViewObject();
		ret.setDescription(aii.getDescription());
		ret.setExtendAttribute(aii.getExtendAttribute());
		ret.setId(aii.getId());
		ret.setName(aii.getName());
		ret.setType(aii.getType());
		ret.setStart(aii.isStartActivity());
		return ret;
	}

	/**
	 * 将Transition对象转换成TransactionViewObject
	 * 
	 * @param tran
	 * @return TransactionViewObject
	 */
	public static TransactionViewObject transaction2viewObj(Transition tran) {
		// Only the extended attribute, from, to and name are carried over to the view object.
		TransactionViewObject transViewObj = new TransactionViewObject();
		transViewObj.setExtendAttribute(tran.getExtendAttribute());
		transViewObj.setFrom(tran.getFrom());
		transViewObj.setTo(tran.getTo());
		transViewObj.setName(tran.getName());
		return transViewObj;
	}

}
