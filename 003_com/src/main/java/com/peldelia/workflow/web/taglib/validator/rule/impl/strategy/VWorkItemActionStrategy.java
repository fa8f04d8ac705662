/*
 * Validates a work-item action tag's type attribute by checking that it names a constant of the
 * VUtils.TYPE enum.
 */
package com.peldelia.workflow.web.taglib.validator.rule.impl.strategy;

import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.validator.VUtils;

/**
 * @description：此标签的属性具有特殊的配对的约束关系，提供者标签的校验的逻辑规范.
 *
 */

public class VWorkItemActionStrategy {
	
	private static Logger log = LoggerFactory.getLogger(VWorkItemActionStrategy.class);
	
	/**
	 * [校验规则]：工项的处理类型，必须为指定的枚举值（默认refuseWorkItem），否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/> 
	 * [错误值]：%{attName}=type<br/>[错误值]：%{attValue}=xx<br/>[正确值示例]：resumeWorkItem
	 * @param att type
	 * @return boolean
	 */
	public boolean validateType(String att) {
		boolean validation = false;
		try {
			// No case conversion is applied, so the value must match a constant name exactly; a
			// null or unknown name throws and is caught below.
			VUtils.TYPE.valueOf(att);
			validation = true;
		} catch (Exception e) {
			// A rejected value is logged only at debug level.
			if(log.isDebugEnabled()) {
				log.debug(null, e);
			}
			validation = false;
		}
		return validation;
	}
}
