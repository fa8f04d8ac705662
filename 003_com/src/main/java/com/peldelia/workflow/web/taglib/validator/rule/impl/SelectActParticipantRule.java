/*
 * Validates a select-activity-participant tag through a strategy registered for this class. The
 * checks run in a fixed order and stop at the first failure. The activity and process ids go to
 * the strategy's alternative test together, and hiddenType is always checked. genScript, maxNum
 * and selectTypes are checked only when they are set.
 */
package com.peldelia.workflow.web.taglib.validator.rule.impl;

import com.allavan.workflow.web.taglib.SelectActParticipantTag;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.rule.IVRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.strategy.VSelectActParticipantStrategy;

import java.util.HashMap;
import java.util.Map;

public class SelectActParticipantRule implements IVRule{
	private static Map strategies = new HashMap();
	static{
		// The only entry, keyed by this class, so the lookup below succeeds only for an exact
		// SelectActParticipantRule instance.
		strategies.put(SelectActParticipantRule.class, new VSelectActParticipantStrategy());
	}
	
	/**
	 * 三元组校验策略, 对<workflow:selectActParticipantTag>标签属性进行校验,
	 * 		属性中需要符合特定的格式或者属于约定的取值范围内
	 * 校验通过,说明符合标签使用规范										
	 * 校验失败, 抛出DataValidateException, 并打印提示信息
	 * 
	 * @exception DataValidateException
	 */
	public void validate(Object object) throws DataValidateException {
		if(object == null){
			throw new DataValidateException("");
		}
		else if(!(object instanceof SelectActParticipantTag)){
			throw new  DataValidateException("");
		}
		SelectActParticipantTag tag = (SelectActParticipantTag)object;
		if(strategies.containsKey(this.getClass())){
			VSelectActParticipantStrategy strategy = (VSelectActParticipantStrategy) strategies.get(this.getClass());
			// The two ids are judged as a pair, so one of them alone being null is acceptable
			// whenever the strategy's pair test says so.
			if(!strategy.alternative(tag.getActivityID(), tag.getProcessID())){
				throw new DataValidateException("activityDefId or processDefId can not be null both.");
			}
			
			String hiddenType = tag.getHiddenType();
			// Unlike the later attributes, hiddenType reaches the strategy even when null, so only
			// the strategy decides whether a missing value is allowed.
			if(!strategy.validateHiddenType(hiddenType)){
				throw new DataValidateException("hiddentype must be 'id' or 'participant'");
			}
		
			String genScript = tag.getGenScript();
			// The null test comes first in the condition, so the strategy never sees a null
			// genScript; maxNum and selectTypes below short-circuit the same way.
			if(genScript != null && !strategy.validateGenScript(genScript)){
				throw new DataValidateException("the value of genscript should be 'true' or 'false'");
			}
			String maxNum = tag.getMaxNum();
			if(maxNum != null && !strategy.validateMaxNum(maxNum)){
				throw new DataValidateException("maxNum should be a number");
			}
		
			String selectTypes = tag.getSelectTypes();
			if(selectTypes != null && !strategy.validateSelectTypes(selectTypes)){
				throw new DataValidateException("the format of attribute selectTypes must match 'xxx,xxx,..'");
			}
			
		}
		else{
			throw new DataValidateException("");
		}
		
	}
	

	
}
