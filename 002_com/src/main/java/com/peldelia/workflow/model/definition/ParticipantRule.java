/*
 * Holds the two parts of a participant rule: the business resource it refers to and the resolver
 * object for it. Both are set and read through plain accessors with no checks, so either may be
 * null until it is set.
 */
package com.peldelia.workflow.model.definition;

import com.peldelia.workflow.model.definition.biz.BizResource;
import com.peldelia.workflow.model.exp.IParticipantRuleResolver;

import java.io.Serializable;

public class ParticipantRule implements Serializable {
	private static final long serialVersionUID = -7803683777211996031L;
	// 参与者规则对应的业务工件信息
	private BizResource participantRuleResource ;
	
	// 参与者解释器
	private IParticipantRuleResolver participantRuleResolver;

	public BizResource getParticipantRuleResource() {
		return participantRuleResource;
	}

	public void setParticipantRuleResource(BizResource participantRuleResource) {
		this.participantRuleResource = participantRuleResource;
	}

	public IParticipantRuleResolver getParticipantRuleResolver() {
		return participantRuleResolver;
	}

	public void setParticipantRuleResolver(IParticipantRuleResolver participantRuleResolver) {
		this.participantRuleResolver = participantRuleResolver;
	}
	
}
