package com.peldelia.workflow.web.taglib.validator.rule.impl.strategy;

/**
 * @description：此标签的属性具有特殊的配对的约束关系，提供者标签的校验的逻辑规范.
 *
 */

public class VFetchMessageListStrategy {
	
	/**
	 * 待提取工项的分类、绑定定点、绑定动态参数，必须存在其中一种.
	 * @param userId userId
	 * @param roleId roleId
	 * @param activeRefId activeRefId
	 * @return boolean
	 */
	public boolean three_election(String userId, String roleId, String activeRefId) {
		// Whitespace-only values count as empty because of trim(); e.g. userId "  " with the other
		// two null returns false. Null is checked before trim is called.
		boolean regxp1 = (userId != null && !userId.trim().equals("")); 
		boolean regxp2 = (roleId != null && !roleId.trim().equals(""));  
		boolean regxp3 = (activeRefId != null && !activeRefId.trim().equals("")); 
		//三个属性中至少要有一个非空
		if(regxp1 || regxp2 || regxp3) {
			return true;
		}
		return false;
	}
}
