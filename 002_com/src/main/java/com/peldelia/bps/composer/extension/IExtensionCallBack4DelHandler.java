package com.peldelia.bps.composer.extension;

/**
 * 
 * 扩展点删除回调接口
 * 
 * 
 */
public abstract interface IExtensionCallBack4DelHandler {
	/**
	 * 删除扩展点内容时的回调
	 * 
	 * @param contentID
	 * @param ec
	 */
	public abstract void callBack4Del(String contentID,
			ExtContext ec);
}
