/*
 * Looks up the work items one person has completed in one application. getAll builds a criteria
 * object over the work item view entity with three numbered conditions (application, participant
 * and state), then runs it against the "default" data source and returns the matching rows.
 */
package com.allavan.workflow.api.ext;

import com.allavan.foundation.data.DataObjectUtil;
import com.allavan.foundation.database.DatabaseUtil;
import com.allavan.workflow.api.ext.extdataset.WfWorkItemView;
import com.peldelia.workflow.model.consts.WorkItemState;

import commonj.sdo.DataObject;

/**
 * 逻辑构件 com.allavan.workflow.api.ext.WfFinish：人员在应用中已完成的业务工作项。
 */
public class WfFinish {

	/**
	 * 查询人员在应用（租户）中已完成的全部业务工作项。
	 * @param appid 应用（租户）标识
	 * @param userid 人员ID
	 * @return 工作项视图 WfWorkItemView 的数据对象
	 */
	public static DataObject[] getAll(String appid, String userid) {
		DataObject criteria = DataObjectUtil.createDataObject("com.peldelia.das.criteria.criteriaType");
		criteria.set("_entity", WfWorkItemView.QNAME);
		criteria.set("_expr[1]/appid", appid);
		criteria.set("_expr[1]/_op", "=");
		criteria.set("_expr[2]/participant", userid);
		criteria.set("_expr[2]/_op", "=");
		// The completed-state constant is put in as its decimal string form, so currentstate is
		// compared against that text.
		criteria.set("_expr[3]/currentstate", String.valueOf(WorkItemState.COMPLETED));
		criteria.set("_expr[3]/_op", "=");
		return DatabaseUtil.queryEntitiesByCriteriaEntity("default", criteria);
	}
}
