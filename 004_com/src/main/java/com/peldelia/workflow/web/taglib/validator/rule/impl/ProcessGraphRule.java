/*
 * Checks that an object is a ProcessGraphTag and that the VProcessGraphStrategy stored for this
 * class accepts its process definition ID, process instance ID and zoom value. The checks run in
 * that order and stop at the first failure; every failure, including a missing strategy entry,
 * throws DataValidateException with an empty message.
 */
package com.peldelia.workflow.web.taglib.validator.rule.impl;

import com.allavan.workflow.web.taglib.ProcessGraphTag;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.rule.IVRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.strategy.VProcessGraphStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 流程节点图校验规则</p>
 */

@SuppressWarnings({ "unchecked", "unused" })
public class ProcessGraphRule implements IVRule {
	
	private static Map strategies = new HashMap();

	static {
		strategies.put(ProcessGraphRule.class, new VProcessGraphStrategy());
	}

	public void validate(Object object) throws DataValidateException {
		if (object == null) {
			throw new DataValidateException("");
		}
		if (!(object instanceof ProcessGraphTag)) {
			throw new DataValidateException("");
		}
		ProcessGraphTag tag = (ProcessGraphTag) object;
		if (strategies.containsKey(this.getClass())) {
			VProcessGraphStrategy strategy = (VProcessGraphStrategy) strategies
					.get(this.getClass());
			/* 验证processDefId */
			String processDefId = tag.getProcessID();
			// Each ID is checked only when StringUtil.isNotNullAndBlank accepts it, so IDs it
			// rejects are not validated.
			if (StringUtil.isNotNullAndBlank(processDefId)) {
				if (!strategy.validateProcessDefId(processDefId)) {
					throw new DataValidateException("");
				}
			}
			/* 验证processInstId */
			String processInstId = tag.getProcessInstID();
			if (StringUtil.isNotNullAndBlank(processInstId)) {
				if (!strategy.validateProcessInstId(processInstId)) {
					throw new DataValidateException("");
				}
			}
			/* 验证zoomQuotiety */
			String zoomQuotiety = tag.getZoomQuotiety();
			// Unlike the IDs, the zoom value is checked for any non-null string, even an empty
			// one.
			if (zoomQuotiety != null) {
				if (!strategy.validateZoomQuotiety(zoomQuotiety)) {
					throw new DataValidateException("");
				}
			}
		} else {
			throw new DataValidateException("");
		}
	}
}
