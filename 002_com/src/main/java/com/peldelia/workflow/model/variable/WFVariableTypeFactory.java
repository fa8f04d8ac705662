/*
 * Maps a type catalog and type name, or a runtime value, to an IWFVariableType descriptor. Catalog
 * "primitive" is looked up in the primitiveTypes table filled by the static block, "sdo" is
 * resolved through ExtendedTypeHelper, "pojo" loads a class by name, and "node" gives a node type.
 * The overloads then add layers: array wrapping first, then inner wrapping for certain
 * actual-value expressions. createVariableAutoMatch infers the same kinds of descriptors from a
 * value's class. The tables are reached through IWFVariableConstant and are filled when the class
 * initializes, before any lookup runs.
 */
package com.peldelia.workflow.model.variable;

import com.allavan.workflow.data.WFActivityDefine;
import com.allavan.workflow.data.WFActivityInst;
import com.allavan.workflow.data.WFProcessDefine;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFWorkItem;
import com.peldelia.ext.data.sdo.ExtendedType;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;

import commonj.sdo.DataObject;
import commonj.sdo.Type;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 功能: 创建(各种类型)流程变量类型对象的工厂类. <br>
 */
public class WFVariableTypeFactory
	implements IWFVariableConstant{
	
	// 根据类型目录和类型名称创建IWFVariableType
	public static IWFVariableType createVariableType(String catalog,String typeName) throws ClassNotFoundException {
		// The catalog literals are compared with equals, so a null or unknown catalog falls
		// through every branch and the method returns null.
		if("primitive".equals(catalog)) {
			return createPrimitiveVariable(typeName);
		}
		else if("sdo".equals(catalog)) {
			return createDataObjectVariable(typeName);
		}
		else if("pojo".equals(catalog)) {
			// Class.forName throws ClassNotFoundException for an unknown name, and the exception
			// reaches the caller through this method's throws clause.
			Class clazz = Class.forName(typeName);
			return createPojoVariable(clazz);
		}else if("node".equals(catalog)){
			return createNodeVariable();
		}
		return null;		
	}
	public static IWFVariableType createVariableType(String catalog,String typeName,boolean isArray) throws ClassNotFoundException {
		IWFVariableType varType = createVariableType(catalog,typeName);
		
		// Array wrapping goes around the resolved base type, so ("primitive","Int",true) gives a
		// WFArrayVariableType around WF_Int.
		if(isArray) {
			return new WFArrayVariableType(varType);
		}
		return varType;		
	}
	// 根据类型目录和类型名称创建IWFVariableType
		public static IWFVariableType createVariableType(String catalog,String typeName,String actualValue,boolean isArray) throws ClassNotFoundException {
			IWFVariableType varType = createVariableType(catalog,typeName,isArray);
			
			// Only these four expressions add the inner wrapper; other innerTypes keys such as
			// "thisProcessDefine" leave the type as it is. For example,
			// ("primitive","Long","thisWorkItem",false) returns a WFInnerVariableType around
			// WF_Long, and with isArray true the inner wrapper encloses the array wrapper.
			if(actualValue!=null&&actualValue.length()>0) {
				if(actualValue.equals("thisProcessInst")){
					return new WFInnerVariableType(varType);
				}
				else if(actualValue.equals("thisActivityInst")){
					return new WFInnerVariableType(varType);
				}
				else if(actualValue.equals("thisWorkItem")){
					return new WFInnerVariableType(varType);
				}
				else if(actualValue.startsWith("parentContext")){
					return new WFInnerVariableType(varType);
				}
			}
			
			return varType;		
		}
	
	// 根据原生类型创建IWFVariableType
	public static IWFVariableType createPrimitiveVariable(String typeName) {
		// Returns null for any name not in the table. Keys include short names such as "Int" and
		// canonical class names such as "java.lang.Integer".
		return (IWFVariableType)primitiveTypes.get(typeName);
	}
	
	// 根据元对象类型名称创建IWFVariableType
	public static IWFVariableType createDataObjectVariable(String varType) {
		// Returns null when ExtendedTypeHelper has no type registered under the given name.
		Type type = ExtendedTypeHelper.eINSTANCE.getType(varType);
		if(type!=null) {
			return new WFDataObjectVariableType(type,varType);
		}
		return null;
	}
	
	// 根据Java类创建IWFVariableType
	public static IWFVariableType createPojoVariable(Class varType) {
		if(varType!=null) {
			return new WFPojoVariableType(varType);
		}
		return null;
	}	
	// 创建节点类型的IWFVariableType
	public static IWFVariableType createNodeVariable() {
		return new WFNodeVariableType();
	}
	
	/**
	 * 提供一个自动推导的方法，根据value分析对应的变量类型，并返回对应的IWFVariableType
	 * 以便把value存储到WFVariable对象中
	 */
	public static IWFVariableType createVariableAutoMatch(Object value) {
		if(value==null) {
			return null;
		}
		Class valueClass = null;
		boolean isArray = false;
		// For arrays, the element class decides the base type. For example, new Integer[]{1} looks
		// up "java.lang.Integer", gets WF_Integer, and is wrapped in WFArrayVariableType. A byte[]
		// value also takes this path, so it resolves to an array of WF_Byte rather than the
		// WF_Bytes entry.
		if(value.getClass().isArray()) {
			valueClass = value.getClass().getComponentType();
			isArray = true;
		}
		else {
			valueClass = value.getClass();
		}
		IWFVariableType varType = null;
		// Class.getName is used as the key, so int resolves to "int" and String resolves to
		// "java.lang.String". Both match the canonical-name entries added in the static block.
		if(primitiveTypes.containsKey(valueClass.getName())) {
			varType = createPrimitiveVariable(valueClass.getName());
		}
		else if(DataObject.class.isAssignableFrom(valueClass)){
			// For an array, the first element supplies the SDO type, so an empty array gives a
			// null type here.
			DataObject dataObject = isArray ? (((Object[])value).length>0 ? (DataObject)((Object[])value)[0] : null) : (DataObject)value;
			Type type = dataObject==null ? null : dataObject.getType();
			if(type!=null) {
				// The type must be an ExtendedType for the cast to work; the entity name becomes
				// the descriptor's type name.
				varType = new WFDataObjectVariableType(type,((ExtendedType)type).getEntityName());
			}
			else {
				varType = null;
			}
		}
		else {
			// Any class that is neither a listed primitive nor a DataObject is treated as a POJO
			// type.
			varType = new WFPojoVariableType(valueClass);
		}
		if(isArray) {
			return new WFArrayVariableType(varType);
		}
		return varType;
	}

	static{
		// These short names serve the "primitive" catalog in createVariableType.
		primitiveTypes.put("String", WF_String);
		primitiveTypes.put("Int", WF_Int);
		primitiveTypes.put("Integer", WF_Integer);
		primitiveTypes.put("BigInteger", WF_BigInteger);
		primitiveTypes.put("Short", WF_Short);
		primitiveTypes.put("Long", WF_Long);
		primitiveTypes.put("Float", WF_Float);
		primitiveTypes.put("Double", WF_Double);
		primitiveTypes.put("Char", WF_Character);
		primitiveTypes.put("Decimal", WF_BigDecimal);
		primitiveTypes.put("Boolean", WF_Boolean);
		primitiveTypes.put("Time", WF_Time);
		primitiveTypes.put("Date", WF_Date);
		primitiveTypes.put("DateTime", WF_TimeStamp);
		primitiveTypes.put("Byte", WF_Byte);
		primitiveTypes.put("Bytes", WF_Bytes);
		
		// Canonical names serve createVariableAutoMatch. Primitive and boxed forms map to separate
		// constants, for example int to WF_Int and java.lang.Integer to WF_Integer.
		primitiveTypes.put(String.class.getCanonicalName(), WF_String);
		primitiveTypes.put(int.class.getCanonicalName(), WF_Int);
		primitiveTypes.put(Integer.class.getCanonicalName(), WF_Integer);
		primitiveTypes.put(BigInteger.class.getCanonicalName(), WF_BigInteger);
		primitiveTypes.put(short.class.getCanonicalName(), WF_short);
		primitiveTypes.put(Short.class.getCanonicalName(), WF_Short);
		primitiveTypes.put(long.class.getCanonicalName(), WF_long);
		primitiveTypes.put(Long.class.getCanonicalName(), WF_Long);
		primitiveTypes.put(float.class.getCanonicalName(), WF_float);
		primitiveTypes.put(Float.class.getCanonicalName(), WF_Float);
		primitiveTypes.put(double.class.getCanonicalName(), WF_double);
		primitiveTypes.put(Double.class.getCanonicalName(), WF_Double);
		primitiveTypes.put(char.class.getCanonicalName(), WF_Char);
		primitiveTypes.put(Character.class.getCanonicalName(), WF_Character);
		primitiveTypes.put(boolean.class.getCanonicalName(), WF_boolean);
		primitiveTypes.put(Boolean.class.getCanonicalName(), WF_Boolean);
		primitiveTypes.put(BigDecimal.class.getCanonicalName(), WF_BigDecimal);
		primitiveTypes.put(String.class.getCanonicalName(), WF_String);
		primitiveTypes.put(Time.class.getCanonicalName(), WF_Time);
		primitiveTypes.put(Date.class.getCanonicalName(), WF_Date);
		primitiveTypes.put(Timestamp.class.getCanonicalName(), WF_TimeStamp);
		primitiveTypes.put(byte.class.getCanonicalName(), WF_Byte);
		primitiveTypes.put(byte[].class.getCanonicalName(), WF_Bytes);
		
		
		// Maps inner-variable expression names to their workflow data classes; this class only
		// fills the map and does not read it.
		innerTypes.put("thisProcessInst", WFProcessInst.class);
		innerTypes.put("thisProcessDefine", WFProcessDefine.class);
		innerTypes.put("thisActivityInst", WFActivityInst.class);
		innerTypes.put("thisActivityDefine", WFActivityDefine.class);
		innerTypes.put("fromActivityDefine", WFActivityDefine.class);
		innerTypes.put("toActivityDefine", WFActivityDefine.class);
		innerTypes.put("thisWorkItem", WFWorkItem.class);
	}

	public static  void main(String[] args) {
		
	}
}
