package com.peldelia.workflow.web.taglib.validator.rule.impl.strategy;

import com.peldelia.workflow.web.taglib.validator.VUtils;

/**
 * @description：此标签的属性具有特殊的配对的约束关系，提供者标签的校验的逻辑规范.
 *
 */

public class VSetParticipantStrategy {

	/**
	 * [校验规则]：最大可选择范围数，每包含一个指定约束条件加一，必须为合法正整数，否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/> 
	 * [错误值]：%{attName}=maxNum<br/>[错误值]：%{attValue}=xx<br/>[正确值示例]：5
	 * @param att maxNum
	 * @return boolean
	 */
	public boolean validateMaxNum(String att) {
		return VUtils.isNumeric(att);
	}

	/**
	 * [校验规则]：是否产生exp表达式脚本，值必须为合法的boolean值（默认为false），否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/> 
	 * [错误值]：%{attName}=genScript<br/>[错误值]：%{attValue}=2<br/>[正确值示例]：true
	 * @param att genScript
	 * @return boolean
	 */
	public boolean validateGenScript(String att) {
		return VUtils.isBooleanValue(att);
	}

	/**
	 * [校验规则]：节点选择后返回的值的组成，必须为指定的枚举值，否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/> 
	 * [错误值]：%{attName}=selectTypes<br/>[错误值]：%{attValue}=xx<br/>
	 * [正确值示例]：id/name<br/>[正确值示例]：id/shortname<br/>[正确值示例]：shortname/name<br/>[正确值示例]：name<br/>[正确值示例]：id<br/>[正确值示例]：shortname
	 * @param att selectTypes
	 * @return boolean
	 */
	public boolean validateSelectTypes(String att) {
		// Values are slash-separated here, e.g. "id/name", whereas the other selectTypes checks
		// expect comma-separated lists.
		return VUtils.isSplitWithSlash(att);
	}
}
