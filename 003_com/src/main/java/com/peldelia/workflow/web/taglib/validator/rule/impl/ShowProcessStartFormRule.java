/*
 * Validates an object given to a show-process-start-form tag by rejecting null and anything that
 * is not a ShowProcessStartFormTag, each with a DataValidateException. A static map keyed by rule
 * class holds the strategy, and validate looks it up with getClass(), so a subclass that is not
 * itself a key is rejected.
 */
package com.peldelia.workflow.web.taglib.validator.rule.impl;

import com.allavan.workflow.web.taglib.ShowProcessStartFormTag;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.rule.IVRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.strategy.VShowProcessStartFormStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 启动流程显示表单校验规则</p>
 */

@SuppressWarnings({ "unchecked", "unused" })
public class ShowProcessStartFormRule implements IVRule {
	
	// Shared by every instance and filled once when the class loads; its keys are Class objects.
	private static Map strategies = new HashMap();

	static {
		strategies.put(ShowProcessStartFormRule.class,
				new VShowProcessStartFormStrategy());
	}

	public void validate(Object object) throws DataValidateException {
		if (object == null) {
			throw new DataValidateException(
					"ShowProcessStartFormTag can't be empty.");
		}
		if (!(object instanceof ShowProcessStartFormTag)) {
			throw new DataValidateException(
					"Cant'a cast Object to ShowProcessStartFormTag");
		}
		ShowProcessStartFormTag tag = (ShowProcessStartFormTag) object;
		if (strategies.containsKey(this.getClass())) {
			VShowProcessStartFormStrategy stragety = (VShowProcessStartFormStrategy) strategies
					.get(this.getClass());
		} else {
			throw new DataValidateException("The " + this.getClass()
					+ "doesn't match ShowProcessStartFormTag rule.");
		}
	}
}
