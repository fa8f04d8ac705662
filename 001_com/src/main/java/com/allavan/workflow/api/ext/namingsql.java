package com.allavan.workflow.api.ext;

import com.allavan.foundation.data.DataObjectUtil;
import com.allavan.foundation.database.DatabaseExt;
import com.allavan.workflow.api.ext.extdataset.WfwaitView;

import commonj.sdo.DataObject;

/**
 * 逻辑构件 com.allavan.workflow.api.ext.namingsql：按条件分页查询人员在应用中的待办业务工作项。
 */
public class namingsql {

	/**
	 * 查询待办工作项；为空的条件不参与查询，标题按包含匹配。
	 * @param appid 应用（租户）标识
	 * @param userid 人员ID
	 * @param processmodelname 流程定义名称
	 * @param jobid 业务ID
	 * @param jobcode 业务编码
	 * @param jobtitle 业务标题（包含）
	 * @param productcode 产品编码
	 * @param activitydefid 活动定义ID
	 * @param pc 分页条件（begin、length、isCount；查询后带回 count 等），为 null 时不分页
	 * @return 待办工作项视图 WfwaitView 的数据对象
	 */
	public static DataObject[] query(String appid, String userid, String processmodelname, String jobid, String jobcode,
			String jobtitle, String productcode, String activitydefid, DataObject pc) {
		DataObject criteria = DataObjectUtil.createDataObject("com.peldelia.das.criteria.criteriaType");
		criteria.set("_entity", WfwaitView.QNAME);
		int n = 0;
		n = expr(criteria, n, "appid", "=", appid);
		n = expr(criteria, n, "participant", "=", userid);
		n = expr(criteria, n, "processdefname", "=", processmodelname);
		n = expr(criteria, n, "jobid", "=", jobid);
		n = expr(criteria, n, "jobcode", "=", jobcode);
		n = expr(criteria, n, "jobtitle", "like", jobtitle);
		n = expr(criteria, n, "productcode", "=", productcode);
		n = expr(criteria, n, "activitydefid", "=", activitydefid);
		return DatabaseExt.queryEntitiesByCriteriaEntityWithPage("default", criteria, pc);
	}

	private static int expr(DataObject criteria, int n, String property, String op, String value) {
		if (value == null || value.trim().length() == 0) {
			return n;
		}
		n++;
		criteria.set("_expr[" + n + "]/" + property, "like".equals(op) ? "%" + value + "%" : value);
		criteria.set("_expr[" + n + "]/_op", op);
		return n;
	}
}
