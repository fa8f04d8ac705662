/*
 * Validates a select-participant tag against a strategy stored under this class in a static map.
 * After null and type checks, hiddenType is always handed to the strategy. genScript, maxNum and
 * selectTypes are checked only when present, in that order. The first failure throws
 * DataValidateException, and a normal return means the tag passed every applicable check.
 */
package com.peldelia.workflow.web.taglib.validator.rule.impl;

import com.allavan.workflow.web.taglib.SelectParticipantTag;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.rule.IVRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.strategy.VSelectParticipantStrategy;

import java.util.HashMap;
import java.util.Map;

public class SelectParticipantRule implements IVRule{
	/**
	 * One entry, created when the class loads and keyed by this class; every instance shares it.
	 */
	private static Map strategies = new HashMap();
	
	static{
		strategies.put(SelectParticipantRule.class, new VSelectParticipantStrategy());
	}
	/**
	 * 三元组校验策略, 对<workflow:selectParticipantTag>标签属性进行校验,
	 * 		属性中需要符合特定的格式或者属于约定的取值范围内
	 * 校验通过,说明符合标签使用规范										
	 * 校验失败, 抛出DataValidateException, 并打印提示信息
	 * 
	 * @exception DataValidateException
	 */
	public void validate(Object object) throws DataValidateException {
		if(object == null){
			throw new DataValidateException("SelectParticipantTag can't be empty.");
		}else if(!(object instanceof SelectParticipantTag)){
			throw new DataValidateException("Cant'a cast Object to SelectParticipantTag");
		}
		SelectParticipantTag tag = (SelectParticipantTag)object;
		
		// Uses the runtime class as the key, so a subclass instance finds nothing and ends in the
		// else branch.
		if(strategies.containsKey(this.getClass())){
			VSelectParticipantStrategy strategy = (VSelectParticipantStrategy) strategies.get(this.getClass());
			String hiddenType = tag.getHiddenType();
			// No null test here, so an unset hiddenType is judged by the strategy rather than
			// skipped.
			if(!strategy.validateHiddenType(hiddenType)){
				throw new DataValidateException("the value of attribute hiddenType must match (id/ID、participant/PARTICIPANT).");
			}
			
			String genScript = tag.getGenScript();
			// An unset genScript is skipped; maxNum and selectTypes below are treated the same
			// way.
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
		}
		else{
			throw new DataValidateException("The " + this.getClass() + "doesn't match SelectParticipantTag rule.");
		}
	}
	
	
}
