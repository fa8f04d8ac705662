package com.peldelia.workflow.web.taglib.validator.rule.impl.strategy;

import com.peldelia.workflow.web.taglib.validator.VUtils;

/**
 * 验证流程图标签的策略。
 */
public class VProcessGraphStrategy {

	/**
	 * 对 zoomQuotiety 进行的约束。
	 */
	public boolean validateZoomQuotiety(String value) {
		// zoomQuotiety
		return VUtils.isNumeric(value);
	}
	
	/**
	 * 对 processDefId 进行的约束。
	 */
	public boolean validateProcessDefId(String value) {
		// processDefId
		return VUtils.isNumeric(value);
	}
	
	/**
	 * 对 processInstId 进行的约束。
	 */
	public boolean validateProcessInstId(String value) {
		// processInstId
		return VUtils.isNumeric(value);
	}
}
