/*
 * Serializable expression within a business rule entry; it carries no fields.
 */
package com.peldelia.workflow.model.definition.biz;

import java.io.Serializable;

/**
 * 业务规则明细(BizContent)中的条件或结果表达式
 */
public class BizRuleExpr implements Serializable {

	private static final long serialVersionUID = 7161350846297914862L;
}
