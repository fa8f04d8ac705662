package com.peldelia.workflow.web.taglib.validator.rule.impl.strategy;

import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.validator.VUtils;

/**
 * @description：此标签的属性具有特殊的配对的约束关系，提供者标签的校验的逻辑规范.
 *
 */

public class VFetchWorkListStrategy {
	private static Logger log = LoggerFactory.getLogger(VFetchWorkListStrategy.class);

	/** 条件查询类型-任务来源 */
	protected enum TASK_SOURCE {
		/**
		 * validateTaskSource accepts exactly these constant names after upper-casing, so adding or
		 * renaming a constant changes which attribute values pass.
		 */
		ALL, AGENT, DELEG, HELP, SELF
	}

	/** 条件查询类型-任务性质 */
	protected enum TASK_PROPERTY {
		/**
		 * These names are the whole accepted set for validateTaskPropery.
		 */
		ALL, PUBLIC, PRIVATE
	}

	/**
	 * [校验规则]：筛选分页中的起始位置，值必须有效,否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/> 
	 * [错误值]：%{attName}=pageBegin<br/>
	 * [错误值]：%{attValue}=int<br/>
	 * [正确值示例]：int
	 * @param att attName
	 * @return boolean
	 */
	public boolean validatePageBegin(String att) {
		return VUtils.isNumeric(att);
	}

	/**
	 * [校验规则]：筛选分页中的返回记录长度，值必须有效,否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/> 
	 * [错误值]：%{attName}=pageLength<br/>
	 * [错误值]：%{attValue}=int<br/>
	 * [正确值示例]：int
	 * @param att attName
	 * @return boolean
	 */
	public boolean validatePageLength(String att) {
		return VUtils.isNumeric(att);
	}

	/**
	 * [校验规则]：筛选分页中的是否返回prop表达式decToTal定义的总记录数，值必须有效,否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/> 
	 * [错误值]：%{attName}=pageCount<br/>
	 * [错误值]：%{attValue}=int<br/>
	 * [正确值示例]：int
	 * @param att attName
	 * @return boolean
	 */
	public boolean validatePageCount(String att) {
		return VUtils.isNumeric(att);
	}

	/**
	 * [校验规则]：任务来源筛选的取值，必须为枚举值（默认为all），否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag.<br/> 
	 * [错误值]：%{attName}=taskSource<br/>[错误值]：%{attValue}=xx<br/>[正确值示例]：AGENT
	 * @param att attName
	 * @return boolean
	 */
	public boolean validateTaskSource(String att) {
		try {
			// Upper-casing first makes the check case-insensitive, e.g. "agent" passes. A null att
			// throws inside the try and so also yields false.
			TASK_SOURCE.valueOf(att.toUpperCase());
			return true;
		} catch (Exception e) {
			// A rejected value is an expected result; the exception is swallowed and only traced
			// at debug level.
			if (log.isDebugEnabled()) {
				log.debug(null, e);
			}
			return false;
		}
	}

	/**
	 * [校验规则]：任务性质筛选的取值，必须为枚举值（默认为public），否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag. <br/>
	 * [错误值]：%{attName}=taskPropery<br/>[错误值]：%{attValue}=xx<br/>[正确值示例]：PRIVATE
	 * @param att attName
	 * @return boolean
	 */
	public boolean validateTaskPropery(String att) {
		try {
			TASK_PROPERTY.valueOf(att.toUpperCase());
			return true;
		} catch (Exception e) {
			if (log.isWarnEnabled()) {
				log.warn(null, e);
			}
			return false;
		}
	}

	/**
	 * [校验规则]：待提取工项的分类，必须为枚举值（默认为all），否则消息提示：Invalid parameter "%{attName}" passed to %{tagName} tag..<br/> [错误值]：%{attName}=workListType<br/>
	 * [错误值]：%{attValue}=xx<br/>[正确值示例]：ENTRUST
	 * @param att attName
	 * @return boolean
	 */
	public boolean validateWorkListType(String att) {
		// att must not be null: this call sits outside any try, so null propagates a
		// NullPointerException instead of returning false.
		String wkType = att.toUpperCase();
		// Case-insensitive match against a fixed set of four; e.g. "finished" passes, "DONE"
		// fails.
		if (!wkType.equals("ALL") && !wkType.equals("FINISHED") && !wkType.equals("ENTRUST") && !wkType.equals("EFINISHED")) {
			return false;
		}
		return true;
	}
}
