/* Stand-in for the workflow engine: which work items of a person a work-list query takes (ALL, PUBLIC, PRIVATE).
 * The same thing as com.allavan.workflow.web.taglib.TaskProperty (003_com), which the engine cannot see. */
package com.peldelia.workflow.task.api.sql;

import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.commons.utility.StringUtil;

import java.util.HashSet;
import java.util.Set;

public class TaskProperty {
	private static final String COMPETE_ALL = "ALL";
	private static final String COMPETE_PUBLIC = "PUBLIC";
	private static final String COMPETE_PRIVATE = "PRIVATE";
	private Set<String> condSet = new HashSet<String>();

	/**
	 * 初始化属性，如 "PUBLIC,PRIVATE"
	 */
	public void parse(String str) {
		String[] condArr = StringUtil.splitStr(str, ",");
		condSet = new HashSet<String>();
		for (int i = 0; i < condArr.length; i++) {
			String condi = condArr[i];
			if (!COMPETE_ALL.equals(condi) && !COMPETE_PUBLIC.equals(condi) && !COMPETE_PRIVATE.equals(condi)) {
				throw new WFRuntimeException("Error TaskProperty:" + condi);
			}
			condSet.add(condi);
		}
	}

	public boolean isAll() {
		return condSet.contains(COMPETE_ALL);
	}

	public boolean isPublic() {
		return condSet.contains(COMPETE_PUBLIC) || condSet.contains(COMPETE_ALL);
	}

	public boolean isPrivate() {
		return condSet.contains(COMPETE_PRIVATE) || condSet.contains(COMPETE_ALL);
	}
}
