package com.peldelia.workflow.web.taglib.validator;

import com.peldelia.workflow.web.taglib.validator.rule.IVRule;

/**
 * <p>Description: 运行时数据校验接口</p>
 */

public interface IValidator {
	
	/**
	 * 按规则ID校验
	 * @param object
	 * @param ruleHandler
	 */
	public void validate(Object object, long ruleHandler)
			throws DataValidateException;

	/**
	 * 按规则实例校验
	 * @param object
	 * @param rule
	 * @throws Exception
	 */
	public void validate(Object object, IVRule rule) throws Exception;
}
