/*
 * Validates a work-item-action tag by passing its type attribute to a strategy registered for this
 * class. A null argument, a wrongly typed argument, a missing strategy or a type the strategy
 * rejects each throws DataValidateException. A normal return means the type was accepted.
 */
package com.peldelia.workflow.web.taglib.validator.rule.impl;

import com.allavan.workflow.web.taglib.WorkItemActionTag;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.rule.IVRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.strategy.VWorkItemActionStrategy;

import java.util.HashMap;
import java.util.Map;

public class WorkItemActionRule implements IVRule{
	private static Map strategies = new HashMap();
	static{
		// Filled once at class load with a single strategy keyed by this class.
		strategies.put(WorkItemActionRule.class, new VWorkItemActionStrategy());
	}
	
	/** 
	 * 校验<workflow:workitemActionTag>标签属性type方式
	 * 校验通过，说明属性type方式符合规范
	 * 校验失败，抛出DataValidateException并附带提示信息
	 * 
	 * @exception DataValidateException
	 */
	public void validate(Object object) throws DataValidateException {
		if(object == null){
			throw new DataValidateException("WorkItemActionTag can't be empty.");
		}else if(!(object instanceof WorkItemActionTag)){
			throw new DataValidateException("Cant'a cast Object to WorkItemActionTag");
		}
		WorkItemActionTag tag = (WorkItemActionTag)object;
		
		if(strategies.containsKey(this.getClass())){
			VWorkItemActionStrategy strategy = (VWorkItemActionStrategy) strategies.get(this.getClass());
			String type = tag.getType();
			// type has no null test, so the strategy alone decides whether an unset type is
			// accepted.
			if(!strategy.validateType(type)){
				throw new DataValidateException("the value of attribute type must match (CANCELGET,GET,SUBMIT,DELEGATE,WITHDRAW,HELP,REJECT,REDO)");
			}
		}
		else{
			throw new DataValidateException("The " + this.getClass() + "doesn't match WorkItemActionTag rule.");
		}
	}
	
}
