package com.peldelia.workflow.model.exp;

import com.allavan.data.datacontext.IDataContext;
import com.allavan.workflow.data.WFProcessInst;

/**
 * A condition evaluated against a data context. valueOf may throw any Throwable, so callers must
 * catch broadly.
 */
public interface BooleanExpression extends Expression {
	/**
	 * 
	 * @param dc
	 * @return
	 * @throws Throwable
	 */
	public boolean valueOf(IDataContext dc) throws Throwable;

	/**
	 * 设置当前计算的流程实例，主要设置流程变量用。
	 * @param proInstance
	 */
	public void setWFProcessInst(WFProcessInst proInstance);
}
