package com.peldelia.workflow.model.exp;

import com.allavan.data.datacontext.IDataContext;
import com.peldelia.workflow.model.definition.biz.BizVariable;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * 求局部变量表达式，一般用于分支条件的计算
 */
public interface IBranchRuleExpression extends Serializable{
	/**
	 * @param dc
	 * @param bvList
	 * @return
	 */
	public boolean valueOfBranchRule(IDataContext dc,Hashtable<String, BizVariable> bvList);
}
