/* Stand-in for the application platform (EOS): a server of the domain. */
package com.allavan.internal.system.domain;

public class ServerModel {

	private final String name;

	private final boolean group;

	ServerModel(String name, boolean group) {
		this.name = name;
		this.group = group;
	}

	public String getName() {
		return name;
	}

	/** 是否属于服务器组 (集群) */
	public boolean isGroup() {
		return group;
	}
}
