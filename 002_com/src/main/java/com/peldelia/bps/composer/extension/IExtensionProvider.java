package com.peldelia.bps.composer.extension;

import java.util.List;

/**
 * 扩展点提供者接口定义
 * 
 */
public interface IExtensionProvider {

	/**
	 * 返回指定扩展点对应的扩展点规则集合
	 * 
	 * @param extensionID
	 * @param contextBean 
	 */
	public abstract List<ExtensionContent> getExtensionContents(String extensionID, ExtContext contextBean);
}
