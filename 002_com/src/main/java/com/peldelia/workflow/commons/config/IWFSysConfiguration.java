/*
 * Declares the system-wide settings kept beside the cluster configuration: cluster messaging, RMI
 * access checks, the executer's loader, threads, consumer, assistant and nurse, the frontend
 * dispatcher, the message switch, the server watcher and the task pool. It extends IWFConfigConst,
 * whose executer_ and frontend_ keys carry the same names as these accessors. On/off switches are
 * mostly booleans, while intervals, counts and sizes are strings for getters and setters alike.
 */
package com.peldelia.workflow.commons.config;

public interface IWFSysConfiguration extends IWFConfigConst {

	void save();
	
	/**
	 * The store strategy, message size and heartbeat come back as strings, like the node counts in
	 * the cluster configuration.
	 */
	String getClusterDefStoreStrategy();
    String getClusterMaxMessageCacheSize();
    String getClusterHearbeatInterval();
	
	/**
	 * Only these two RMI checks are booleans; the accessor name and password are text.
	 */
	boolean needRMIAuthorValidate();
	boolean allowRMIAccess();
	String getAccessorName();
	String getAccessorPassword();
	
	void setAccessPassword(String password);

	String getExecuter_assistant_checkDeadInterval();
	void setExecuter_assistant_checkDeadInterval(String checkDeadInterval);

	String getExecuter_assistant_deemedDeadInterval();
	void setExecuter_assistant_deemedDeadInterval(
			String assistantCheck);

	/**
	 * This setter takes a boolean like its getter, unlike the interval and count setters around
	 * it, which take text.
	 */
	boolean isExecuter_consumer_deleteOnFinished();
	void setExecuter_consumer_deleteOnFinished(
			boolean consumerDeleteOnFinished);

	
	String getExecuter_loader_loadMaxNum();
	void setExecuter_loader_loadMaxNum(String loaderMaxNum);

	String getExecuter_loader_nodeIndex();
	void setExecuter_loader_nodeIndex(String loaderNodeIndex);

	String getExecuter_loader_reLoadWaitInterval();
	void setExecuter_loader_reLoadWaitInterval(String loaderReLoadWait);

	
	
	String getExecuter_nurse_checkHealthInterval();
	void setExecuter_nurse_checkHealthInterval(String nurseCheckHealth);

	
	String getExecuter_thread_maxQueueLength();
	void setExecuter_thread_maxQueueLength(String threadMaxQueueLength);


	String getExecuter_thread_maxThreadNum();
	void setExecuter_thread_maxThreadNum(String threadThreadNum);
    
	String getExecuter_thread_retryWaitInterval();
	void setExecuter_thread_retryWaitInterval(String threadRetryWait);
	
	boolean isFrontend_enable();
	void setFrontend_enable(boolean isFrontend_enable);
	
	boolean isExecuter_enable();
	void setExecuter_enable(boolean isExecuter_enable);
	
	
	
	String getFrontend_dispatcher_checkFreeInterval();
	void setFrontend_dispatcher_checkFreeInterval(String checkFreeInterval);


	String getFrontend_dispatcher_strategy();
	void setFrontend_dispatcher_strategy(String strategy);
		

	String getFrontend_executerCoun();
	void setFrontend_executerCoun(String executerCount);

    String getFrontend_tablePrefix();
    void setFrontend_tablePrefix(String tablePrefix);
    
    
    boolean isMessage_enable();
    void setMessage_enable(boolean isMessage_enable);
    
    
	
	/**
	 * 判定是否需要运行AssistantThread
	 * 
	 * @return 是否运行
	 */
	String isAssistantThreadRun();
	
	String getWatcherPeriod();
	
	String getWatcherDelay();
	
	String getServerJudgmentDownTime();
	
	String getServerID();
	
	boolean isProcessDowntimeServer();
	
	String getDefaultTaskPoolFilter();
	
	String getTaskQueueMaxCapacity();

	String getTimeoutTask4ReceivedTask();
	
	boolean isCheckTimeout();
	
	boolean isAcrossReceive();
	
	String getDefaultTaskLoaderOrder();
	
	/**
	 * Looks up a loader by queue name, while getDefaultTaskLoaderOrder covers the order of the
	 * default loader.
	 */
	String getTaskLoaderByQueueName(String queue);
}
