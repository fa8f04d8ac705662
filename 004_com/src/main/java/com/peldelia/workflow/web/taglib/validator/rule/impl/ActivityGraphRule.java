/*
 * Checks that an object is an ActivityGraphTag and, when StringUtil.isNotNullAndBlank accepts its
 * activity type, that the VActivityGraphStrategy stored for this class accepts it too. Every
 * failure throws DataValidateException with an empty message.
 */
package com.peldelia.workflow.web.taglib.validator.rule.impl;

import com.allavan.workflow.web.taglib.ActivityGraphTag;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.rule.IVRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.strategy.VActivityGraphStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 活动节点图校验规则</p>
 */

@SuppressWarnings({ "unchecked", "unused" })
public class ActivityGraphRule implements IVRule {
	
	private static Map strategies = new HashMap();

	static {
		strategies.put(ActivityGraphRule.class, new VActivityGraphStrategy());
	}
	
	public void validate(Object object) throws DataValidateException {
		if (object == null) {
			throw new DataValidateException("");
		}
		if (!(object instanceof ActivityGraphTag)) {
			throw new DataValidateException("");
		}
		ActivityGraphTag tag = (ActivityGraphTag) object;
		// If this class has no strategy entry, as for a subclass, the check passes without error.
		if (strategies.containsKey(this.getClass())) {
			VActivityGraphStrategy strategy = (VActivityGraphStrategy) strategies
					.get(this.getClass());
			String activityType = tag.getActivityType();
			// The strategy is consulted only when StringUtil.isNotNullAndBlank accepts the type.
			if (StringUtil.isNotNullAndBlank(activityType)) {
				if (!strategy.validateActivityType(activityType)) {
					throw new DataValidateException("");
				}
			}
		}
	}
}
