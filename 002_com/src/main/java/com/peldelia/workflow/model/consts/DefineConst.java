/*
 * Collects the string and int codes a workflow definition uses. They cover run, join and split
 * modes, time and reminder units and strategies, participant, work item and invocation types,
 * condition operators, trigger events and trigger transfer scopes. Every member is a public static
 * final constant and the class has no logic. Many values repeat across groups: "synchronous",
 * "asynchronous" and "synbyasy" appear under both the SYNC and the TOOLAPP_SYNC names, and "D",
 * "H" and "M" under both LIMIT_TIME and RemindInfo_UNIT, so a value alone does not show its group.
 * Near-identical values stay distinct, such as "business-operate" and "business-operation", or
 * "bizlet" and "business-logic" despite sharing one description.
 */
package com.peldelia.workflow.model.consts;

/**
 * Other repeated values: "relevantdata" is both a participant type and a work item number
 * strategy. "business-variable" names a form field type, a transition value type and an actual
 * data type. "organization-list" names a participant type and a process starter type. "all",
 * "pojo", "constant" and "variable" each appear twice, and "true" and "false" three times. Several
 * also equal constants in sibling classes, such as "toolapp" and "webservice" in ActivityType and
 * "participant-rule" and "branch-rule" in BizConst. Changing one of these constants leaves its
 * twins unchanged.
 */
public class DefineConst {
	
	/**
	 * Paired with RUN_MODE_MANUAL. WFDefinitionException carries a code, RUNNODE_NOT_CORRECT,
	 * whose message reports an incorrect run mode.
	 */
	public static final String RUN_MODE_AUTO = "auto";
	
	/**
	 * Same string as ActivityType.AT_MANUAL, so a bare "manual" equals both constants. Context
	 * decides whether it is a run mode or an activity type.
	 */
	public static final String RUN_MODE_MANUAL = "manual";
	
	/**
	 * Int codes, unlike most constants here, and only 1 and 3 are defined in this class.
	 * ActivityState uses the same numbers for NOTRUNNING and SUSPENDED, so an int alone does not
	 * show which scheme it belongs to.
	 */
	public static final int WFPRO_CURRENTSTATE_FROZEN = 1;
	
	public static final int WFPRO_CURRENTSTATE_PUBLISH = 3;
	
	/**
	 * Two letters, so it equals none of the single-letter LIMIT_TIME units below, including
	 * LIMIT_TIME_MINUTE ("M").
	 */
	public static final String WFPRO_DURATIONUNIT = "MS";
	
	/**
	 * Upper-case values. String.equals is case-sensitive, so "and" or "Xor" would equal none of
	 * these constants.
	 */
	public static final String JOIN_MODE_AND = "AND";
	
	public static final String JOIN_MODE_XOR = "XOR";
	
	public static final String JOIN_MODE_OR = "OR";
	
	/**
	 * Split modes reuse the join mode strings exactly, so JOIN_MODE_AND.equals(SPLIT_MODE_AND) is
	 * true. A stored "AND" does not record whether it was a split or a join; the constant a caller
	 * compares against only documents intent.
	 */
	public static final String SPLIT_MODE_AND = "AND";
	
	public static final String SPLIT_MODE_XOR = "XOR";
	
	public static final String SPLIT_MODE_OR = "OR";
	
	/**
	 * 定义：从指定策略.
	 */
	public static final String LIMIT_TIME_STRATEGY_FROMAPPOINT = "limit_strategy_designate";
	
	/**
	 * 定义：根据相关数据策略.
	 */
	public static final String LIMIT_TIME_STRATEGY_FROMREDATA = "limit_strategy_reldata";
	
	/**
	 * 通过xpath指定日历.
	 */
	public static final String CALENDARSET_XPATH = "xpath";
	
	/**
	 * 指定日历标识.
	 */
	public static final String CALENDARSET_APPOINT = "appoint";
	
	/**
	 * 流程日历.
	 */
	public static final String CALENDAR_ID_PROCESS = "process";
	
	/**
	 * 默认日历.
	 */
	public static final String CALENDAR_ID_DEFAULT = "default";
	
	/**
	 * 参与者日历.
	 */
	public static final String CALENDAR_ID_PARTICIPANT = "participant";
	
	/**
	 * BPS60日历.
	 */
	public static final String CALENDAR_ID_BPS6 = "calendar4BPS60";
	
	/**
	 * 单位--天.
	 */
	public static final String LIMIT_TIME_DAY = "D";

	/**
	 * 单位--时.
	 */
	public static final String LIMIT_TIME_HOUR = "H";
	
	/**
	 * 单位--分.
	 */
	public final static String LIMIT_TIME_MINUTE = "M";
	
	/**
	 * 提醒方式--邮件.
	 */
	public static final String RemindInfo_REMINDMETHOD_EMAIL = "email";
	
	/**
	 * 定义提醒时间--单位:天.
	 */
	public static final String RemindInfo_UNIT_DAY = "D";

	/**
	 * 定义提醒时间--单位:时.
	 */
	public static final String RemindInfo_UNIT_HOUR = "H";
	
	/**
	 * 定义提醒时间--单位:分.
	 */
	public final static String RemindInfo_UNIT_MINUTE = "M";

	/**
	 * 定义提醒策略--根据相关数据提醒策略.
	 */
	public static final String RemindInfo_Strategy_RelData = "remind_strategy_reldata";
	
	/**
	 * 定义提醒策略--指定提醒策略.
	 */
	public static final String RemindInfo_Strategy_Designate = "remind_strategy_designate";
	
	/**
	 * 定义同步方式: 同步.
	 */
	public static final String SYNCTYPE_YES = "synchronous";
	
	/**
	 * 定义同步方式: 异步.
	 */
	public static final String SYNC_NO = "asynchronous";
	
	/**
	 * 同步化其他方式.
	 */
	public static final String SYN_BY_ASY = "synbyasy";
	
	/**
	 * 定义-表单字段定义-字段访问权限: 仅仅可以读取.
	 */
	public static final String FORMFIELD_ACCESSTYPE_READ = "read";
	
	/**
	 * 定义-表单字段定义-字段访问权限: 既可以读取又可以写入.
	 */
	public static final String FORMFIELD_ACCESSTYPE_READWRITE = "read-write";
	
	/**
	 * 运行时-流程实例-相关数据-字段类型：相关数据.
	 */
	public static final String FORMFIELD_FIELDTYPE_RELEVANT_DATA = "relevant-data";
	
	/**
	 * 运行时-流程实例-相关数据-字段类型：业务变量.
	 */
	public static final String FORMFIELD_FIELDTYPE_BUSINESS_VARIABLE = "business-variable";
	
	/**
	 * 参与者类型：标准组织机构模版.
	 */
	public static final String PARTICIPANTINFO_PARTICIPANTTYPE_ORGANIZATION = "organization-list";
	
	/**
	 * 参与者类型：流程启动者.
	 */
	public static final String PARTICIPANTINFO_PARTICIPANTTYPE_PROCESSSTARTER = "process-starter";
	
	/**
	 * 参与者类型：活动执行者.
	 */
	public static final String PARTICIPANTINFO_PARTICIPANTTYPE_ACTIVITYEXECUTER = "act-executer";
	
	/**
	 * 参与者类型：相关数据.
	 */
	public static final String PARTICIPANTINFO_PARTICIPANTTYPE_RELATIVEDATA = "relevantdata";
	
	/**
	 * 参与者类型：规则逻辑.
	 */
	public static final String PARTICIPANTINFO_PARTICIPANTTYPE_RULE = "rulelogic";
	
	/**
	 * 参与者类型：参与者规则.
	 */
	public static final String PARTICIPANTINFO_PARTICIPANTTYPE_PARTICIPANTRULE = "participant-rule";
	
	/**
	 * 参与者类型：业务操作.
	 */
	public static final String PARTICIPANTINFO_PARTICIPANTTYPE_BUSINESSOPERATE = "business-operation";
	
	/**
	 * 参与者类型（工具应用字符串）.
	 */
	public static final String PARTICIPANTINFO_PARTICIPANTLIST_TYPE_TOOLAPP = "toolapp";
	
	/**
	 * 参与者类型（相关数据字符串）.
	 */
	public static final String PARTICIPANTINFO_PARTICIPANTLIST_TYPE_RELDATA = "reldata";
	/**
	 * 参与者XPATH录入格式：[参与者类型.xpath]
	 */
	public static final String PARTICIPANTINFO_PARTICIPANTLIST_SPLIT_ORG_POS = ".";

	/**
	 * 定义：指定策略.
	 */
	public static final String WORKITEM_WORKITEMNUMSTRATEGY_DESIGNAGE = "designate";
	
	/**
	 * 定义：相关数据策略.
	 */
	public static final String WORKITEM_WORKITEMNUMSTRATEGY_RELEVANTDATA = "relevantdata";
	
	/**
	 * 定义：操作者数量策略.
	 */
	public static final String WORKITEM_WORKITEMNUMSTRATEGY_OPERATORNUMBER = "operator-number";
	
	/**
	 * 定义：参与者数量策略.
	 */
	public static final String WORKITEM_WORKITEMNUMSTRATEGY_PARTICIPANTNUMBER = "participant-number";
	
	/**
	 * 定义：迭代变量策略.
	 */
	public static final String WORKITEM_WORKITEMNUMSTRATEGY_ITERATIONVARIABLE = "iteration-variable";
	
	/**
	 * 完成规则：所有.
	 */
	public static final String WORKITEM_FINISHRULE_ALL = "all";
	
	/**
	 * 完成规则：指定百分比.
	 */
	public static final String WORKITEM_FINISHRULE_SPECIFYPERCENT = "specifyPercent";
	
	/**
	 * 完成规则：指定数量.
	 */
	public static final String WORKITEM_FINISHRULE_SPECIFYNUM = "specifyNum";
	
	/**
	 * 归属:同时派发到Todolist.
	 */
	public static final String WORKITEM_WICREATEORDER_SAME = "at_the_same_time";
	
	/**
	 * 归属:一个一个的派发到Todolist.
	 */
	public static final String WORKITEM_WICREATEORDER_ONEBYONE = "one_by_one";
	/**
	 * 服务组件类型：服务组件.
	 */
	public static final String AUTO_INVOKETYPE_SERVICE = "service-component";
	
	/**
	 * 服务组件类型：逻辑流程.
	 */
	public static final String AUTO_INVOKETYPE_LOGICFLOW = "logic-flow";
	
	/**
	 * 服务组件类型：pojo java类.
	 */
	public static final String AUTO_INVOKETYPE_POJO = "pojo";
	
	/**
	 * 服务组件类型：业务逻辑.
	 */
	public static final String AUTO_INVOKETYPE_BIZLET = "bizlet";
	
	/**
	 * 服务组件类型：业务逻辑.
	 */
	public static final String AUTO_INVOKETYPE_BUSINESSLOGIC = "business-logic";
	
	/**
	 * 服务组件类型：计算逻辑.
	 */
	public static final String AUTO_INVOKETYPE_COMPUTELOGIC = "compute-logic";
	
	/**
	 * 服务组件类型：webservice.
	 */
	public static final String AUTO_INVOKETYPE_WEBSERVICE = "webservice";
	
	/**
	 * 服务组件类型：业务对象操作.
	 */
	public static final String AUTO_INVOKETYPE_BIZ_OPERATE = "business-operate";
	
	/**
	 * 服务组件类型：业务对象操作.
	 */
	public static final String AUTO_INVOKETYPE_BUSINESS_OPERATION = "business-operation";
	
	/**
	 * 服务组件类型：赋值逻辑.
	 */
	public static final String AUTO_INVOKETYPE_ASSIGNMENT= "assignment";
	
	/**
	 * 同步异步：同步.
	 */
	public static final String TOOLAPP_SYNCTYPE_YES = "synchronous";
	
	/**
	 * 同步异步：异步.
	 */
	public static final String TOOLAPP_SYNC_NO = "asynchronous";
	
	/**
	 * 同步异步：异步等同步.
	 */
	public static final String TOOLAPP_SYNC_BY_ASYNC = "synbyasy";
	
	/**
	 * 参数模式: 入参.
	 */
	public static final String PARAMETER_MODE_PARAMETER = "parameter";
	
	/**
	 * 参数模式: 回参.
	 */
	public static final String PARAMETER_MODE_RESULT = "result";
	
	/**
	 * 简单条件类型：等于.
	 */
	public static final String TRANSITION_CONDITIONTYPE_EQ = "EQ";
	
	/**
	 * 简单条件类型：大于.
	 */
	public static final String TRANSITION_CONDITIONTYPE_GT = "GT";
	
	/**
	 * 简单条件类型：小于.
	 */
	public static final String TRANSITION_CONDITIONTYPE_LT = "LT";
	
	/**
	 * 简单条件类型：不小于或大于或等于.
	 */
	public static final String TRANSITION_CONDITIONTYPE_GE = "GE";
	
	/**
	 * 简单条件类型：不大于或小于或等于.
	 */
	public static final String TRANSITION_CONDITIONTYPE_LE = "LE";
	
	/**
	 * 简单条件类型：不等于.
	 */
	public static final String TRANSITION_CONDITIONTYPE_NE = "NE";
	
	/**
	 * 简单条件类型：对比对象是否"不等"包括值对比和null对比.
	 * 可处理string，int，boolean，sdo等所有对象
	 */
	public static final String TRANSITION_CONDITIONTYPE_OBJ_NOT_EQUAL = "not-equal";
	
	/**
	 * 简单条件类型：对比对象是否"等于"包括值对比和null对比.
	 * 可处理string，int，boolean，sdo等所有对象
	 */
	public static final String TRANSITION_CONDITIONTYPE_OBJ_EQUAL = "equal";
	
	/**
	 * 简单条件类型：对比对象是否为空对比.
	 * 可处理string，int，boolean，sdo等所有对象
	 */
	public static final String TRANSITION_CONDITIONTYPE_OBJ_IS_NULL = "is-null";
	
	/**
	 * 简单条件类型：对比对象是否为非空对比.
	 * 可处理string，int，boolean，sdo等所有对象
	 */
	public static final String TRANSITION_CONDITIONTYPE_OBJ_NOT_NULL = "not-null";
	
	/**
	 * 简单条件类型：对比字符串对象是否为空为空串对比.
	 * 只处理string对象
	 */
	public static final String TRANSITION_CONDITIONTYPE_OBJ_IS_NULLOREMPTY = "null-empty";
	
	/**
	 * 简单条件类型：对比字符串对象是否为非空或非空串对比.
	 * 只处理string对象
	 */
	public static final String TRANSITION_CONDITIONTYPE_OBJ_NOT_NULLOREMPTY = "not-null-empty";
	
	/**
	 * 条件赋值: 常量.
	 */
	public static final String TRANSITION_RIGHTVALUETYPE_CONSTANT = "constant";
	
	/**
	 * 条件赋值: 变量.
	 */
	public static final String TRANSITION_RIGHTVALUETYPE_VARIABLE = "variable";
	
	/**
	 * 条件赋值: 业务变量.
	 */
	public static final String TRANSITION_VALUETYPE_BUSINESS_VARIABLE = "business-variable";
	
	/**
	 * 手工活动界面地址-表示层逻辑.
	 */
	public static final String MANUALINFO_URLTYPE_PRESENTATIONLOGIC = "presentation-logic";
	
	/**
	 * 手工活动界面地址-webpage.
	 */
	public static final String MANUALINFO_URLTYPE_WEBPAGE = "webpage";
	
	/**
	 * 手工活动界面地址-其他.
	 */
	public static final String MANUALINFO_URLTYPE_OTHER = "other";
	
	/**
	 * 手工活动界面地址-页面流.
	 */
	public static final String MANUALINFO_URLTYPE_PAGEFLOW = "pageflow";
	
	/**
	 * 手工活动界面地址-手动任务定义.
	 */
	public static final String MANUALINFO_URLTYPE_MANUAL_TASK = "manual-task";
	
	/**
	 * 自由跳转-自由范围策略：流程内.
	 */
	public static final String FREEACTIVITYINFO_FREERANGESTRATEGY_FREEWITHINPROCESS = "freeWithinProcess";
	
	/**
	 * 自由跳转-自由范围策略：活动列表.
	 */
	public static final String FREEACTIVITYINFO_FREERANGESTRATEGY_FREEWITHINACTIVITYLIST = "freeWithinActivityList";
	
	/**
	 * 自由跳转-自由范围策略：后继活动.
	 */
	public static final String FREEACTIVITYINFO_FREERANGESTRATEGY_FREEWITHINNEXTACTIVITES = "freeWithinNextActivites";
	
	/**
	 * 活动启动规则-活动激活规则：直接运行.
	 */
	public static final String STARTACTIVITYSTRATEGY_ACTIVATERULE_DIRECTRUNNING = "directRunning";
	
	/**
	 * 活动启动规则-活动激活规则：等待激活.
	 */
	public static final String STARTACTIVITYSTRATEGY_ACTIVATERULE_WAITINGACTIVITION = "waitingActivition";
	
	/**
	 * 活动启动规则-活动激活规则：由应用决定.
	 */
	public static final String STARTACTIVITYSTRATEGY_ACTIVATERULE_STARTSTRATEGYBYAPP = "startStrategybyApp";
	
	/**
	 * 活动自动重启规则-活动重启规则：重启.
	 */
	public static final String STARTACTIVITYSTRATEGY_RESTARTRULE_RESTART = "restart";
	
	/**
	 * 活动自动重启规则-活动重启规则：不启动.
	 */
	public static final String STARTACTIVITYSTRATEGY_RESTARTRULE_UNSTART = "unstart";
	
	/**
	 * 活动自动重启规则-活动重启规则：跳过.
	 */
	public static final String STARTACTIVITYSTRATEGY_RESTARTRULE_SKIP = "skip";
	
	/**
	 * 流程启动者类型：所有操作者.
	 */
	public static final String WFPROCESS_PROCESSSTARTERTYPE_ALL = "all";
	
	/**
	 * 流程启动者类型：标准组织机构模版类型.
	 */
	public static final String WFPROCESS_PROCESSSTARTERTYPE_ORGANIZATION = "organization-list";
	
	/**
	 * 允许代理：false不允许代理.
	 */
	public static final String ALLOWAGENT_FALSE = "false";
	
	/**
	 * 允许代理：true允许代理.
	 */
	public static final String ALLOWAGENT_TRUE = "true";
	
	/**
	 * 形参数据目录结构：数据基本类型.
	 */
	public static final String FORMAL_DATACATALOG_PRIMITIVE = "primitive";
	
	/**
	 * 形参数据目录结构：sdo.
	 */
	public static final String FORMAL_DATACATALOG_SDO = "sdo";
	
	/**
	 * 形参数据目录结构：pojo java类.
	 */
	public static final String FORMAL_DATACATALOG_POJO = "pojo";
	
	/**
	 * 形参数据目录结构：Node结点.
	 */
	public static final String FORMAL_DATACATALOG_NODE = "node";
	
	/**
	 * 活动数据包：常量.
	 */
	public static final String ACTUAL_DATATYPE_CONSTANT = "constant";
	
	/**
	 * 活动数据包：变量.
	 */
	public static final String ACTUAL_DATATYPE_VARIABLE = "variable";
	
	/**
	 * 活动数据包：表达式.
	 */
	public static final String ACTUAL_DATATYPE_EXPRESSION = "expression";
	
	/**
	 * 活动数据包：业务变量.
	 */
	public static final String ACTUAL_DATATYPE_BIZVARIABLE = "business-variable";
	
	/**
	 * 复杂条件类型：java.
	 */
	public static final String TRANSITION_COMPLEXCONDITIONTYPE_JAVA = "java";
	
	/**
	 * 复杂条件类型：eos5.
	 */
	public static final String TRANSITION_COMPLEXCONDITIONTYPE_EOS = "eos5";
	
	/**
	 * 条件类型：简单.
	 */
	public static final String TRANSITION_CONDITION_TYPE_SIMPLE = "simpleCondition";
	
	/**
	 * 条件类型：复杂.
	 */
	public static final String TRANSITION_CONDITION_TYPE_COMPLEX = "complexCondition";
	
	/**
	 * Third condition type beside "simpleCondition" and "complexCondition". Unlike those
	 * camel-case values it is hyphenated. It is also the same string as
	 * BizConst.RESOURCE_BRANCH_RULE, which names branch rules as a resource kind.
	 */
	public static final String TRANSITION_CONDITION_TYPE_BRANCHRULE = "branch-rule";
	
	/**
	 * 任务合并类型：完成.
	 */
	public static final String TRANSACTION_TYPE_JOIN = "join";
	
	/**
	 * 任务合并类型：等待.
	 */
	public static final String TRANSACTION_TYPE_SUSPEND = "suspend";
	
	/**
	 * 分支: 主分支.
	 */
	public static final String TRANSACTION_SPLIT_TRUE = "true";
	
	/**
	 * 分支: 非主分支.
	 */
	public static final String TRANSACTION_SPLIT_FALSE = "false";
	
	/**
	 * 长事务: 不支持.
	 */
	public static final String LONG_PROCESS_FALSE = "false";
	
	/**
	 * 长事务：支持.
	 */
	public static final String LONG_PROCESS_TRUE = "true";
	
	/**
	 * 内部变量：迭代变量.
	 */
	public static final String INTERNAL_VARIABLE_ITERATION = "iteration";
	
	/**
	 * 工具应用-异常处理：业务回滚.
	 */
	public static final String TOOLAPP_EXCEPTION_ROLLBACK = "rollback";
	
	/**
	 * 工具应用-异常处理：忽略.
	 */
	public static final String TOOLAPP_EXCEPTION_IGNORE = "ignore";
	
	/**
	 * 工具应用-异常处理：异常中断.
	 */
	public static final String TOOLAPP_EXCEPTION_INTERRUPT = "interrupt";
	
	/**
	 * 工具应用-异常处理：自动返回手工.
	 */
	public static final String TOOLAPP_EXCEPTION_AUTO_BACK = "auto-backact";
	
	/**
	 * 工具应用-异常处理：自动跳转.
	 */
	public static final String TOOLAPP_EXCEPTION_AUTO_JUMP = "auto-freejump";
	
	/**
	 * 工具应用-异常处理：自动应用.
	 */
	public static final String TOOLAPP_EXCEPTION_AUTO_APPLICATION = "auto-application";
	
	/**
	 * 手工活动允许重启参与者范围-包括手工活动原执行者.
	 */
	public static final String MANUALINFO_RESTART_PARTICIPANT_ORIGINAL = "originalParticipant";
	
	/**
	 * 手工活动允许重启参与者范围-指定的其他参与者.
	 */
	public static final String MANUALINFO_RESTART_PARTICIPANT_FINAL = "finalParticipant";
	
	/**
	 * 触发器类型：流程实例启动前.
	 */
	public static final String TRIGGETYPE_PROC_BEFORE_START = "before-start-proc";
	
	/**
	 * 触发器类型：流程实例启动后.
	 */
	public static final String TRIGGETYPE_PROC_AFTER_START = "after-start-proc";
	
	/**
	 * 触发器类型:流程实例结束前.
	 */
	public static final String TRIGGETYPE_PROC_BEFORE_FINISH = "before-finish-proc";
	
	/**
	 * 触发器类型:流程实例结束后.
	 */
	public static final String TRIGGETYPE_PROC_AFTER_FINISH = "after-finish-proc";
	
	/**
	 * 触发器类型:流程实例恢复后.
	 */
	public static final String TRIGGETYPE_PROC_AFTER_RESUME = "after-resume-proc";
	
	/**
	 * 触发器类型:流程实例挂起后.
	 */
	public static final String TRIGGETYPE_PROC_AFTER_SUSPEND = "after-suspend-proc";
	
	/**
	 * 触发器类型:流程实例超时.
	 */
	public static final String TRIGGETYPE_PROC_AFTER_TIMEOUT = "after-timeout-proc";
	
	/**
	 * 触发器类型:流程实例提醒.
	 */
	public static final String TRIGGETYPE_PROC_AFTER_REMIND = "after-remind-proc";
	
	/**
	 * 触发器类型：任务实例启动前.
	 */
	public static final String TRIGGETYPE_ACT_BEFORE_START = "before-start-act";
	
	/**
	 * 触发器类型：任务实例启动后.
	 */
	public static final String TRIGGETYPE_ACT_AFTER_START = "after-start-act";
	
	/**
	 * 触发器类型:任务实例结束前.
	 */
	public static final String TRIGGETYPE_ACT_BEFORE_FINISH = "before-finish-act";
	
	/**
	 * 触发器类型:任务实例结束后.
	 */
	public static final String TRIGGETYPE_ACT_AFTER_FINISH = "after-finish-act";
	
	/**
	 * 触发器类型:任务实例恢复后.
	 */
	public static final String TRIGGETYPE_ACT_AFTER_RESUME = "after-resume-act";
	
	/**
	 * 触发器类型:任务实例挂起后.
	 */
	public static final String TRIGGETYPE_ACT_AFTER_SUSPEND = "after-suspend-act";
	
	/**
	 * 触发器类型：工作项创建后.
	 */
	public static final String TRIGGETYPE_WI_AFTER_CREATE = "after-create-wi";
	
	/**
	 * 触发器类型：工作项开始执行后.
	 */
	public static final String TRIGGETYPE_WI_AFTER_GET = "after-get-wi";
	
	/**
	 * 触发器类型：工作项取消执行后.
	 */
	public static final String TRIGGETYPE_WI_AFTER_CANCEL_GET = "after-cancel-wi";
	
	/**
	 * 触发器类型:工作项结束前.
	 */
	public static final String TRIGGETYPE_WI_BEFORE_FINISH = "before-finish-wi";
	
	/**
	 * 触发器类型:工作项结束后.
	 */
	public static final String TRIGGETYPE_WI_AFTER_FINISH = "after-finish-wi";
	
	/**
	 * 触发器类型:工作项恢复后.
	 */
	public static final String TRIGGETYPE_WI_AFTER_RESUME = "after-resume-wi";
	
	/**
	 * 触发器类型:工作项挂起后.
	 */
	public static final String TRIGGETYPE_WI_AFTER_SUSPEND = "after-suspend-wi";
	
	/**
	 * 触发器类型:工作项超时.
	 */
	public static final String TRIGGETYPE_WI_AFTER_TIMEOUT = "after-timeout-wi";
	
	/**
	 * 触发器类型:工作项提醒.
	 */
	public static final String TRIGGETYPE_WI_AFTER_REMIND = "after-remind-wi";
	
	/**
	 * 传递触发器的事务范围.若为NO则不向子流程传递，若为PROCINST则整个流程范围有效不向以后子流程传递，若为ACTINST将向下传递到任务一个任务执行范围
	 */
	public static final String PARTI_TRANS_STRATEGY_PROCINST = "PROCINST"  ;
	/**
	 * These four scope values are upper-case words and none of them equals any other constant in
	 * this class.
	 */
	public static final String PARTI_TRANS_STRATEGY_ACTINST = "ACTINST"    ;
	/**
	 * WORKITEM is not among the scopes described in the comment above, which covers NO, PROCINST
	 * and ACTINST only.
	 */
	public static final String PARTI_TRANS_STRATEGY_WORKITEM = "WORKITEM"  ;
	/**
	 * An upper-case word, not the lower-case "false" used by ALLOWAGENT_FALSE and
	 * LONG_PROCESS_FALSE, so a boolean-style string does not equal it.
	 */
	public static final String PARTI_TRANS_STRATEGY_NO = "NO"              ;
}
