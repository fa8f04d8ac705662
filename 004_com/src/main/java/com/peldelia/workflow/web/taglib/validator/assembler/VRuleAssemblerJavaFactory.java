/*
 * Keeps one shared instance of each validation rule class, keyed by a long handler, in a static
 * map. registerVRules fills the map through addVRule, which creates the instances by reflection.
 * lookupVRule then returns the stored instance, or null if that handler was never registered, so
 * registration must run first.
 */
package com.peldelia.workflow.web.taglib.validator.assembler;

import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.validator.rule.IVRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.ActivityGraphRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.ProcessGraphRule;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 运行期数据校验规则工厂类</p>
 */

@SuppressWarnings("unchecked")
public class VRuleAssemblerJavaFactory {
	
	private static Logger log = LoggerFactory.getLogger(VRuleAssemblerJavaFactory.class);
	
	/**
	 * Keys are autoboxed to Long, so a long passed to lookupVRule matches the value given to
	 * addVRule.
	 */
	private static Map rules = new HashMap();

	public static IVRule lookupVRule(long ruleHandler) {
		IVRule rule = null;
		if (rules.containsKey(ruleHandler)) {
			rule = (IVRule) rules.get(ruleHandler);					
		}
		return rule;
	}
	
	public static void addVRule(long ruleHandler, Class ruleClass) {
		try {
			// A null class is skipped, and the first registration for a handler wins; later calls
			// with the same handler are ignored.
			if (ruleClass != null && !rules.containsKey(ruleHandler)) {
				// This needs an accessible no-arg constructor. If creating the instance fails, the
				// handler stays unregistered and only a warning is logged.
				rules.put(ruleHandler, ruleClass.newInstance());					
			}
		} catch (InstantiationException e) {
			if (log.isWarnEnabled()) {
				log.warn(null, e);				
			}
		} catch (IllegalAccessException e) {
			if (log.isWarnEnabled()) {
				log.warn(null, e);				
			}
		}
	}
	
	/**
	 * 注册运行时数据校验规则
	 */
	public static void registerVRules() {
		addVRule(4520397738712649133L,
				ActivityGraphRule.class);
		addVRule(-812268501620008071L,
				ProcessGraphRule.class);
	}
}
