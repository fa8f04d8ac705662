/*
 * Validates a select-agent-participant tag with a strategy registered under this class. hiddenType
 * is always passed to the strategy. genScript, maxNum, selectTypes and flatToLeaf are then each
 * checked only when non-null, in that order. Null or wrongly typed input, a missing strategy or a
 * failed check throws DataValidateException at the first problem, and returning normally means
 * every check passed.
 */
package com.peldelia.workflow.web.taglib.validator.rule.impl;

import com.allavan.workflow.web.taglib.SelectAgentParticipantTag;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.rule.IVRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.strategy.VSelectAgentParticipantStrategy;

import java.util.HashMap;
import java.util.Map;

public class SelectAgentParticipantRule implements IVRule{
	private static Map strategies = new HashMap();
	static{
		// Filled once at class load; the single key is this exact class, which the runtime-class
		// lookup in validate depends on.
		strategies.put(SelectAgentParticipantRule.class, new VSelectAgentParticipantStrategy());
	}
	
	/**
	 * 三元组校验策略,对自定标签<workflow:selectAgentParticipantTag>的属性进行校验
	 * 校验通过, 说明属性符合标签的使用规范
	 * 校验不通过, 抛出DataValidateException异常并打印错误信息
	 * 
	 * @exception DataValidateException
	 */
	public void validate(Object object) throws DataValidateException{
		if(object == null){
			throw new DataValidateException("SelectAgentParticipantTag can't be empty.");
		}else if(!(object instanceof SelectAgentParticipantTag)){
			throw new DataValidateException("Cant'a cast Object to SelectAgentParticipantTag");
		}
		
		SelectAgentParticipantTag tag = (SelectAgentParticipantTag)object;
		if(strategies.containsKey(this.getClass())){
			VSelectAgentParticipantStrategy strategy = (VSelectAgentParticipantStrategy) strategies.get(this.getClass());
			// The getter result goes to the strategy without a null test, so whether a missing
			// hiddenType is accepted depends on the strategy alone.
			if(!strategy.validateHiddenType(tag.getHiddenType())){
				throw new DataValidateException("the value of attribute hiddenType must match (id/ID、participant/PARTICIPANT).");
			}
			
			String genScript = tag.getGenScript();
			if(genScript != null){
				if(!strategy.validateGenScript(genScript)){
					throw new DataValidateException("the value of attribute genScript must match (true、false).");
				}
			}
			
			String maxNum = tag.getMaxNum();
			if(maxNum != null){
				if(!strategy.validateMaxNum(maxNum)){
					throw new DataValidateException("the value of attribute maxNum must be a number.");
				}
			}
			String selectTypes = tag.getSelectTypes();
			if(selectTypes != null){
				if(!strategy.validateSelectTypes(selectTypes)){
					throw new DataValidateException("the format of attribute selectTypes must match 'xxx,xxx,..'");
				}
			}
			
			// Optional like the three attributes before it: an unset flatToLeaf is skipped, and a
			// set one must satisfy the strategy.
			String flatToLeaf = tag.getFlatToLeaf();
			if(flatToLeaf != null){
				if(!strategy.validateFlatToLeaf(flatToLeaf)){
					throw new DataValidateException("the value of attribute flatToLeaf must match (true、false).");
				}
			}
		}else{
			// The message carries the runtime class, which identifies the subclass whose lookup
			// missed.
			throw new DataValidateException("The " + this.getClass() + "doesn't match SelectAgentParticipantTag rule.");
		}
	}
}
