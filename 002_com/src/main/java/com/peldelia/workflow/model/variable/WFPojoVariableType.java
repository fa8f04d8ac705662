/*
 * Describes a variable holding an object of the class given at construction, category "pojo",
 * converted to and from strings by an XMLSerializer. deepCopy round-trips a value through
 * serialize and deserialize, except for lists. A list is rebuilt item by item, and each item is
 * copied by the type WFVariableTypeFactory matches to it. validate and deepCopy both treat the
 * constructor's class as the accepted type.
 */
package com.peldelia.workflow.model.variable;

import com.allavan.data.datacontext.IDataContext;
import com.allavan.data.serialize.XMLSerializer;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.model.variable.exception.WFVariableSerializerException;

import java.util.List;

public class WFPojoVariableType implements IWFVariableType {
	
	private Class variableType;
	
	/**
	 * Protected so subclasses such as WFListVariableType use the same serializer; each variable
	 * type instance creates its own.
	 */
	protected XMLSerializer serializer = new XMLSerializer();
	
	public WFPojoVariableType(Class varType){
		this.variableType = varType;
	}
	
	public String getCategoryName() {
		return "pojo";
	}

	public String getEOSTypeAlias() {
		return this.variableType.getName();
	}

	public Class getJavaTypeClass() {
		return this.variableType;
	}

	public String getJavaTypeName() {
		return this.variableType.getName();
	}

	public boolean matchCategory(String category) {
		return "pojo".equals(category);
	}

	public Object serialize(Object value) {
		try{
			return serializer.marshallToString(value);
		}catch (Exception e) {
			throw new WFVariableSerializerException(e);
		}
	}

	public Object deepCopy(Object value) {
		if(value==null){
			return null;
		}
		//当需要拷贝的对象是List列表时使用逐项循环拷贝的方式
		if(value instanceof List){
			try {
				// The copy is created reflectively, so the list class needs an accessible
				// no-argument constructor; any failure, including a failed item copy, is wrapped
				// in WFRuntimeException.
				List newList = (List)value.getClass().newInstance();
				List oldList = (List)value;
				for(Object item:oldList){
					IWFVariableType realType = WFVariableTypeFactory.createVariableAutoMatch(item);
					newList.add(realType.deepCopy(item));
				}
				return newList;
			} catch (Exception e) {
				throw new WFRuntimeException(e);
			}
		}
		// A non-null value of an unrelated class gives null rather than a copy.
		if(!this.getJavaTypeClass().isAssignableFrom(value.getClass())){
			return null;
		}
		Object serialize = serialize(value);
		return deserialize(serialize);
	}

	public Object deserialize(Object value) {
		if(value instanceof String){
			try {
				return serializer.unmarshall((String)value);
			} catch (Exception e) {
				throw new WFVariableSerializerException(e);
			}
		}
		// Non-string input, including null, deserializes to null.
		return null;
	}

	public boolean validate(Object value) {
		if(value==null){
			return true;
		}
		return this.getJavaTypeClass().isAssignableFrom(value.getClass());
	}

	public boolean isArray() {
		return false;
	}

	public boolean isPrimitive() {
		return false;
	}

	public boolean isInner() {
		return false;
	}

	public void registerTypeMapping(IDataContext context, String varName) {
		context.addTypeMapping("xpath:/"+varName, "java:"+getJavaTypeName());
	}

}
