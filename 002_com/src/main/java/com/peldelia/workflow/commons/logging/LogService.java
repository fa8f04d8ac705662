package com.peldelia.workflow.commons.logging;

/**
 * 提供给标准的Logger接口底层的Log服务接口 通过type属性获得不同的Log实例，默认值为普通Trace Log 格式:
 * ${appender}.${loggerTypeid}. 如: wfsystem_log.com.eos.workflow.log
 * 
 * 其中，appender是指logconfig.xml中定义的log level，
 * 用来控制log的底层实现，可以是按文件大小、log级别、webserver等不同的底层实现，由logconfig.xml进行配置
 * 其中，appender及loggerTypeid都可以使用通配符*，
 * 区别仅仅在于appender的*代表所有的log，loggerTypeid的*前缀可以代表一个包或多个包下的所有类
 * 
 */
public interface LogService {

	/**
	 * 系统级（框架内部系统默认）Log定义
	 */
	public static final String WF_SysLog = "wfsys_log";

	/**
	 * 消息（业务默认）Log定义
	 */
	public static final String WF_MessageLog = "wfmessage_log";

	/**
	 * 普通（业务默认）Log定义
	 */
	public static final String WF_TraceLog = "wftrace_log";

	/**
	 * 审计（框架内部系统默认）Log定义
	 */
	public static final String WF_AuditLog = "wfaudit_log";

	/**
	 * 请求（框架内部系统默认）Log定义
	 */
	public static final String WF_RequestLog = "wfrequest_log";

	/**
	 * 执行sql（框架内部系统默认）Log定义
	 */
	public static final String WF_SqlLog = "wfsql_log";
	
	/** LOG调试级别 */
	public int LEVEL_DEBUG = 10 * 1000;
	/** Ｌog信息级别 */
	public int LEVEL_INFO = 20 * 1000;
	/** LOG错误级别 */
	public int LEVEL_ERROR = 40 * 1000;
	/** LOG警告级别 */
	public int LEVEL_WARN = 30 * 1000;
	/** LOG严重级别 */
	public int LEVEL_FATAL = 50 * 1000;

	/**
	 * @param level
	 *            int：Log级别
	 * @param strMsg
	 *            String：Log信息
	 */
	public void log(int level, String strMsg);

	/**
	 * 
	 * @param level
	 *            int：Log级别
	 * @param strMsg
	 *            String：Log信息
	 * @param exception
	 *            Throwable：Log错误信息
	 */
	public void log(int level, String strMsg, Throwable exception);

	/**
	 * @return boolean：是否在记录DEBUG日志。
	 */
	public boolean isDebugEnabled();

	/**
	 * @return boolean：是否在记录ERROR日志。
	 */
	public boolean isErrorEnabled();

	/**
	 * @return boolean：是否在记录FATAL日志。
	 */
	public boolean isFatalEnabled();

	/**
	 * @return boolean：是否在记录INFO日志。
	 */
	public boolean isInfoEnabled();

	/**
	 * @return boolean：是否在记录WARN日志。
	 */
	public boolean isWarnEnabled();

	/**
	 * 返回当前使用的log名称，无名返回空.
	 * 
	 * @return String log名称
	 */
	public String getLoggerName();
}
