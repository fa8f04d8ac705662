package com.allavan.workflow.helper;

import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.data.WFActivityInst;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFWorkItem;

/**
 * BPS引擎运行时方法中获取上下文信息，通过该类获取诸如当前流程实例、活动实例、工项等信息。
 */
public interface IBPSInvocationContext {
	
	/**
	 * This single instance is shared. The implementation has no fields and reads the current
	 * thread's data context, so it can be used from any thread. When nothing is bound, the ID
	 * getters return 0 and the object getters return null, while the relative-data methods throw.
	 */
	public final static IBPSInvocationContext INSTANCE = new BPSInvocationContext();
	
	/**
	 * 获取当前流程实例ID
	 * @return long
	 */
	public long getCurrentProcessInstID();
	
	/**
	 * 获取当前活动实例ID
	 * @return long
	 */
	public long getCurrentActivityInstID();
	
	/**
	 * 获取当前工项ID
	 * @return long
	 */
	public long getCurrentWorkItemID();
	
	/**
	 * 获取当前流程实例数据对象
	 * @return WFProcessInst
	 */
	public WFProcessInst getCurrentProcessInst();
	
	/**
	 * 获取当前流程定义
	 * @return WFProcessDefine
	 */
	public WFProcessDefine getCurrentProcessDefine();
	

	/**
	 * 获取当前活动定义
	 * @return WFActivityDefine
	 */
	public WFActivityDefine getCurrentActivityDefine();
	
	/**
	 * 获取当前活动实例
	 * @return WFActivityInst
	 */
	public WFActivityInst getCurrentActivityInst();
	
	/**
	 * 获取当前工项
	 * @return WFWorkItem
	 */
	public WFWorkItem getCurrentWorkItem();
	
	/**
	 * 设置关联数据。
	 * @param key
	 * @param obj
	 */
	public void setRelativeData(String key,Object obj);
	/**
	 * 获取关联数据。
	 * @param key
	 * @return Object
	 */
	public Object getRelativeData(String key);
	/**
	 * 删除关联数据。
	 * @param key
	 */
	public void removeRelativeData(String key);
	
	
}
