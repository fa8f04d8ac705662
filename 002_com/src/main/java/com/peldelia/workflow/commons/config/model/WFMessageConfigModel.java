/*
 * Flat settings bean for a message subsystem split into a frontend part and an executer part, each
 * with its own enable switch beside a global message_enable. Those three switches and
 * executer_consumer_deleteOnFinished are primitive booleans, so they read false until set and can
 * never be null. Every other setting, counts and intervals included, is a String that stays null
 * until set and is neither parsed nor checked here. The getters and setters map one-to-one onto
 * the fields and keep the fields' group_subgroup_name spelling.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFMessageConfigModel implements IConfigModel {
	
    private static final long serialVersionUID = 6031275405199418918L;
    
	/**
	 * A primitive, so a freshly built model reports false, and a reader cannot tell "never
	 * configured" apart from "explicitly disabled".
	 */
	private boolean message_enable;
	private boolean frontend_enable;
	/**
	 * Frontend settings are kept as raw text; a count such as "5" stays the String "5", so a
	 * reader has to parse it and deal with null or non-numeric values.
	 */
	private String frontend_tablePrefix;
	private String frontend_executerCoun;
	private String frontend_dispatcher_checkFreeInterval;
	private String frontend_dispatcher_strategy;
	private boolean executer_enable;
	/**
	 * The executer loader, thread, assistant and nurse settings carry no unit and are not checked
	 * for being positive or numeric.
	 */
	private String executer_loader_nodeIndex;
	private String executer_loader_loadMaxNum;
	private String executer_loader_reLoadWaitInterval;
	private String executer_thread_maxQueueLength;
	private String executer_thread_maxThreadNum;
	private String executer_thread_retryWaitInterval;
	/**
	 * A primitive like the enable switches, so it defaults to false rather than null.
	 */
	private boolean executer_consumer_deleteOnFinished;
	private String executer_assistant_deemedDeadInterval;
	private String executer_assistant_checkDeadInterval;
	private String executer_nurse_checkHealthInterval;
	
	public String getExecuter_assistant_checkDeadInterval() {
		return executer_assistant_checkDeadInterval;
	}

	public void setExecuter_assistant_checkDeadInterval(
			String executer_assistant_checkDeadInterval) {
		this.executer_assistant_checkDeadInterval = executer_assistant_checkDeadInterval;
	}

	public String getExecuter_assistant_deemedDeadInterval() {
		return executer_assistant_deemedDeadInterval;
	}

	public void setExecuter_assistant_deemedDeadInterval(
			String executer_assistant_deemedDeadInterval) {
		this.executer_assistant_deemedDeadInterval = executer_assistant_deemedDeadInterval;
	}

	/**
	 * Boolean getters use the get prefix rather than is; JavaBeans introspection accepts either
	 * form for a boolean property, so the property name still matches the setter.
	 */
	public boolean getExecuter_consumer_deleteOnFinished() {
		return executer_consumer_deleteOnFinished;
	}

	public void setExecuter_consumer_deleteOnFinished(
			boolean executer_consumer_deleteOnFinished) {
		this.executer_consumer_deleteOnFinished = executer_consumer_deleteOnFinished;
	}

	public String getExecuter_loader_loadMaxNum() {
		return executer_loader_loadMaxNum;
	}

	public void setExecuter_loader_loadMaxNum(String executer_loader_loadMaxNum) {
		this.executer_loader_loadMaxNum = executer_loader_loadMaxNum;
	}

	public String getExecuter_loader_nodeIndex() {
		return executer_loader_nodeIndex;
	}

	public void setExecuter_loader_nodeIndex(String executer_loader_nodeIndex) {
		this.executer_loader_nodeIndex = executer_loader_nodeIndex;
	}

	public String getExecuter_loader_reLoadWaitInterval() {
		return executer_loader_reLoadWaitInterval;
	}

	public void setExecuter_loader_reLoadWaitInterval(
			String executer_loader_reLoadWaitInterval) {
		this.executer_loader_reLoadWaitInterval = executer_loader_reLoadWaitInterval;
	}

	public String getExecuter_nurse_checkHealthInterval() {
		return executer_nurse_checkHealthInterval;
	}

	public void setExecuter_nurse_checkHealthInterval(
			String executer_nurse_checkHealthInterval) {
		this.executer_nurse_checkHealthInterval = executer_nurse_checkHealthInterval;
	}

	public String getExecuter_thread_maxQueueLength() {
		return executer_thread_maxQueueLength;
	}

	public void setExecuter_thread_maxQueueLength(
			String executer_thread_maxQueueLength) {
		this.executer_thread_maxQueueLength = executer_thread_maxQueueLength;
	}

	public String getExecuter_thread_maxThreadNum() {
		return executer_thread_maxThreadNum;
	}

	public void setExecuter_thread_maxThreadNum(String executer_thread_maxThreadNum) {
		this.executer_thread_maxThreadNum = executer_thread_maxThreadNum;
	}

	public String getExecuter_thread_retryWaitInterval() {
		return executer_thread_retryWaitInterval;
	}

	public void setExecuter_thread_retryWaitInterval(
			String executer_thread_retryWaitInterval) {
		this.executer_thread_retryWaitInterval = executer_thread_retryWaitInterval;
	}

	public boolean getFrontend_enable() {
		return frontend_enable;
	}

	public void setFrontend_enable(boolean frontend_enable) {
		this.frontend_enable = frontend_enable;
	}

	public boolean getExecuter_enable() {
		return executer_enable;
	}

	public void setExecuter_enable(boolean executer_enable) {
		this.executer_enable = executer_enable;
	}
	
	public String getFrontend_dispatcher_checkFreeInterval() {
		return frontend_dispatcher_checkFreeInterval;
	}

	public void setFrontend_dispatcher_checkFreeInterval(
			String frontend_dispatcher_checkFreeInterval) {
		this.frontend_dispatcher_checkFreeInterval = frontend_dispatcher_checkFreeInterval;
	}

	public String getFrontend_dispatcher_strategy() {
		return frontend_dispatcher_strategy;
	}

	/**
	 * The parameter ends in a capital S, unlike the field, so only
	 * this.frontend_dispatcher_strategy names the field; the value is stored unchanged.
	 */
	public void setFrontend_dispatcher_strategy(
			String frontend_dispatcher_Strategy) {
		this.frontend_dispatcher_strategy = frontend_dispatcher_Strategy;
	}

	public String getFrontend_executerCoun() {
		return frontend_executerCoun;
	}

	public void setFrontend_executerCoun(String frontend_executerCoun) {
		this.frontend_executerCoun = frontend_executerCoun;
	}

	public String getFrontend_tablePrefix() {
		return frontend_tablePrefix;
	}

	public void setFrontend_tablePrefix(String frontend_tablePrefix) {
		this.frontend_tablePrefix = frontend_tablePrefix;
	}

	public boolean getMessage_enable() {
		return message_enable;
	}

	public void setMessage_enable(boolean message_enable) {
		this.message_enable = message_enable;
	}

	
}
