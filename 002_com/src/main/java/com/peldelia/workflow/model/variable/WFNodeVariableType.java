/*
 * Describes a DOM Node variable of category "node" with no type alias. serialize, deserialize and
 * deepCopy all return the value itself, so a copy shares the node with the original.
 * registerTypeMapping maps the variable's xpath key to the Node class name in the data context.
 */
package com.peldelia.workflow.model.variable;

import com.allavan.data.datacontext.IDataContext;

import org.w3c.dom.Node;

/**
 * 用于描述DOM格式的变量类型
 * 
 *
 */
public class WFNodeVariableType implements IWFVariableType {

	public String getCategoryName() {
		return "node";
	}

	public Object deepCopy(Object value) {
		return value;
	}

	public Object deserialize(Object value) {
		return value;
	}

	public String getEOSTypeAlias() {
		return null;
	}

	public Class getJavaTypeClass() {
		return Node.class;
	}

	public String getJavaTypeName() {
		return Node.class.getName();
	}

	public boolean matchCategory(String category) {
		return "node".equals(category);
	}

	public Object serialize(Object value) {
		return value;
	}

	/**
	 * Returns true for null, for a Node and for any other value alike.
	 */
	public boolean validate(Object value) {
		if(value==null){
			return true;
		}
		if(value instanceof Node){
			return true;
		}
		return true;
	}

	public boolean isArray(){
		return false;
	}
	
	public boolean isPrimitive() {
		return false;
	}

	public boolean isInner() {
		return false;
	}
	
	//注册runtime的变量类型
	public void registerTypeMapping(IDataContext context,String varName){
		context.addTypeMapping("xpath:/"+varName, "java:"+getJavaTypeName());
	}
	
	
}
