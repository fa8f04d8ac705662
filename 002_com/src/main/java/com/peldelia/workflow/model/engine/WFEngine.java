/*
 * Tags engine interface methods at runtime with a query or operation kind, a description, which
 * argument holds an id and its kind, and up to five parameter names.
 */
package com.peldelia.workflow.model.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 对应WFEngine接口的标签，在接口方法上做此标签标记
 * 
 * MethodType描述方法类型
 * IDType 描述id类型
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface WFEngine {
	enum MethodType {
		QRY, OPT
	}

	MethodType methodType();

	String actionDesc();
	
	/**
	 * -1 is used when no argument index is given.
	 */
	int idIndex() default -1;

	IDType idType();

	enum IDType {
		PROCINST_ID, ACTINST_ID, WORKITEM_ID, PROCDEF_ID, NO_ID
	}

	int txSegIndex() default -1;

	String para1Name() default "";

	String para2Name() default "";

	String para3Name() default "";

	String para4Name() default "";

	String para5Name() default "";
}
