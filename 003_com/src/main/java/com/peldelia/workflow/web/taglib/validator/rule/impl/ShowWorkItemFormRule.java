/*
 * Checks that an object is a ShowWorkItemFormTag and that the registered strategy accepts its work
 * item ID and activity instance ID, throwing DataValidateException otherwise. The strategy lives
 * in a static map keyed by this rule's class and is looked up by getClass() on each call.
 */
package com.peldelia.workflow.web.taglib.validator.rule.impl;

import com.allavan.workflow.web.taglib.ShowWorkItemFormTag;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.rule.IVRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.strategy.VShowWorkItemFormStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 显示待办工作项表单校验规则</p>
 */

@SuppressWarnings("unchecked")
public class ShowWorkItemFormRule implements IVRule {
	
	private static Map strategies = new HashMap();

	static {
		strategies.put(ShowWorkItemFormRule.class,
				new VShowWorkItemFormStrategy());
	}

	public void validate(Object object) throws DataValidateException {
		if (object == null) {
			throw new DataValidateException(
					"ShowWorkItemFormTag can't be empty.");
		}
		if (!(object instanceof ShowWorkItemFormTag)) {
			throw new DataValidateException(
					"Cant'a cast Object to ShowWorkItemFormTag");
		}
		ShowWorkItemFormTag tag = (ShowWorkItemFormTag) object;
		if (strategies.containsKey(this.getClass())) {
			VShowWorkItemFormStrategy strategy = (VShowWorkItemFormStrategy) strategies
					.get(this.getClass());
			// A false result from alternative is reported as both IDs missing.
			if (!strategy.alternative(tag.getWorkItemID(),
					tag.getActivityInstID())) {
				throw new DataValidateException(
						"workItemID or activityInstID can not be null both.");
			}
		} else {
			// Reached when a subclass calls validate, since only this exact class is a key.
			throw new DataValidateException("The " + this.getClass()
					+ "doesn't match ShowWorkItemFormTag rule.");
		}
	}
}
