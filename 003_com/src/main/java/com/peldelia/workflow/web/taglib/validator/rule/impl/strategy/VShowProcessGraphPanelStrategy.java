package com.peldelia.workflow.web.taglib.validator.rule.impl.strategy;

import com.peldelia.workflow.web.taglib.validator.VUtils;

/**
 * @description：此标签的属性具有特殊的配对的约束关系，提供者标签的校验的逻辑规范.
 *
 */

public class VShowProcessGraphPanelStrategy {
	/**
	 * [校验规则]：缩放比例，值必须为合法的数字（默认为1），否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/> 
	 * [错误值]：%{attName}=zoomQuotiety<br/>[错误值]：%{attValue}=xx<br/>[正确值示例]：0.5
	 * @param att zoomQuotiety
	 * @return boolean
	 */
	public boolean validateZoomQuotiety(String att) {
		// Zoom, width and height share one numeric rule, so a decimal such as the 0.5 example
		// passes only if VUtils.isNumeric accepts decimals.
		return VUtils.isNumeric(att);
	}

	/**
	 * [校验规则]：是否显示URL，值必须为合法的boolean值（默认为true），否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/>
	 * [错误值]：%{attName}=showUrl<br/>[错误值]：%{attValue}=xx<br/>[正确值示例]：true
	 * @param att showUrl
	 * @return boolean
	 */
	public boolean validateShowUrl(String att) {
		return VUtils.isBooleanValue(att);
	}

	/**
	 * [校验规则]：宽度，值必须为合法的数字，否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/> 
	 * [错误值]：%{attName}=width<br/>[错误值]：%{attValue}=false<br/>
	 * [正确值示例]：780
	 * @param att width
	 * @return boolean
	 */
	public boolean validateWidth(String att) {
		return VUtils.isNumeric(att);
	}

	/**
	 * [校验规则]：高度，值必须为合法的数字，否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/>
	 * [错误值]：%{attName}=heigth<br/>[错误值]：%{attValue}=xx<br/>[正确值示例]：600
	 * @param att height
	 * @return boolean
	 */
	public boolean validateHeigth(String att) {
		return VUtils.isNumeric(att);
	}
}
