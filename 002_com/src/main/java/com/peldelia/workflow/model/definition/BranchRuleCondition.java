/*
 * Pairs a branch rule BizResource with an IBranchRuleExpression. Both start null and the setters
 * are independent, so a caller may find one set while the other is still null.
 */
package com.peldelia.workflow.model.definition;

import com.peldelia.workflow.model.definition.biz.BizResource;
import com.peldelia.workflow.model.exp.IBranchRuleExpression;

import java.io.Serializable;

public class BranchRuleCondition implements Serializable {
	private static final long serialVersionUID = 6409664720900628733L;

	private BizResource branchRule = null;

	private IBranchRuleExpression branchRuleExpression = null;

	public BizResource getBranchRule() {
		return branchRule;
	}

	public void setBranchRule(BizResource branchRule) {
		this.branchRule = branchRule;
	}

	public IBranchRuleExpression getBranchRuleExpression() {
		return branchRuleExpression;
	}

	public void setBranchRuleExpression(
			IBranchRuleExpression branchRuleExpression) {
		this.branchRuleExpression = branchRuleExpression;
	}
}
