/*
 * Defines numbered workflow error codes from 60000 to 60023, together with a shared table that
 * maps each code to an English message. The static block fills the table once, when the class is
 * initialised. The constructors only forward the error number, with optional parameters or extra
 * text, to WFException.
 */
package com.peldelia.workflow.api;

import com.peldelia.workflow.model.exception.WFException;

import java.util.HashMap;

/**
 * 解释异常UI界面的错误代码和错误消息用的
 */
public class WFReasonableException extends WFException
{
	/**
	 * Raw HashMap from an Integer code to its message text. It is public, static and not final, so
	 * entries added by other code share the same table as the built-in ones.
	 */
	public static HashMap registerError = new HashMap();
	
	
	/**
	 * 存在旧版本时无法删除最新版本
	 */
	public static final int ERR_DEL_PROCDEFINE_CURRVERSION_WHILE_OLD_VERSION_EXIST = 60000;	

	/**
	 * 无法删除已经实例化的
	 */
	public static final int ERR_DEL_PROCDEFINE_EXISTS_INSTANCE = 60001;	

	/**
	 * 该流程没有在库中定义
	 */
	public static final int ERR_DEL_PROCDEFINE_NOTEXISTS = 60002;	

	/**
	 * 活动实例的状态不正确
	 */
	public static final int ACTINST_STATE_NOTRIGHT = 60003;	
	
	/**
	 * 流程实例的状态不正确
	 */
	public static final int PROCINST_STATE_NOTRIGHT = 60004;	
	
	/**
	 * 流程实例必须是运行状态
	 */
	public static final int PROCINST_MUST_RUNNING = 60005;	
	
	/**
	 * 活动实例必须是运行状态
	 */
	public static final int ACTINST_MUST_RUNNING = 60006;	
	
	/**
	 * 此活动类型不能完成
	 */
	public static final int ACTINST_TYPE_CANNOT_CALL_FINISH = 60007;	
	
	/**
	 * 活动实例必须不能是运行状态
	 */
	public static final int ACTINST_MUST_NOTRUNNING = 60008;	
	
	/**
	 * 流程实例必须是等待启动状态
	 */
	public static final int PROCINST_MUST_UNSTARTED = 60009;				

	/**
	 * 流程必须是挂起状态
	 */
	public static final int PROCESS_MUST_SUSPENDED = 60010;				
	
	/**
	 * 工作项必须是非最终状态
	 */
	public static final int WORKITEM_MUST_NOT_FINISHED = 60011;				
	
	/**
	 * 工作项必须是运行状态
	 */
	public static final int WORKITEM_MUST_RUNNING = 60012;				

	/**
	 * 流程实例必须不是最终状态
	 */
	public static final int PROCINST_MUST_UNFINISHED = 60013;				
	
	/**
	 * 因为前面的分支模型是并发分支,所以,此分支无法回退
	 */
	public static final int NOTROLLBACK_PREACT_SMOD_AND = 60014;				

	/**
	 * 活动实例必须是运行时挂起状态
	 */
	public static final int ACTINST_MUST_SUSPENDED = 60015;				

	/**
	 * 流程重新启动的活动节点无法重新启动
	 */
	public static final int ACT_CANNOT_RESTART = 60016;				

	/**
	 * 在表中没有相应的记录
	 */
	public static final int CANOT_FIND_RECORD = 60017;				

	/**
	 * 工作项必须是等待签收状态
	 */
	public static final int WORKITEM_MUST_WAITING_RECEIVE = 60018;		

	/**
	 * 工作项没有更多参与者
	 */
	public static final int WORKITEM_NOT_HAS_MORE_PARTICIPANTS = 60019;		

	/**
	 * 删除一个不是已经存在的流程实例
	 */
	public static final int ERR_DEL_PROCINST_NOTEXISTS = 60020;		
	
	/**
	 * 无法获取工作项
	 */
	public static final int CANOT_GET_WORKITEM = 60021;	
	
	/**
	 * 修改流程相关数据信息时,流程实例的状态不正确,不能修改流程变量
	 */
	public static final int ERR_PROCINSTSTATE_WHILE_MODIFY_RELDATA = 60022;		
	
	/**
	 * 流程回退到的目标节点不在流程路径中,无法进行回退操作
	 */
	public static final int ERR_BACKACTIVITY_NOT_IN_PATH = 60023;					
	
	/**
	 * Registers one message for each of the 24 constants above, with each code boxed to Integer. A
	 * lookup must therefore use an Integer, or an autoboxed int, key. A code not put here has no
	 * entry in the table.
	 */
	static
	{
		registerError.put(new Integer(ERR_DEL_PROCDEFINE_CURRVERSION_WHILE_OLD_VERSION_EXIST), "Cannot delete latest edition when exist old edtion process");
		registerError.put(new Integer(ERR_DEL_PROCDEFINE_EXISTS_INSTANCE), "Cannot delete process when exist process instance");
		registerError.put(new Integer(ERR_DEL_PROCDEFINE_NOTEXISTS), "This process doesnot exist in definition library");		
		registerError.put(new Integer(ACTINST_STATE_NOTRIGHT),"Activity instance state is incorrect ");
		registerError.put(new Integer(PROCINST_STATE_NOTRIGHT),"Process instance state is incorrect  ");
		registerError.put(new Integer(PROCINST_MUST_RUNNING),"Process instance must be running state  ");
		registerError.put(new Integer(ACTINST_MUST_RUNNING),"Activity instance must be running state  ");
		registerError.put(new Integer(ACTINST_TYPE_CANNOT_CALL_FINISH),"This activity type cannot invoke FINISH operation  ");
		registerError.put(new Integer(ACTINST_MUST_NOTRUNNING),"Activity instance must not be running state  ");
		registerError.put(new Integer(PROCINST_MUST_UNSTARTED),"Process instance must be waiting startup state  ");
		registerError.put(new Integer(PROCESS_MUST_SUSPENDED),"Process instance must be suspended state  ");
		registerError.put(new Integer(WORKITEM_MUST_NOT_FINISHED),"WorkItem must be non-end state  ");
		registerError.put(new Integer(WORKITEM_MUST_RUNNING),"WorkItem must be non-end state  ");
		registerError.put(new Integer(PROCINST_MUST_UNFINISHED),"Process instance must be non-end state  ");
		registerError.put(new Integer(NOTROLLBACK_PREACT_SMOD_AND),"As previous activity branch model is AND, it cannot rollback   ");
		registerError.put(new Integer(ACTINST_MUST_SUSPENDED),"Activity instance must be suspended state  ");
		registerError.put(new Integer(ACT_CANNOT_RESTART),"Activity instance cannot restart  ");
		registerError.put(new Integer(CANOT_FIND_RECORD),"Can not find record  ");
		registerError.put(new Integer(WORKITEM_MUST_WAITING_RECEIVE),"WorkItem must be waiting get state  ");
		registerError.put(new Integer(WORKITEM_NOT_HAS_MORE_PARTICIPANTS),"WorkItem has no more participants  ");
		registerError.put(new Integer(ERR_DEL_PROCINST_NOTEXISTS),"Try delete a non-existent process instance   ");
		registerError.put(new Integer(CANOT_GET_WORKITEM),"Can not get workitem  ");
		registerError.put(new Integer(ERR_PROCINSTSTATE_WHILE_MODIFY_RELDATA),"process instance state is incorrect when modify related data   ");
		registerError.put(new Integer(ERR_BACKACTIVITY_NOT_IN_PATH),"Rollbacked target activity is not in the path   ");
	}

	/**
	 * Forwards the code and its message parameters to WFException unchanged.
	 */
	public WFReasonableException(int errorNO, Object[] params)
	{
		super(errorNO, params);
	}

	/**
	 * Forwards only the code, with no parameters or extra text.
	 */
	public WFReasonableException(int errorNO)
	{
		super(errorNO);
	}

	/**
	 * Forwards the code together with free text to be added to its message.
	 */
	public WFReasonableException(int errorNO, String extraMSG)
	{
		super(errorNO, extraMSG);
	}



}
