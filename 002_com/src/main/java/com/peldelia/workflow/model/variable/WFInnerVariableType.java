/*
 * Wraps a formal variable type and forwards serialization, copying, validation and naming to it,
 * while reporting itself as inner and never as array or primitive. convertInnerVariable turns a
 * workflow-side object into the form the formal type expects: an SDO DataObject into a bean of the
 * POJO type, or a workflow user object into a DataObject. Only objects whose runtime class is
 * among the values of the shared innerTypes map are converted; everything else passes through
 * unchanged.
 */
package com.peldelia.workflow.model.variable;

import com.allavan.data.datacontext.IDataContext;
import com.allavan.system.utility.ClassUtil;
import com.allavan.workflow.data.WFUserObject;
import com.peldelia.ext.data.sdo.DataUtil;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.model.variable.exception.WFVariableConvertException;

import commonj.sdo.DataObject;
import commonj.sdo.Type;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;

/**
 * <pre>
 * 内置变量类型
 * </pre>
 */
public class WFInnerVariableType implements IWFVariableType{

	/**
	 * A fixed serialVersionUID keeps Java serialization of this type's instances compatible when
	 * the class is recompiled.
	 */
	private static final long serialVersionUID = 5898414078380157727L;

	private IWFVariableType formalVarType;
	
	public WFInnerVariableType(IWFVariableType varType){
		formalVarType=varType;
	}
	
	public Object deepCopy(Object value) {
		return this.formalVarType.deepCopy(value);
	}

	public Object deserialize(Object value) {
		return this.formalVarType.deserialize(value);
	}

	public String getCategoryName() {
		return this.formalVarType.getCategoryName();
	}

	public String getEOSTypeAlias() {
		return this.formalVarType.getEOSTypeAlias();
	}

	public Class getJavaTypeClass() {
		return this.formalVarType.getJavaTypeClass();
	}

	public String getJavaTypeName() {
		return this.formalVarType.getJavaTypeName();
	}

	public boolean matchCategory(String category) {
		return this.formalVarType.matchCategory(category);
	}

	public Object serialize(Object value) {
		return this.formalVarType.serialize(value);
	}

	public boolean validate(Object value) {
		return this.formalVarType.validate(value);
	}

	public boolean isArray() {
		return false;
	}

	public boolean isPrimitive() {
		return false;
	}

	public boolean isInner() {
		return true;
	}
	
	/**
	 * 将传入的工作流内部对象转换为业务方对象
	 * @param value
	 * @return
	 * @throws WFVariableConvertException
	 */
	public Object convertInnerVariable(Object value) 
				throws WFVariableConvertException{
		if(value==null) return null;
		Class sourceClass=(Class)value.getClass();
		// The check uses the map's values, so only Class objects stored as values make a value
		// eligible for conversion.
		if(!this.innerTypes.containsValue(sourceClass)){
			return value;
		}
		// getClass().equals requires the formal type to be exactly WFPojoVariableType. A subclass
		// takes neither branch, and the value is returned as is.
		if(value instanceof DataObject && 
				this.formalVarType.getClass().equals(WFPojoVariableType.class)){
			try{
				// A new object is built from the formal type's Java type name through
				// ClassUtil.newInstance. BeanUtils.copyProperties(destination, source) then fills
				// it from the DataObject's same-named properties.
				Object userObject=ClassUtil.newInstance(this.formalVarType.getJavaTypeName(),null);
				BeanUtils.copyProperties(userObject,value);
				return userObject;
			}catch (NoSuchMethodException e) {
				throw new WFVariableConvertException(e);
			} catch (IllegalAccessException e) {
				throw new WFVariableConvertException(e);
			} catch (InvocationTargetException e) {
				throw new WFVariableConvertException(e);
			} catch (InstantiationException e) {
				throw new WFVariableConvertException(e);
			} catch (ClassNotFoundException e) {
				throw new WFVariableConvertException(e);
			} catch (LinkageError e) {
				// Reflection and class-loading failures, LinkageError included, are all wrapped in
				// the checked WFVariableConvertException.
				throw new WFVariableConvertException(e);
			}
		}else if(value instanceof WFUserObject && 
				this.formalVarType.getClass().equals(WFDataObjectVariableType.class)){
			// The SDO type is looked up in a fixed namespace by the value's simple class name, so
			// the user object class and the SDO type must share that name.
			Type type=ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data",sourceClass.getSimpleName());
			return DataUtil.toDataObject(value,type);
		}
		return value;
	}

	public void registerTypeMapping(IDataContext context,String varName) {
		// Only SDO formal types register a mapping; other formal types leave the context
		// unchanged.
		if(formalVarType instanceof WFDataObjectVariableType){//sdo
			context.addTypeMapping(TYPE_PROTOCOL+varName, 
					TYPE_SDO+TYPE_SEPARATOR+this.formalVarType.getJavaTypeName());
		}
	}
	
}
