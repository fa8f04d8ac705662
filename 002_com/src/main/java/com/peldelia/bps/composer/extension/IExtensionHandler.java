package com.peldelia.bps.composer.extension;

import java.util.List;

/**
 * 
 * 扩展点条件处理接口。 BPS扩展点条件支持多种控制条件，如分资源、流程名称、资源类型等
 * 
 * 
 */
public abstract interface IExtensionHandler {
	/**
	 * 将该接口返回满足条件的ContentID标识，将过滤掉那些不满足条件的扩展点ID
	 * 
	 * @param contentID
	 * @param ec
	 * @return
	 */
	public abstract List<String> getExtensionContentIDs(String contentID,
			ExtContext ec);
}
