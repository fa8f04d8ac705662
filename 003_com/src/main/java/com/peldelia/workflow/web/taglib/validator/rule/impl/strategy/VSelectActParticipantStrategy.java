package com.peldelia.workflow.web.taglib.validator.rule.impl.strategy;

import com.peldelia.workflow.web.taglib.validator.VUtils;

/**
 * @description：此标签的属性具有特殊的配对的约束关系，提供者标签的校验的逻辑规范.
 *
 */
public class VSelectActParticipantStrategy {
	/**
	 * 二者选一，待校验.<br/>
	 * [错误值]：%{attName}=userId,roleId<br/>
	 * [错误值]：%{attValue}=116,root<br/>[正确值示例]：116 but not root<br/>
	 * [正确值示例]：root but not 11
	 * @param att0 角色id
	 * @param att1 用户id
	 * @return boolean
	 */
	public boolean alternative(String att0, String att1) {
		// Unlike three_election, no trim is applied, so a value of a single space counts as
		// present.
		boolean reg0 = (att0 != null && !att0.equals("")); 
		boolean reg1 = (att1 != null && !att1.equals("")); 
		// Passes when either argument is non-empty, including when both are set; fails only when
		// both are null or empty.
		if (reg0 || reg1) {
			return true;
		}
		return false;
	}

	/**
	 * [校验规则]：最大可选用户人数，必须为合法正整数，否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/>
	 * [错误值]：%{attName}=maxNum<br/>[错误值]：%{attValue}=xx<br/>[正确值示例]：5
	 * @param att attName
	 * @return boolean
	 */
	public boolean validateMaxNum(String att) {
		// Whatever VUtils.isNumeric accepts passes; this method adds no range check of its own.
		return VUtils.isNumeric(att);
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
	 * [校验规则]：是否产生exp表达式脚本，值必须为合法的boolean值（默认为true），否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/>
	 * [错误值]：%{attName}=genScript<br/>[错误值]：%{attValue}=xx<br/>[正确值示例]：true
	 * @param att attName
	 * @return boolean
	 */
	public boolean validateGenScript(String att) {
		return VUtils.isBooleanValue(att);
	}

	/**
	 * [校验规则]：返回的树形的节点类型，必须为指定的枚举值，否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/>
	 * [错误值]：%{attName}=selectTypes<br/>[错误值]：%{attValue}=xx<br/>
	 * [正确值示例]：users,root,groups
	 * @param att attName
	 * @return boolean
	 */
	public boolean validateSelectTypes(String att) {
		return VUtils.isSplitWithComma(att);
	}
}
