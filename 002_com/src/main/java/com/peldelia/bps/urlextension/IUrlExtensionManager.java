package com.peldelia.bps.urlextension;

import java.util.List;

/**
 * 扩展URL管理接口.
 */
public interface IUrlExtensionManager {

	/**
	 * 获取扩展URL 根据类型获取URL
	 * 
	 * @param urlType
	 *            String 类型
	 * @return ExtendUrl URL对象
	 */
	public ExtendUrl getExtendUrl(String urlType);

	/**
	 * 获取URL列表.
	 * 
	 * @return List<ExtendUrl>
	 */
	public List<ExtendUrl> getExtendUrlList();
}
