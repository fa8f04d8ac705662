/*
 * Describes a list-typed POJO variable stored as XML. serialize wraps the list in a map keyed by
 * the element class name. deserialize unwraps the entry under that same key, so both ends need the
 * same component type. deepCopy round-trips through the two.
 */
package com.peldelia.workflow.model.variable;

import com.peldelia.workflow.model.variable.exception.WFVariableSerializerException;

import java.util.HashMap;

/**
 * 用于描述对象的列表变量类型（如：List<String>,List<User>,List<?>..）
 * <p>列表类型对于POJO的定义过于复杂（例如List<List<User>>），实现为泛型可能性较小，暂时以Object作为默认的</p>
 * 
 *
 */
public class WFListVariableType extends WFPojoVariableType {
	
	/**
	 * Element class, which stays Object when the one-argument constructor is used; its name is the
	 * map key shared by serialize and deserialize.
	 */
	private Class componentType = Object.class;
	
	public WFListVariableType(Class varType) {
		super(varType);
	}
	
	public WFListVariableType(Class varType,Class componentType) {
		super(varType);
		this.componentType = componentType;
	}
	
	public Class getComponentType() {
		return componentType ;
	}
	
	@Override
	public Object serialize(Object value) {
		// Null, or a value not assignable to the variable's class, falls back to plain POJO
		// serialization without the map wrapper.
		if(value == null || !this.getJavaTypeClass().isAssignableFrom(value.getClass())){
			return super.serialize(value);
		}
		try{
			HashMap map = new HashMap();
			map.put(this.getComponentType().getName(), value);
			return this.serializer.marshallToString(map);
		}catch (Exception e) {
			throw new WFVariableSerializerException(e);
		}
	}
	@Override
	public Object deepCopy(Object value) {
		if(value == null){
			return null;
		}
		// Unlike the inherited item-by-item list copy, the copy here comes from the map-wrapped
		// XML form.
		Object serialize = serialize(value);
		return deserialize(serialize);
	}
	@Override
	public Object deserialize(Object value) {
		if(value instanceof String){
			try{
				Object obj = this.serializer.unmarshall((String)value);
				// A result that is not a map, such as one written by the fallback path, is
				// returned as unmarshalled.
				if(obj instanceof HashMap){
					obj = ((HashMap)obj).get(this.getComponentType().getName());
				}
				return obj;
			}catch (Exception e) {
				throw new WFVariableSerializerException(e);
			}
		}
		return null;
	}
	
}
