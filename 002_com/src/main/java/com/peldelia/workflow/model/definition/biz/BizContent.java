/*
 * Holds one entry of a business rule: a priority string and a condition and result expression
 * pair, all set by the constructor and replaceable through setters. Nothing here sorts entries by
 * priority or checks the pairing.
 */
package com.peldelia.workflow.model.definition.biz;

import java.io.Serializable;

/**
 * 表示业务规则中的明细条目<br>
 *	包括用序号表示的优先级，明确的条件、结果表达式对
 * 
 */
public class BizContent implements Serializable{
	
	private static final long serialVersionUID = -4692454409754822173L;
	
	//优先级
	private String priority;
	
	//条件
	private BizRuleExpr condition;
	
	//结果
	private BizRuleExpr result;
	
	
	
	/**
	 * Stores the three references as given, with no null checks.
	 */
	public BizContent(String priority,BizRuleExpr condition,BizRuleExpr result){
		this.priority = priority;
		this.condition = condition;
		this.result = result;
	}

	public BizRuleExpr getCondition() {
		return condition;
	}

	public void setCondition(BizRuleExpr condition) {
		this.condition = condition;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public BizRuleExpr getResult() {
		return result;
	}

	public void setResult(BizRuleExpr result) {
		this.result = result;
	}

}
