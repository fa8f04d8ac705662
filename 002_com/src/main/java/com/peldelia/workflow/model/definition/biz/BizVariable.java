/*
 * Describes a data expression with an identifier, a name, an XPath string and a free-text note. It
 * is filled through the three-argument constructor or through setters after the empty one.
 */
package com.peldelia.workflow.model.definition.biz;

import java.io.Serializable;

/**
 * 数据表达式<br/>
 * 
 */
public class BizVariable implements Serializable{
	
	private static final long serialVersionUID = -8911110365287026262L;
	
	private String variableUUID;	
	private String variableName;
	private String xpath;
	
	//备注说明
	private String description;
	
	
	/**
	 * Leaves every field null until the setters run.
	 */
	public BizVariable(){
		
	}
	
	/**
	 * 初始化
	 * @param variableUUID
	 * @param variableName
	 * @param xpath
	 */
	public BizVariable(String variableUUID,String variableName,String xpath){
		// The description is not part of this constructor and stays null until setDescription is
		// called.
		this.variableUUID = variableUUID;
		this.variableName = variableName;
		this.xpath = xpath;
	}

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}

	public String getVariableUUID() {
		return variableUUID;
	}

	public void setVariableUUID(String variableUUID) {
		this.variableUUID = variableUUID;
	}

	public String getXpath() {
		return xpath;
	}

	public void setXpath(String xpath) {
		this.xpath = xpath;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
