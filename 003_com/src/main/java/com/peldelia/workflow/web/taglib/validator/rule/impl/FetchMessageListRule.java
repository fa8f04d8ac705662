/*
 * Checks that a fetch-message-list tag names at least one of its three instance identifiers before
 * it is used. validate first rejects a null or wrongly typed argument. It then looks up the one
 * strategy that the static map holds under this class and asks it to judge the process instance,
 * activity instance and work item ids together. A false answer or a missing strategy ends in
 * DataValidateException, and a normal return means the tag passed.
 */
package com.peldelia.workflow.web.taglib.validator.rule.impl;

import com.allavan.workflow.web.taglib.FetchMessageListTag;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.rule.IVRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.strategy.VFetchMessageListStrategy;

import java.util.HashMap;
import java.util.Map;

public class FetchMessageListRule implements IVRule{
	/**
	 * Shared by every instance and filled once when the class loads; its only key is this class
	 * itself.
	 */
	private static Map strategies = new HashMap();
	static{
		strategies.put(FetchMessageListRule.class, new VFetchMessageListStrategy());
	}
	
	/**
	 * 三元组校验策略, 对<workflow:fetchMessageListTag>自定义标签的三元组属性进行校验
	 * 校验通过, 说明符合标签使用规范									
	 * 校验失败, 抛出DataValidateException异常并打印提示信息	
	 * 
	 * @exception DataValidateException
	 */
	public void validate(Object object) throws DataValidateException {
		if(object == null){
			throw new DataValidateException("FetchMessageListTag can't be empty.");
		}
		else if(!(object instanceof FetchMessageListTag)){
			throw new DataValidateException("Cant'a cast Object to FetchMessageListTag");
		}
		
		FetchMessageListTag tag = (FetchMessageListTag)object;
		// The lookup uses the runtime class, so an instance of a subclass finds no entry and falls
		// through to the exception in the else branch.
		if(strategies.containsKey(this.getClass())){
			VFetchMessageListStrategy strategy = (VFetchMessageListStrategy) strategies.get(this.getClass());
			if(!strategy.three_election(tag.getProcessInstID(), tag.getActivityInstID(), tag.getWorkItemID())){
				throw new DataValidateException("at least one of the attributes (processInstId、activityInstId、workItemId) requeried.");
			}
			else{
				return ;
			}
		}
		else{
			throw new DataValidateException("The " + this.getClass() + "doesn't match FetchMessageListTag rule.");
		}
		
	}
	

}
