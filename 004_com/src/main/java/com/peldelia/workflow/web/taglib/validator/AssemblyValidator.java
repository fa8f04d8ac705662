/*
 * Runs validation rules on tag objects through one shared instance, either by resolving a numeric
 * handler to a rule held by VRuleAssemblerJavaFactory or by using a rule passed in. The instance
 * is created in the static block and kept in a map keyed by class name, which getInstance reads
 * under the class lock.
 */
package com.peldelia.workflow.web.taglib.validator;

import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.web.taglib.validator.assembler.VRuleAssemblerJavaFactory;
import com.peldelia.workflow.web.taglib.validator.rule.IVRule;

import java.util.HashMap;

/**
 * <p>Description: 数据校验器</p>
 */

@SuppressWarnings("unchecked")
public class AssemblyValidator implements IValidator {
	
	private static Logger log = LoggerFactory.getLogger(AssemblyValidator.class);
	
	private static HashMap m_singleton = null;
	
	static {
		m_singleton = new HashMap();
		AssemblyValidator validator = new AssemblyValidator();
		m_singleton.put(validator.getClass().getName(), validator);
	}
	
	private AssemblyValidator() {
	}
	
	public static synchronized IValidator getInstance() {
		String classname = AssemblyValidator.class.getName();
		// Reflection is tried only when the map holds no instance; if it fails, the warning is
		// logged and null is returned.
		if (m_singleton.get(classname) == null) {
			try {
				m_singleton.put(classname, Class.forName(classname)
						.newInstance());
			} catch (Exception e) {
				if (log.isWarnEnabled()) {
					log.warn(null, e);					
				}
			}
		}
		return (AssemblyValidator) m_singleton.get(classname);
	}

	public void validate(Object object, long hanlder)
			throws DataValidateException {
		IVRule rule = VRuleAssemblerJavaFactory.lookupVRule(hanlder);
		// An unregistered handler yields null, which is turned into an exception here.
		if (rule == null) {
			throw new DataValidateException(
					"no availiable validation rule was found");
		}
		rule.validate(object);
	}

	public void validate(Object object, IVRule rule) throws Exception {
		// A null rule passes silently.
		if (rule != null) {
			rule.validate(object);
		}
	}
}
