package com.peldelia.bps.composer.extension;

import java.util.List;
import java.util.Map;

/**
 * 扩展点配置文件适配器定义接口
 * 
 */
public interface IExtensionDefinitionAdaptor {
	/**
	 * 加载扩展点配置信息
	 * 
	 * @return 是否加载成功
	 */
	public abstract boolean loadConfig();

	/**
	 * 获取扩展点目录配置，目录配置中描述了一级扩展点的列表以及相应的目录结构
	 * 
	 * @return
	 */
	public abstract List<Extension> getExtensions();

	/**
	 * 获取扩展点ID及其对应的规则内容
	 * 
	 * @return
	 */
	public abstract Map<String, ExtensionContent> getExtensionContents();

	/**
	 * 获取扩展点过滤规则信息
	 * 
	 * @return
	 */
	public abstract Map<String, ExtensionFilter> getExtensionFilters();
}
