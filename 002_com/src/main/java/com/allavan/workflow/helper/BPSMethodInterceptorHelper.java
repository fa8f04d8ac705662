/*
 * Finds the IBPSMethodInterceptor configured for one API method key and calls its before and after
 * hooks with the process, activity and work item IDs. The constructor resolves the interceptor
 * once. It first checks a static cache shared by all helpers. Otherwise it reads the class name
 * from the workflow configuration, creates an instance reflectively and caches it when that works.
 * The hook methods do nothing when there is no interceptor, and they log and swallow anything the
 * interceptor throws, so a failing interceptor does not reach the caller.
 */
package com.allavan.workflow.helper;

import com.peldelia.workflow.commons.config.WFConfigurationHelper;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;
import com.peldelia.workflow.commons.utility.StringUtil;

import java.util.HashMap;

/**
 *  方法拦截器，读取配置信息
 */
public class BPSMethodInterceptorHelper {
	private WFTraceLogger logger = WFTraceLogger.getWFTraceLogger(BPSMethodInterceptorHelper.class);
	private IBPSMethodInterceptor interceptor = null;
	/**
	 * Keyed by method key and shared by every helper; only interceptors that were created are
	 * stored, so a key with no or bad configuration is read from configuration again on each
	 * construction.
	 */
	private static HashMap<String, IBPSMethodInterceptor> interceptorMap = new HashMap<String, IBPSMethodInterceptor>();
	private String methodKey ="";
	
	public BPSMethodInterceptorHelper(String methodKey){
		this.methodKey = methodKey;
		init(methodKey);
	}
	
	private void init(String methodKey){
		interceptor = interceptorMap.get(methodKey);
		if(interceptor==null){
			String impl = WFConfigurationHelper.retrieveWFConfiguration().getBPSMethodInterceptor(methodKey);
			// Any failure in loading, instantiating or casting the class is printed and dropped,
			// which leaves interceptor null and turns both hooks into no-ops.
			try{
				if(StringUtil.isNotNullAndBlank(impl)){
					// newInstance needs an accessible no-argument constructor on the configured
					// class.
					interceptor = (IBPSMethodInterceptor)Class.forName(impl).newInstance();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			if(interceptor!=null){
				interceptorMap.put(methodKey, interceptor);
			}
		}
	}

	/**
	 *  调用IBPSMethodInterceptor的afterMethod方法
	 */
	public void afterMethod(long procDefID, long procInstID, long actInstID,
			long workItemID, Object[] args) {
		if(interceptor!=null){
			try{
				logger.log(LogService.LEVEL_DEBUG,"Begin Execute  IBPSMethodInterceptor callback "+interceptor.getClass().getName()+" Method:"+"afterMethod "); //$NON-NLS-2$
				// methodKey is passed along so one interceptor class can tell apart the API
				// methods it is configured for.
				interceptor.afterMethod(procDefID, procInstID, actInstID, workItemID, args, methodKey);
				logger.log(LogService.LEVEL_DEBUG,"Finish Execute  IBPSMethodInterceptor callback "+interceptor.getClass().getName()+" Method:"+"afterMethod "); //$NON-NLS-2$
			}catch(Throwable th){
				// Builds a diagnostic with the method key, interceptor class and all four IDs for
				// the error log.
				StringBuffer sb = new StringBuffer("BPS API:["+methodKey+"] Callback:"+interceptor.getClass().getName()+" Method:"+"afterMethod "); 
				sb.append(" CALLBACKCONTEXT={");
				sb.append(" processDefID="+procDefID);
				sb.append(" procInstID="+procInstID);
				sb.append(" actInstID="+actInstID);
				sb.append(" workItemID="+workItemID);
				sb.append("}");
				logger.log(LogService.LEVEL_ERROR,"Execute  IBPSMethodInterceptor callback  exception "+sb,th);
				th.printStackTrace();
			}
		}
	}
	/**
	 *  调用IBPSMethodInterceptor的beforeMethod方法
	 */
	public void beforeMethod(long procDefID, long procInstID, long actInstID,
			long workItemID, Object[] args) {
		if(interceptor!=null){
			try{
				logger.log(LogService.LEVEL_DEBUG,"Begin Execute  IBPSMethodInterceptor callback "+interceptor.getClass().getName()+" Method:"+"beforeMethod "); //$NON-NLS-2$
				interceptor.beforeMethod(procDefID, procInstID, actInstID, workItemID, args,  methodKey);
				logger.log(LogService.LEVEL_DEBUG,"Finish Execute  IBPSMethodInterceptor callback "+interceptor.getClass().getName()+" Method:"+"beforeMethod "); //$NON-NLS-2$
			}catch(Throwable th){
				StringBuffer sb = new StringBuffer("BPS API: "+methodKey+" Callback:"+interceptor.getClass().getName()+"Method:"+"beforeMethod"); 
				sb.append(" CALLBACKCONTEXT={");
				sb.append(" processDefID="+procDefID);
				sb.append(" procInstID="+procInstID);
				sb.append(" actInstID="+actInstID);
				sb.append(" workItemID="+workItemID);
				sb.append("} ");
				logger.log(LogService.LEVEL_ERROR,"Execute  IBPSMethodInterceptor callback  exception "+sb,th);
				th.printStackTrace();
			}
		}
	}
 
}
