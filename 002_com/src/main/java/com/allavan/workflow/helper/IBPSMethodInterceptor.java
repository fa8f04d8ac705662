package com.allavan.workflow.helper;

/**
 *  Bps引擎接口拦截，在相关方法前后执行自定义方法
 */
public interface IBPSMethodInterceptor {
	/**
	 *  在方法前执行
	 */
	public void beforeMethod(long procDefID,long procInstID,long actInstID,long workItemID,Object[] args,String methodKey);
	/**
	 *  在方法后执行
	 */
	public void afterMethod(long procDefID,long procInstID,long actInstID,long workItemID,Object[] args,String methodKey);
}
