package com.peldelia.workflow.web.taglib.validator.rule;

import com.peldelia.workflow.web.taglib.validator.DataValidateException;

/**
 * <p>Description: 运行期校验规则接口</p>
 */

public interface IVRule {
	
	/**
	 * 按照规则进行校验
	 * @param object
	 */
	public void validate(Object object) throws DataValidateException;
}
