package com.peldelia.workflow.web.taglib.validator.rule.impl.strategy;

import com.peldelia.workflow.web.taglib.validator.VUtils;

/**
 * @description：此标签的属性具有特殊的配对的约束关系，提供者标签的校验的逻辑规范.
 *
 */

public class VSelectAgentParticipantStrategy {
	

	/**
	 * [校验规则]：是否产生exp表达式脚本，值必须为合法的boolean值（默认为true），否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/>
	 * [错误值]：%{attName}=genScript<br/>[错误值]：%{attValue}=xx<br/>[正确值示例]：false
	 * @param att att
	 * @return boolean
	 */
	public boolean validateGenScript(String att) {
		// Each method here only delegates to VUtils and adds no null or empty handling, so such
		// input gets whatever result VUtils gives.
		return VUtils.isBooleanValue(att);
	}

	/**
	 * [校验规则]：返回的树形的节点类型，必须为指定的枚举值，否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/>
	 * [错误值]：%{attName}=selectTypes<br/>[错误值]：%{attValue}=xx<br/>
	 * [正确值示例]：USERS,ROOT,GROUPS
	 * @param att attName
	 * @return boolean
	 */
	public boolean validateSelectTypes(String att) {
		return VUtils.isSplitWithComma(att);
	}

	/**
	 * [校验规则]：选择的范围（默认为-空-），必须存在在指定的枚举值之内，否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/>
	 * [错误值]：%{attName}=hiddenTreeType<br/>[错误值]：%{attValue}=users,roles<br/>[正确值示例]：org-role,org
	 * @param att attName
	 * @return boolean
	 */
	public boolean validateHiddenType(String att) {
		return VUtils.validateHiddenType(att);
	}

	/**
	 * [校验规则]：树形结构是否用平摊的展开方式<br/>，必须为合法的值，否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/>
	 * [错误值]：%{attName}=flatToLeaf<br/>[错误值]：%{attValue}=2<br/>[正确值示例]：true
	 * @param att attName
	 * @return boolean
	 */
	public boolean validateFlatToLeaf(String att) {
		// flatToLeaf shares the genScript boolean rule, so both attributes accept the same set of
		// values.
		return VUtils.isBooleanValue(att);
	}

	/**
	 * [校验规则]：最大可选用户人数，必须为合法正整数，否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/>
	 * [错误值]：%{attName}=maxNum<br/>[错误值]：%{attValue}=xx<br/>[正确值示例]：5
	 * @param att attName
	 * @return boolean
	 */
	public boolean validateMaxNum(String att) {
		return VUtils.isNumeric(att);
	}
}
