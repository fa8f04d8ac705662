/*
 * Carries a business rule: identity, name, type, catalog, an accumulated result string, its list
 * of entries and a list of referenced resources. The full constructor fills all of these except
 * the description and reference list. The no-argument constructor leaves every field null so that
 * setters can fill it. The reference list is created on first read, while the entry list stays
 * null until given.
 */
package com.peldelia.workflow.model.definition.biz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 表示从业务平台读到的规则<br>
 *	包括规则名称:ruleName，规则唯一标识:ruleUUID，规则类型：规则的复杂程度<br>
 *	规则的ruleType分为：单条/多条<br>
 *	规则的内容包括条件表达式，结果表达式
 */
public class BizRule implements Serializable{
	
	private static final long serialVersionUID = 5362364076899552206L;
	
	//规则名
	private String ruleName;
	
	//规则类型
	private String ruleType;
	
	//ruleUUID
	private String ruleUUID ;
	
	//规则描述
	private String description;
	
	//引用资源列表
	private List<BizResource> referenceList;
	
	//规则明细列表
	List<BizContent> contentList;
	
	//规则目录UUID
	private String catalogUUID ;
	
	//规则累加结果
	private String addUp ;	
	
	
	
	public BizRule(){
	}
	
	/**
	 * 初始化
	 * @param ruleUUID 规则唯一标识
	 * @param ruleName 规则名
	 * @param ruleType 规则类型：单条/多条
	 * @param catalogUUID 
	 * @param addUp
	 * @param contentList
	 */
	public BizRule(String ruleUUID ,String ruleName,String ruleType,String catalogUUID,String addUp,List<BizContent> contentList){
		this.ruleUUID = ruleUUID;
		this.ruleName = ruleName;
		this.ruleType = ruleType;
		this.catalogUUID = catalogUUID;
		this.addUp = addUp;
		// The caller's list is kept by reference, so later changes to it show up in this rule.
		this.contentList = contentList;
	}
	
	/**
	 * 获得规则的来源
	 * @return
	 */
	public String getProvider() {
		// Returns the same fixed source tag whatever the rule's fields hold.
		return "BPSRULE";
	}

	public String getCatalogUUID() {
		return catalogUUID;
	}

	public void setCatalogUUID(String catalogUUID) {
		this.catalogUUID = catalogUUID;
	}

	public List<BizContent> getContentList() {
		return contentList;
	}

	public void setContentList(List<BizContent> contentList) {
		this.contentList = contentList;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public String getRuleType() {
		return ruleType;
	}
	
	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}

	public String getRuleUUID() {
		return ruleUUID;
	}
	
	public void setRuleUUID(String ruleUUID) {
		this.ruleUUID = ruleUUID;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public List<BizResource> getReferenceList() {
		// Creates and stores an empty list on first read, so callers can add references through
		// the returned list without calling setReferenceList. Passing null to the setter brings
		// this back on the next read.
		if(referenceList!=null){
			return referenceList;
		}
		this.referenceList = new ArrayList<BizResource>();
		return this.referenceList;
	}

	public void setReferenceList(List<BizResource> referenceList) {
		this.referenceList = referenceList;
	}

	public String getAddUp() {
		return addUp;
	}

	public void setAddUp(String addUp) {
		this.addUp = addUp;
	}

}
