/*
 * Holds three values for iterating work items over a collection: the collection variable's name,
 * the object being iterated and that object's xpath in the parsing context. Nothing is checked,
 * and each field stays null until its setter runs.
 */
package com.peldelia.workflow.model;

public class MultiWiIterationInfo {
	
	/**
	 * 工作项迭代数据集合变量名称
	 */
	private String iterationVarName;
	
	/**
	 * 迭代变量的对象
	 */
	private Object iteratedObject;
	
	/**
	 * 迭代变量所在解析ctx中的xpath
	 */
	private String iteratedObjectXpath;
	
	public MultiWiIterationInfo() {
		
	}	
	public String getIterationVarName() {
		return iterationVarName;
	}
	
	public void setIterationVarName(String iterationVarName) {
		this.iterationVarName = iterationVarName;
	}
	
	public Object getIteratedObject() {
		return iteratedObject;
	}
	
	/**
	 * Accepts any object, null included, so readers must cast what they get back.
	 */
	public void setIteratedObject(Object iteratedObject) {
		this.iteratedObject = iteratedObject;
	}
	
	public String getIteratedObjectXpath() {
		return iteratedObjectXpath;
	}
	
	public void setIteratedObjectXpath(String iteratedXpath) {
		this.iteratedObjectXpath = iteratedXpath;
	}
}
