package com.peldelia.workflow.model.exp;

import com.allavan.data.datacontext.IDataContext;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.model.definition.biz.BizVariable;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

/**
 * 获取节点参与者列表，一般用于设置活动参与者规则
 */
public interface IParticipantRuleResolver extends Serializable {
	/**
	 * @param dc
	 * @param bvList
	 * @return
	 */
	public List<WFParticipant>  getWFParticipantList(IDataContext dc,Hashtable<String, BizVariable> bvList);
}
