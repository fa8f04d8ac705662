/*
 * Describes one process data field by its name, type class, data type, array flag and initial
 * value text, and lazily builds two values from them: a variable type from the factory and a
 * deserialized initial object. The dataType and typeClass setters clear the cached type, and
 * setInitialValue clears the cached object, so the next getter call rebuilds it.
 */
package com.peldelia.workflow.model.definition;

import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.model.variable.IWFVariableType;
import com.peldelia.workflow.model.variable.WFVariableTypeFactory;

import java.io.Serializable;

/**
 * 
 * 流程相关数据 provide the relative data bean
 */
public class RelativeDataField implements Serializable{
	

	private static final long serialVersionUID = 5015753550298540941L;
	
	/**
	 * For the object attribute initial value, use the same object reference.
	 */
	public static final Object EMPTY_OBJECT = new Object();
	
	private String description = "";//描述

	private String typeClass = "";//类型类别，"node"按"pojo"处理

	private String dataType = "";//数据类型

	private String name = "";//名称

	private String initialValue = "";//初始值

	private boolean isArray = false;	
	
	private IWFVariableType wfvariabletype = null;
	
	/**
	 * Transient, so it is null after deserialization and getInitialObject rebuilds it from
	 * initialValue.
	 */
	private transient Object initialObject = null;
	
	public IWFVariableType getWfvariabletype() {
		// Built once from typeClass, dataType and isArray; a ClassNotFoundException is rethrown
		// unchecked as WFRuntimeException.
		if (wfvariabletype == null) {
			try {
				wfvariabletype = WFVariableTypeFactory.createVariableType(typeClass, dataType, isArray);
			} catch (ClassNotFoundException e) {
				throw new WFRuntimeException(e);
			}
		}
		return wfvariabletype;
	}
	public void setWfvariabletype(IWFVariableType wfvariabletype) {
		this.wfvariabletype = wfvariabletype;
	}
	
	public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
		this.wfvariabletype = null;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getInitialValue() {
		return initialValue;
	}
	public void setInitialValue(String initialValue) {
		this.initialValue = initialValue;
		this.initialObject = null;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTypeClass() {
		return typeClass;
	}
	public void setTypeClass(String typeClass) {
		// Stores "node" as "pojo", so getTypeClass never returns "node"; the cached type is then
		// cleared so it is rebuilt.
		if("node".equals(typeClass)){
			this.typeClass = "pojo";
		}else{
			this.typeClass = typeClass;
		}
		this.wfvariabletype = null;
	}
	
	public Object getInitialObject(){
		if(this.initialObject == null){
			// Null or empty text caches the shared EMPTY_OBJECT marker; otherwise the text is
			// parsed by a primitive type built from dataType alone.
			if(this.initialValue == null || this.initialValue.equals("")){
				this.initialObject = EMPTY_OBJECT;
			}else{
				IWFVariableType tp = WFVariableTypeFactory.createPrimitiveVariable(dataType);
				this.initialObject = tp.deserialize(this.initialValue);
			}
		}
		return this.initialObject;
	}
	public boolean isArray() {
		return isArray;
	}
	public void setArray(boolean isArray) {
		this.isArray = isArray;
	}
}
