/*
 * Defines the exception for faults in a workflow definition, with error codes 30000 to 30009 and
 * English messages keyed by code in a static map. Each constructor passes its arguments unchanged
 * to the matching WFServiceException constructor: code with extra message, message alone, code
 * with parameters, code alone, or cause with message. None of the constructors reads or writes the
 * message map.
 */
package com.peldelia.workflow.model;

import com.peldelia.workflow.api.WFServiceException;

import java.util.HashMap;

public class WFDefinitionException extends WFServiceException  {
	
	private static final long serialVersionUID = -7194681582774092354L;
	
	/**
	 * Public, non-final and mutable, so any code can add, change or replace entries after the
	 * static block has run. Keys are the int codes boxed as Integer.
	 */
	public static HashMap<Integer, String> registerError = new HashMap<Integer, String>();
	
	/**
	 * 找不到定义中的相应活动实例.
	 */
	public static final int ACTIVITY_NOT_FOUND = 30000;
	
	/**
	 * runMode属性不正确.
	 */
	public static final int RUNNODE_NOT_CORRECT = 30001;
	
	/**
	 * 活动类型未知.
	 */
	public static final int ACTIVITYTYPE_UNKNOWN = 30002;
	
	/**
	 * 指定活动不能在流程图中找到.
	 */
	public static final int SPECIFIED_ACT_NULL = 30003;
	
	/**
	 * 调度目标xpath是空.
	 */
	public static final int DISPATCH_RELPATH_NULL = 30004;
	
	/**
	 * 参与者类型未知.
	 */
	public static final int PARTICIPANT_TYPE_UNKNOWN = 30005;
	
	/**
	 * 分派策略未知.
	 */
	public static final int PARTICIPANT_STRATEGY_UNKNOWN = 30006;
	
	/**
	 * 同步方式不正确.
	 */
	public static final int SYNC_TYPE_ERROR = 30007;
	
	/**
	 * 在编译定义时根据参数名称没有找到相对应的定义参数 .
	 */
	public static final int PARAMETER_VALUE_NULL = 30008;
	
	/**
	 *  定义中的数据类型定义错误.
	 */
	public static final int PARAMETER_DATATYPE_ERROR = 30009;
	
	/**
	 * @param errorNO
	 * @param extraMSG
	 */
	public WFDefinitionException(int errorNO, String extraMSG) {
		// Passes the code and text straight to the superclass; registerError is not consulted
		// here.
		super(errorNO,extraMSG);
	}

	/**
	 * @param extraMSG
	 */
	public WFDefinitionException(String extraMSG) {
		super(extraMSG);
	}

	/**
	 * @param errorNO
	 * @param params
	 */
	public WFDefinitionException(int errorNO, Object[] params) {
		super(errorNO, params);
	}
	
	/**
	 * @param errorNO
	 */
	public WFDefinitionException(int errorNO) {
		super(errorNO);
	}

	/**
	 * @param cause
	 * @param extraMSG
	 */
	public WFDefinitionException(Throwable cause, String extraMSG) {
		super(cause, extraMSG);
	}
		
	/**
	 * Runs once at class initialization, which happens no later than the first construction of
	 * this exception or the first access to registerError.
	 */
	static
	{
		registerError.put( Integer.valueOf(ACTIVITY_NOT_FOUND), "Can't find the activity definition");
		registerError.put( Integer.valueOf(RUNNODE_NOT_CORRECT), "The run mode is not correct");
		registerError.put( Integer.valueOf(ACTIVITYTYPE_UNKNOWN), "The activity type is not correct");
		registerError.put( Integer.valueOf(SPECIFIED_ACT_NULL), "The specified activity is not exists");
		registerError.put( Integer.valueOf(DISPATCH_RELPATH_NULL), "The participant xpath is null");
		registerError.put( Integer.valueOf(PARTICIPANT_TYPE_UNKNOWN), "The participant type is kunown");
		registerError.put( Integer.valueOf(SYNC_TYPE_ERROR), "The sync type is not correct");
		registerError.put( Integer.valueOf(PARAMETER_VALUE_NULL), "The parameter value is null");
		registerError.put( Integer.valueOf(PARAMETER_DATATYPE_ERROR), "The parameter datatype is error");
		
	}
}
