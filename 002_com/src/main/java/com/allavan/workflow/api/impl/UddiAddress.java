/*
 * Holds one workflow server address as a serializable bean whose fields are filled through setters
 * with the text read from uddi-address.xml. Its only logic is isLocal, which tells a client to
 * call the local implementation instead of a remote server. Every field is a String, so ports such
 * as uddiPort and uddiAdminPort stay unparsed and any number check falls to the caller.
 */
package com.allavan.workflow.api.impl;

import java.io.Serializable;

/**
 * 流程服务器地址，各字段为uddi-address.xml中的文本。
 */
public class UddiAddress implements Serializable {

	private static final long serialVersionUID = -3591587313286367215L;

	/**
	 * All fields start as null and stay null until the matching setter is called; nothing here
	 * validates or trims them.
	 */
	private String id;
	private String type;
	private String name;
	private String logicName;
	private String description;
	private String uddiHost;
	private String uddiPort;
	private String uddiAdminPort;
	private String uddiWebContext;
	private String uddiUserID;
	private String uddiPassword;

	/**
	 * 本地地址的类型值。
	 */
	private static final String TYPE_LOCAL = "local";

	/**
	 * 类型为local（不区分大小写）时是本地地址，客户端直接调用本地的实现类。
	 */
	public boolean isLocal() {
		// Calling equalsIgnoreCase on the constant keeps a null type from throwing: null gives
		// false, while "LOCAL" or "Local" give true.
		return TYPE_LOCAL.equalsIgnoreCase(type);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogicName() {
		return logicName;
	}

	public void setLogicName(String logicName) {
		this.logicName = logicName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUddiHost() {
		return uddiHost;
	}

	public void setUddiHost(String uddiHost) {
		this.uddiHost = uddiHost;
	}

	public String getUddiPort() {
		return uddiPort;
	}

	public void setUddiPort(String uddiPort) {
		this.uddiPort = uddiPort;
	}

	public String getUddiAdminPort() {
		return uddiAdminPort;
	}

	public void setUddiAdminPort(String uddiAdminPort) {
		this.uddiAdminPort = uddiAdminPort;
	}

	public String getUddiWebContext() {
		return uddiWebContext;
	}

	public void setUddiWebContext(String uddiWebContext) {
		this.uddiWebContext = uddiWebContext;
	}

	public String getUddiUserID() {
		return uddiUserID;
	}

	public void setUddiUserID(String uddiUserID) {
		this.uddiUserID = uddiUserID;
	}

	public String getUddiPassword() {
		return uddiPassword;
	}

	public void setUddiPassword(String uddiPassword) {
		this.uddiPassword = uddiPassword;
	}
}
