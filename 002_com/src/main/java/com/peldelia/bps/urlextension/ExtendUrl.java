/*
 * Serializable holder for one kind of extended URL. It keeps a type, a name and several URLs, each
 * exposed through a plain getter and setter.
 */
package com.peldelia.bps.urlextension;

import java.io.Serializable;

/**
 * 扩展URL用于接收客户端传过来的URL .
 */
public class ExtendUrl implements Serializable {

	private String urlType;// 类型

	private String name;// URL名称

	private String bizProcessComposerUrl;// URL

	private String flexUrl;// WEB应用URL

	private String showFormUrl;// 显示表单URL

	private String showStartFormUrl; // 显示启动表单URL

	private static final long serialVersionUID = 1L;

	public String getBizProcessComposerUrl() {
		return bizProcessComposerUrl;
	}

	public void setBizProcessComposerUrl(String bizProcessComposerUrl) {
		this.bizProcessComposerUrl = bizProcessComposerUrl;
	}

	public String getFlexUrl() {
		return flexUrl;
	}

	public void setFlexUrl(String flexUrl) {
		this.flexUrl = flexUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShowFormUrl() {
		return showFormUrl;
	}

	public void setShowFormUrl(String showFormUrl) {
		this.showFormUrl = showFormUrl;
	}

	public String getUrlType() {
		return urlType;
	}

	/**
	 * The accessors for showStartFormUrl are named getStartShowFormUrl and setStartShowFormUrl, so
	 * bean tools see the property as startShowFormUrl. Renaming them changes that property name.
	 */
	public String getStartShowFormUrl() {
		return showStartFormUrl;
	}

	public void setStartShowFormUrl(String showStartFormUrl) {
		this.showStartFormUrl = showStartFormUrl;
	}

	public void setUrlType(String urlType) {
		this.urlType = urlType;
	}

	/**
	 * Writes each field on its own line as label:value, with unset fields printed as null. For
	 * example, with only name "x" set, the second line reads name:x and urlType:null comes first.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("urlType:").append(this.urlType).append("\n").append(
				"name:").append(this.name).append("\n").append(
				"bizProcessComposerUrl:").append(this.bizProcessComposerUrl)
				.append("\n").append("flexUrl:").append(this.flexUrl).append(
						"\n").append("showFormUrl:").append(this.showFormUrl)
				.append("\n").append("showStartFormUrl:").append(
						this.showStartFormUrl).append("\n");
		return sb.toString();
	}
}
