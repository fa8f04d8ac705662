/*
 * Names the configuration keys shared by the interfaces that extend it, as string constants in
 * three families: model_ names for sections, group_ names inside them, and value_ names for single
 * settings. It also declares DB_TYPE for database-specific lookups. Several value keys reuse one
 * string, such as "class" or "password", so two constants with the same string cannot be told
 * apart by value and only the group they are used with separates them.
 */
package com.peldelia.workflow.commons.config;

public interface IWFConfigConst {

	/**
	 * The constants are lowercase, so name() yields spellings such as "oracle" and valueOf needs
	 * the same lowercase text; getExtends4sql in the cluster configuration takes one of these.
	 */
	public static enum DB_TYPE {
		oracle,db2,sqlserver,informix,sybase
	}

	
	/**
	 * Renaming a Java field here leaves the key unchanged, while editing the quoted string changes
	 * the key itself.
	 */
	public static final String model_engine = "wfengine";

	public static final String model_multitenancy = "multitenancy";

	public static final String model_database = "wfdatabase";

	public static final String model_cluster = "wfcluster";

	public static final String model_omservice = "wfomservice";

	public static final String model_eosclient = "wfclient";

	public static final String model_extend_worklist_query =  "extend_worklist_query";
	
	public static final String model_agent_trigger =  "wfagent_trigger";
	
	/**属性类型*/
	public static final String group_notify_listener = "listener_class";
	
	public static final String model_worklist_change_notify = "worklist_change_notify";

	/**配置分组*/
	public static final String group_startup = "startup";

	/**
	 * Nothing here ties a group to a model; only the prefixes hint at which level a key belongs
	 * to.
	 */
	public static final String group_tenancy = "tenancy";

	public static final String group_timer = "timer";

	public static final String group_transport_history = "transport_history";

	public static final String group_event = "event";

	public static final String group_mail = "mail";

	public static final String group_notification = "notification";

	public static final String group_dbtype2group = "dbtype2group";

	public static final String group_bizlet = "bizlet";

	public static final String group_relativedata = "relativedata";

	public static final String group_thread_pool = "thread_pool";

	public static final String group_remote = "remote";

	public static final String group_reliableRetryPush = "reliableRetryPush";
	
	
	public static final String group_taskUrl = "taskUrl";
	
	public static final String group_taskConvertor = "taskConvertor";
	
	public static final String group_engineInfo = "engineInfo";
	
	public static final String group_connection_provider = "connection_provider";

	public static final String group_feature = "feature";

	public static final String group_wfcache = "wfcache";
	
	public static final String group_omservice_provider = "omservice_provider";

	public static final String group_permission_provider = "permission_provider";

	public static final String group_ommodel = "ommodel";

	/**是否获取本人*/
	public static final String group_fetch_leaf_participant = "fetch_leaf_participant";

	/**添加agent任务触发提供者*/
	public static final String group_agent_trigger_provider = "agent_trigger_provider";
	
	
	/** 会话清理类配置组 */
	public static final String group_session = "session";

	/**
	 * The definition and instance graph groups share the single set of image_path, postfix and
	 * separator keys below, so which image a key refers to depends on the group it is read under.
	 */
	public static final String group_processdefgraph = "processDefgraph";

	public static final String group_processinstgraph = "processInstgraph";

	public static final String group_permission = "permission";

	public static final String group_worklist = "worklist";
	public static final String group_generateWorkItem = "generateWorkItem";

	/**值类型*/
	public static final String value_startup_engine_name = "engine_name";
	public static final String value_startup_group_name = "group_name";
	public static final String value_startup_loadprocess = "is_load_process";

	/* 是否生成公共任务 */
	public static final String value_generate_public = "generate_public";

	/**
	 * Tenancy keys carry an is_ prefix inside the string, matching the boolean tenancy accessors
	 * of the cluster configuration.
	 */
	public static final String value_tenancy_multi = "is_multi_tenant";
	public static final String value_tenancy_globalprocess = "is_global_process";	
	public static final String value_tenancy_auth = "is_auth_tenant";

	public static final String value_timer_timeserviceprovider = "time_service_provider";
	public static final String value_timer_timelimitcalculatorprovider = "timelimit_calculator_provider";

	public static final String value_timelist = "time_list";

	public static final String value_max_wi_num = "max_wi_num";

	/* 是否对WorkItem的参与者去重 */
	public static final String value_distinct_wi_participant = "distinct_participant";
	
	public static final String value_max_direct_parti_num = "max_direct_parti_num";

	public static final String value_single_person_check = "single_person_check";

	public static final String value_reset_participant_strategy = "reset_participant_strategy";

	public static final String value_max_event_num = "max_event_num";

	public static final String value_trans_strategy = "trans_strategy";
	
	/* 参与者传阅策略配置 */
	public static final String value_parti_trans_strategy = "parti_trans_strategy";

	public static final String value_username = "username";

	/**
	 * The string "password" is the same as value_author_password and value_ws_password, so the
	 * three differ only by the group they are used with.
	 */
	public static final String value_password = "password";

	/**
	 * The mail keys from here use camelCase, unlike the snake_case keys above, so edits must keep
	 * that casing.
	 */
	public static final String value_mailserver = "mailServer";

	public static final String value_mailport = "mailPort";

	public static final String value_frommail = "fromMail";

	public static final String value_fromname = "fromName";

	public static final String value_authlogin = "authLogin";

	public static final String value_interval = "interval";

	/**
	 * The connection, OM service, permission and agent handler provider keys below also hold
	 * "class", so these five constants are interchangeable by value and only the group
	 * distinguishes them.
	 */
	public static final String value_class = "class";

	public static final String value_expand_articipant = "is_expand_all_participant";

	public static final String value_varchar_max = "varchar_max";

	public static final String value_auto_delete_processinst = "auto_delete_processinst";

	public static final String value_always_persistent_processinst = "always_persistent_processinst";

	public static final String value_always_persistent_activityinst = "always_persistent_activityinst";

	public static final String value_longprocess_optimized = "longprocess_optimized";

	public static final String value_notify_enable = "is_notify";

	/**
	 * Shares the string "name" with value_author_name, so the two are distinct only by group.
	 */
	public static final String value_notifyservice_provider = "name";
	
	public static final String value_connection_provider_class = "class";
	
	public static final String value_db2appender = "db2appender";
	
	/* 配置线程池参数 */
	public static final String value_corePoolSize = "corePoolSize";
	/**
	 * The three thread pool keys match the getCorePoolSize, getMaximumPoolSize and
	 * getKeepAliveTime accessors of the cluster configuration.
	 */
	public static final String value_maximumPoolSize = "maximumPoolSize";
	public static final String value_keepAliveTime = "keepAliveTime";
	
	/* 配置URL值 */
	public static final String value_url = "url";
	
	/* 配置URL重试次数 */
	public static final String value_retryTimes = "retryTimes";
	
	/* 配置自定义URL值 */
	public static final String value_defaultUrl = "defaultUrl";
	
	/* 配置TaskConvertor值 */
	public static final String value_defaultConvertImp = "defaultConvertImp";

	public static final String value_omservice_provider = "class";

	public static final String value_maxTier = "max_tier";

	public static final String value_permission_service_provider = "class";

	public static final String value_maxnodes = "maxnodes";

	public static final String value_agent_handler_provider_class = "class";

	public static final String value_useridxpath = "user_id_xpath";

	public static final String value_image_path = "image_path";

	public static final String value_postfix = "postfix";

	public static final String value_separator = "separator";

	public static final String value_is_qry_defs_check_right = "is_qry_defs_check_right";

	public static final String value_check_all_workitem_right = "check_all_workitem_right";

	public static final String value_is_load_relative_data = "is_load_relative_data";

	public static final String value_orderType = "orderType";

	/**
	 * The cluster switch key is just "enable", so it identifies the switch only when read inside
	 * the cluster model.
	 */
	public static final String value_cluster_enable = "enable";
	public static final String value_cluster_def_store_strategy="def_store_strategy";
	/**
	 * Field name and string differ here, pool versus cache, so search by the string when tracing
	 * where it is used.
	 */
	public static final String value_cluster_inst_pool_max_nodes = "inst_cache_max_nodes";
	public static final String value_cluster_agent_cache_max_nodes = "agent_cache_max_nodes";
	public static final String value_cluster_message_cache_max_size = "max_message_size";
	public static final String value_cluster_heartbeat_interval = "heartbeat_interval";
	
	public static final String value_engine_email_receiver = "emailReceiver";

	/**
	 * This model, its rmi_access group and the four values after it go together, matching
	 * needRMIAuthorValidate, allowRMIAccess, getAccessorName and getAccessorPassword.
	 */
	public static final String model_access_authorizationy = "access_authorization";
	public static final String group_rmi_authorizationy = "rmi_access";
	public static final String value_author_validate ="validate";
	public static final String value_allow_access ="allow";
	public static final String value_author_name ="name";
	public static final String value_author_password ="password";
	
	
	
	/**
	 * Audit log model, group and three keys form one block; activity, workItem and query line up
	 * with the three record switches of the cluster configuration.
	 */
	public static final String model_audit_log = "audit_log";
	public static final String group_record_opt = "record_opt";
	public static final String value_record_activity = "activity";
	public static final String value_record_workItem = "workItem";
	public static final String value_record_query = "query";
	
	
	public static final String model_bps_composer = "bps_composer";
	public static final String group_catalog_cfg = "catalog_cfg";
	public static final String value_permission_inherited = "permission_inherited";
	public static final String value_permission_enable = "permission_enable";
	
	/**
	 * No value_ constants exist for this interceptor group; getBPSMethodInterceptor takes an
	 * interceptor name as its argument.
	 */
	public static final String model_api_extention = "APIExtention";
	public static final String group_method_interceptor = "MethodInterceptor";
	
	/**
	 * The four link colour keys match the colour and thickness accessors of the cluster
	 * configuration.
	 */
	public static final String model_linkcolor="wflinkcolor";
	public static final String value_runtime_color = "runtime_color";
	public static final String value_finished_color = "finished_color";
	public static final String value_unstart_color = "unstart_color";
	public static final String value_thickness_degree = "thickness_degree";
	
	public static final String model_message = "wfmessage";
	public static final String value_message_enable = "message_enable";
	
	
    /**
     * From here through the executer keys, each string repeats its field name minus value_, e.g.
     * value_frontend_tablePrefix holds "frontend_tablePrefix", matching the getFrontend_ and
     * getExecuter_ accessors of the system configuration.
     */
    public static final String value_frontend_enable = "frontend_enable";

	public static final String value_frontend_tablePrefix="frontend_tablePrefix";
	public static final String value_frontend_executerCoun="frontend_executerCoun";
	public static final String value_frontend_dispatcher_checkFreeInterval="frontend_dispatcher_checkFreeInterval";
	public static final String value_frontend_dispatcher_strategy="frontend_dispatcher_strategy";

	
	public static final String value_executer_enable = "executer_enable";
	
	public static final String value_executer_loader_nodeIndex="executer_loader_nodeIndex";
	public static final String value_executer_loader_loadMaxNum="executer_loader_loadMaxNum";
	public static final String value_executer_loader_reLoadWaitInterval="executer_loader_reLoadWaitInterval";
	
	
	public static final String value_executer_thread_maxQueueLength="executer_thread_maxQueueLength";
	public static final String value_executer_thread_maxThreadNum="executer_thread_maxThreadNum";
	public static final String value_executer_thread_retryWaitInterval="executer_thread_retryWaitInterval";
	
	public static final String value_executer_consumer_deleteOnFinished="executer_consumer_deleteOnFinished";
	
	/**
	 * The two assistant intervals and the nurse health interval are strings in the system
	 * configuration too, so no type fixes their unit.
	 */
	public static final String value_executer_assistant_deemedDeadInterval="executer_assistant_deemedDeadInterval";
	public static final String value_executer_assistant_checkDeadInterval="executer_assistant_checkDeadInterval";
	public static final String value_executer_nurse_checkHealthInterval="executer_nurse_checkHealthInterval";
	public static final String value_assistant_thread_enable = "assistant_thread_enable";
	
	public static final String model_webservice = "bps_webservice";
	public static final String group_ws_security = "ws_security";
	/**
	 * This key breaks the pattern of its field name: the string drops the ws_ part and is just
	 * "security_enable".
	 */
	public static final String value_ws_security_enable = "security_enable";
	public static final String value_ws_user = "user";
	/**
	 * Reuses "password", so this group is what separates it from the mail and RMI password keys.
	 */
	public static final String value_ws_password = "password";

    /**
     * The watcher and task pool models, with groups watcher, pool and threads, hold the keys that
     * match getWatcherPeriod, getTaskQueueMaxCapacity and the other watcher and pool accessors of
     * the system configuration.
     */
    public static final String model_server_watcher = "server_watcher";
    public static final String model_task_pool = "task_pool";
	public static final String group_watcher = "watcher";
	public static final String group_pool = "pool";
	
	public static final String group_threads = "threads";
	
	/* 配置组group_watcher所支持的属性 */
	public static final String value_watcherPeriod = "watcherPeriod"; 
	public static final String value_watcherDelay = "watcherDelay"; 
	/**
	 * judgmentDownTime and downtimeServerProcess correspond to getServerJudgmentDownTime and
	 * isProcessDowntimeServer, whose names differ from the keys.
	 */
	public static final String value_judgmentDownTime = "judgmentDownTime";
	public static final String value_downtimeServerProcess = "downtimeServerProcess";
	
	/* 配置组group_pool所支持的属性 */
	public static final String value_defaultFilterClass = "defaultFilterClass";
	public static final String value_maxCapacity = "maxCapacity";
	public static final String value_taskTimeout = "taskTimeout";
	public static final String value_checkTimeout = "checkTimeout";
	public static final String value_acrossreceive = "acrossReceive";
	/**
	 * serverID and defaultTaskLoader_order correspond to getServerID and
	 * getDefaultTaskLoaderOrder, while checkTimeout and acrossReceive correspond to the two
	 * boolean pool flags.
	 */
	public static final String value_serverID = "serverID";
	public static final String value_defaultTaskLoader = "defaultTaskLoader";
	public static final String value_defaultTaskLoader_order = "defaultTaskLoader_order";

	/* 分布式事务配置 */ 
	public static final String model_dist_trans = "dist_trans";
	
	/* API扩展配置 */
	public static final String group_api_proxy = "api_proxy";
	
	/* API扩展需要的接口名 */
	public static final String value_proxy_needed_interfaces = "proxy_needed_interfaces";
	/* API扩展中需要加入缓存的查询方法前缀 */
	public static final String value_query_methods_prefix = "query_methods_prefix";
	/* API扩展中需要加入缓存的创建方法前缀 */
	public static final String value_create_methods_prefix = "create_methods_prefix";
	
}
