package com.peldelia.workflow.model.definition;

import java.io.Serializable;

/**
 * 定义表单类型的常量接口。
 */
public interface IForm extends Serializable{
	/**
	 * 表单类型常量。使用BPS创建。
	 */
	public static final String FORM_TYPE_BPS="bpsform";
	/**
	 * 表单类型常量。使用BFS创建。
	 */
	public static final String FORM_TYPE_BFS="bfsform";
}
