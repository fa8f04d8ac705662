/*
 * Collects flat string, char and Object constants used across the workflow runtime. They cover
 * two-valued flags, work item query kinds, store strategies, participant type prefixes, catalog
 * and tenant keys, and context keys. Several unrelated flags share the values "Y" and "N" or "1"
 * and "0", so a value has meaning only together with the field it is read for. The class has no
 * methods and no state.
 */
package com.peldelia.workflow.model.consts;

/**
 * 
 * 常量类 
 */
public class RunTimeConst {

	/**
	 * 工作项超时标志
	 */
	public static final String TIMEOUT_TRUE = "Y";                  //超时
	public static final String TIMEOUT_FALSE = "N";                 //未超时
	
	/**
	 * 工作项提醒标志
	 */
	public static final String REMINDED_TRUE = "Y";                  //提醒
	public static final String REMINDED_FALSE = "N";                 //未提醒
	
	/**
	 * 数据源绑定标志
	 */
	public static final String BIND_DATASOURCE_TRUE = "Y";                  // 流程定义绑定过数据源
	public static final String BIND_DATASOURCE_FALSE = "N";                 // 流程定义没有绑定过数据源
	
	/**
	 * 定义当前版本的标志
	 */
	public static final String PROCDEF_ISCURRENT_Y = "1";                  // 是当前最新版本
	public static final String PROCDEF_ISCURRENT_N = "0";                 // 是较老的其它历史版本
	
	/**
	 * 工作项类型
	 */
	public static final String WITYPE_MANUAL = "M";                  // 人工活动对应的工作项
	
	
	/**
	 * 参与者取工作项方式
	 */
	public static final String WIPARTI_JOINTYPE_GET = "GET";                  // 参与者取到工作项。多个参与者的人工活动就有多个工作项。
	public static final String WIPARTI_JOINTYPE_EXE = "EXE";                  // 参与者执行到工作项。多个参与者的人工活动就有1个工作项。
	
	/**
	 * 回撤标志
	 */
	public static final String ROLLBACK_FLAG_ON = "1";                  // 有效
	public static final String ROLLBACK_FLAG_OFF = "0";                 // 无效
	
	/**
	 * 流程实例中转移记录表中转移类型
	 */
	public static final String TRANSITION_TYPE_VALID = "V";                  // 有效
	public static final String TRANSITION_TYPE_INVALID = "I";                  // 无效
	/**
	 * 流程定义实例数标志
	 */
	public static final String PROCDEF_HASACTIVE_INSTANCE_Y = "Y";                  // 有流程实例
	public static final String PROCDEF_HASACTIVE_INSTANCE_N = "N";				 // 没有流程实例
	
	/**保存策略*/
	public static final String ENGINE_STORE_STRATEGY_BATCH = "batch";
	/**
	 * The three strategy names are lowercase, unlike most values here, so a comparison with equals
	 * must use the same case.
	 */
	public static final String ENGINE_STORE_STRATEGY_STEP = "step";
	public static final String ENGINE_STORE_STRATEGY_DEFAULT = "default";
	/**工作流中使用的保存策略的key值。*/
	public static final Object ENG_STORE_STRATEGY_KEY = "storeStrategy";
	
	/**
	 * Single-character prefixes that mark the kind of a participant: ORG, person, position and
	 * role; position uses 'Z' rather than its initial.
	 */
	public static final char PARTICIPANT_PREFIX_ORG = 'O';
	public static final char PARTICIPANT_PREFIX_PERSON = 'P';
	public static final char PARTICIPANT_PREFIX_POSITION = 'Z';
	public static final char PARTICIPANT_PREFIX_ROLE = 'R';
	
	/**
	 * This pair uses "1" and "0", while the pair below uses "Y" and "N".
	 */
	public static final String WORKITEM_ALLOWAGENT_Y = "1";                  
	public static final String WORKITEM_ALLOWAGENT_N = "0";
	/**
	 * Declared as Object, so equals against a String still matches, but the value cannot be passed
	 * where a String is required without a cast.
	 */
	public static final Object USEDEFAGTSCOPE_Y = "Y";
	public static final Object USEDEFAGTSCOPE_N = "N";
	/**代理人辖域分隔符*/
	public static final String AGENT2KEY_DILM = "|";
	
	//获取所有工作项
	public static final String ALL_WORKITEMS = "ALL";
	
	//获取所有已完成工作项
	public static final String FINISHED_WORKITEMS = "FINISHED";
	
	//获取委托工作项
	public static final String ENTRUST_WORKITEMS = "ENTRUST";
	
	//获取委托已完成工作项
	public static final String ENTRUST_FINISHED_WORKITEMS = "EFINISHED";
	
	/**
	 * 引擎配置
	 */
	public static final String CONTRIBUTION_CONFIG_NAME = "com.peldelia.workflow.core";
	
	//CatalogCache配置
	public static final String MESSAGE_MBEAN_NAME = "MessageConsumerMBean";

	public static final String REFRESH_MEMBERS = "refresh_members";
	
	/**
	 * The three catalog markers are the strings "0", "-1" and "1", not numbers, so they must be
	 * compared as strings.
	 */
	public static final String CATALOT_GLOBAL = "0";
	
	public static final String CATALOT_DEFAULT = "-1";
	
	public static final String CATALOT_DOMAIN = "1";
	
	/**
	 * Shares "Y" and "N" with the timeout and reminder flags above.
	 */
	public static final String LONG_PROCESS = "Y";
	
	public static final String SHORT_PROCESS = "N";
	
	/**
	 * The TENANT_ID, TENANT_TOKEN and TENANT_ALL values each equal their own field name.
	 */
	public static final String TENANT_ID = "TENANT_ID";
	
	public static final String TENANT_TOKEN = "TENANT_TOKEN";
	
	public static final String TENANT_ALL = "TENANT_ALL";
	
	public static final String TENANT_TOKEN_FILE = "peldelia_tenant.token"; 
	
	public static final String XID = "XID";
	
	public static final String IS_WS_INVOKE = "IS_WS_INVOKE";
	
	/**
	 * These three context keys are typed Object, as ENG_STORE_STRATEGY_KEY is.
	 */
	public static final Object PROC_INST_ID = "PROC_INST_ID";
	
	public static final Object ACT_INST_ID = "ACT_INST_ID";
	
	public static final Object WORKITEM_ID = "WORKITEM_ID";
	public static final String APP_NAME = "app_name";
	public static final String HTTP_PORT = "http_port";

	public static final String LOCAL_HOST = "local_host";

	//活动的多个工作项对应的上下文常量
	public static final String MULTI_WI_ITER_INFO = "MULTI_WI_ITER_INFO";
	public static final String DEFAULTDATASOURCE = "__default_datasource";
}
