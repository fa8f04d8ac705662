/*
 * Shared base for scalar variable types of category "primitive". toPrimitiveObject is the central
 * converter: collections and arrays become arrays of the subclass's Java type through cloneArray,
 * and single values become the requested class through DataUtil.toType. serialize writes a scalar
 * as a string, with fixed patterns for dates and times. deserialize feeds that string back through
 * toPrimitiveObject. deepCopy is therefore a string round trip for scalars and an element-wise
 * array copy for arrays.
 */
package com.peldelia.workflow.model.variable;

import com.allavan.data.datacontext.IDataContext;
import com.peldelia.ext.data.sdo.DataUtil;
import com.peldelia.ext.data.sdo.collection.ContainerAwareCollection;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 基本数据类型
 *
 */
public abstract class WFPrimitiveVariableType implements IWFVariableType{
	
	public String getCategoryName() {
		return "primitive";
	}

	public boolean matchCategory(String category) {
		// Compares against getCategoryName, so a subclass that overrides the category name also
		// changes what matches.
		return getCategoryName().equals(category);
	}

	/**
	 * 对于PORM数据裸对象的数据必须进行转化
	 * @param targetType 目标类型
	 * @param valueObj 待转化的值
	 */
	public Object toPrimitiveObject(Class targetType,Object valueObj){
		if(valueObj ==null ){
			return null;
		}
		// A ContainerAwareCollection becomes an array whose element type is this type's Java
		// class; targetType is ignored on this path.
		if(valueObj instanceof ContainerAwareCollection){
			// Primitive element classes cannot be filled by Collection.toArray, so each element
			// goes through cloneArray's per-element conversion; for example, a long type given a
			// collection of two Long values yields a long[2].
			if(this.getJavaTypeClass().isPrimitive()){
				return cloneArray(this.getJavaTypeClass(), ((ContainerAwareCollection)valueObj).toArray(new Object[((ContainerAwareCollection)valueObj).size()]));
			}
			// For a non-primitive class the elements are copied straight into a typed array of the
			// collection's size; toArray throws ArrayStoreException if an element does not fit
			// that class.
			Object array = java.lang.reflect.Array.newInstance(this.getJavaTypeClass(), ((ContainerAwareCollection)valueObj).size());
			return ((ContainerAwareCollection)valueObj).toArray((Object[]) array);
		}
		// For array input the component type decides the path. If the factory creates no primitive
		// variable for its canonical name, only an Object[] is accepted and copied element by
		// element, and any other array gives null.
		if(valueObj.getClass().isArray()){
			Class componentType = valueObj.getClass().getComponentType();
			//模型修改变量为基本类型---》数组类型
			if(WFVariableTypeFactory.createPrimitiveVariable(componentType.getCanonicalName())==null){
				//兼容XMI模型以工作项数据的同构定义数据
				if(componentType.getCanonicalName().equals("java.lang.Object")){
					return cloneArray(Object.class,valueObj);
				}
				//TODO 不匹配
				return null;
			}else{
				//强制类型，直接返回值
				if(this.getJavaTypeClass().equals(componentType)){
					// When the component class equals this type's class, the input array itself is
					// returned, not a copy; otherwise the elements are converted into a new array
					// of this type's class.
					return valueObj;
				}
				//转换为强制类型的数组
				return cloneArray(this.getJavaTypeClass(),valueObj);
			}
		}
		// targetType is used only for single values here; a null target gives null without calling
		// DataUtil.
		if(targetType == null){
			return null;
		}
		return DataUtil.toType(targetType, valueObj);
	}
	
	
	/**
	 * Null serializes to the empty string, not null, so a later deserialize receives "" rather
	 * than null.
	 */
	public String serialize(Object value) {
		if(value == null){
			return "";
		}
		// Branches compare the exact runtime class, so a Timestamp takes its own pattern rather
		// than the Date one, and unlisted classes reach toString at the end.
		Class type = value.getClass();
		if (type == String.class) {
			return (String) value;
		} else if (type == Integer.class || type == int.class) {
			return value.toString();
		} else if (type == Boolean.class || type == boolean.class) {
			return value.toString();
		} else if (type == Double.class || type == double.class) {
			return value.toString();
		} else if (type == Long.class || type == long.class) {
			return value.toString();
		} else if (type == Character.class || type == char.class) {
			return value.toString();
		} else if (type == Short.class || type == short.class) {
			return value.toString();
		} else if (type == Float.class || type == float.class) {
			return value.toString();
		} else if (type == BigDecimal.class) {
			return value.toString();
		} else if (type == Byte.class || type == byte.class) {
			return value.toString();
		} else if (type == BigInteger.class) {
			return value.toString();
		} else if (type == Date.class) {
			// Only year, month and day are written, so the time of day is not carried through a
			// string round trip.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			return format.format(value);
		} else if (type == java.sql.Date.class) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			return format.format(value);
		} else if (type == Timestamp.class) {
			// Seconds are the finest unit written; fractional seconds are not in the string.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return format.format(value);
		} else if (type == Time.class) {
			SimpleDateFormat format = new SimpleDateFormat( "HH:mm:ss");
			return format.format(value);
		}
		// Any other class falls back to its toString form.
		return value.toString();
	}

	public Object deepCopy(Object value) {
		//数据为空，不需要hold复杂结构的数据，暂时采用序列化的类型进行数据深复制
		if(value==null){
			return null;
		}
		// Arrays are copied element-wise into an array of this type's class, which can convert
		// element types, for example Integer elements into an int[] for an int type.
		if(value.getClass().isArray()){
			return cloneArray(getJavaTypeClass(),value);
		}
		String serialize = serialize(value);
		return deserialize(serialize);
	}

	/**
	 * Builds a new array of targetType with one slot per source element, converting each element
	 * with toPrimitiveObject and the matching class. For primitive targets the converted value is
	 * cast and unboxed, so a null conversion result throws NullPointerException. A target type
	 * without a branch gives null.
	 */
	private Object cloneArray(Class targetType,Object value){
		if(value==null){
			return null;
		}
		int size = Array.getLength(value);
		if (targetType == String.class) {
			String[] newValue = new String[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (String)toPrimitiveObject(String.class, Array.get(value, i));
			}
			return newValue;
		} else if (targetType == Integer.class) {
			Integer[] newValue = new Integer[size];
			for(int i = 0;i<Array.getLength(value);i++){
				newValue[i] = (Integer)toPrimitiveObject(Integer.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == int.class) {
			int[] newValue = new int[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Integer)toPrimitiveObject(int.class, Array.get(value, i));
			}
			return newValue;
		} else if (targetType == Boolean.class) {
			Boolean[] newValue = new Boolean[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Boolean)toPrimitiveObject(Boolean.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == boolean.class) {
			boolean[] newValue = new boolean[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Boolean)toPrimitiveObject(boolean.class, Array.get(value, i));
			}
			return newValue;
		} else if (targetType == Double.class) {
			Double[] newValue = new Double[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Double)toPrimitiveObject(Double.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == double.class) {
			double[] newValue = new double[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Double)toPrimitiveObject(double.class, Array.get(value, i));
			}
			return newValue;
		} else if (targetType == Long.class) {
			Long[] newValue = new Long[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Long)toPrimitiveObject(Long.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == long.class) {
			long[] newValue = new long[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Long)toPrimitiveObject(long.class, Array.get(value, i));
			}
			return newValue;
		} else if (targetType == Character.class) {
			Character[] newValue = new Character[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Character)toPrimitiveObject(Character.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == char.class) {
			char[] newValue = new char[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Character)toPrimitiveObject(char.class, Array.get(value, i));
			}
			return newValue;
		} else if (targetType == Short.class) {
			Short[] newValue = new Short[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Short)toPrimitiveObject(Short.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == short.class) {
			short[] newValue = new short[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Short)toPrimitiveObject(short.class, Array.get(value, i));
			}
			return newValue;
		} else if (targetType == Float.class) {
			Float[] newValue = new Float[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Float)toPrimitiveObject(Float.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == float.class) {
			float[] newValue = new float[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Float)toPrimitiveObject(float.class, Array.get(value, i));
			}
			return newValue;
		} else if (targetType == Byte.class) {
			Byte[] newValue = new Byte[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Byte)toPrimitiveObject(Byte.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == byte.class) {
			byte[] newValue = new byte[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Byte)toPrimitiveObject(byte.class, Array.get(value, i));
			}
			return newValue;
		} else if (targetType == BigDecimal.class) {
			BigDecimal[] newValue = new BigDecimal[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (BigDecimal)toPrimitiveObject(BigDecimal.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == BigInteger.class) {
			BigInteger[] newValue = new BigInteger[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (BigInteger)toPrimitiveObject(BigInteger.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == Date.class) {
			Date[] newValue = new Date[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Date)toPrimitiveObject(Date.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == java.sql.Date.class) {
			java.sql.Date[] newValue = new java.sql.Date[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (java.sql.Date)toPrimitiveObject(java.sql.Date.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == Timestamp.class) {
			Timestamp[] newValue = new Timestamp[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Timestamp)toPrimitiveObject(Timestamp.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == Time.class) {
			Time[] newValue = new Time[size];
			for(int i = 0;i<size;i++){
				newValue[i] = (Time)toPrimitiveObject(Time.class, Array.get(value, i));			
			}
			return newValue;
		} else if (targetType == Object.class) {
			//兼容同构节点变量定义
			Object[] newValue = new Object[size];
			for(int i = 0;i<size;i++){
				// Object targets keep each element's own class: the element is converted to that
				// class, and null stays null.
				Object oldValue = Array.get(value, i);
				if(oldValue==null){
					newValue[i] = null;
				}else{
					newValue[i] = this.toPrimitiveObject(oldValue.getClass(), oldValue);
				}
			}
			return newValue;
		}
		return null;
	}
	
	public Object deserialize(Object value) {
		if(value==null){
			return null;
		}
		// The value must be a String or the cast throws ClassCastException; conversion targets
		// this type's own Java class.
		return toPrimitiveObject(getJavaTypeClass(), (String)value);
	}

	public abstract Object valueOf(Object value);

	public boolean isPrimitive() {
		return true;
	}
	
	public boolean isArray(){
		return false;
	}
	
	public boolean isInner() {
		return false;
	}

	
	public void registerTypeMapping(IDataContext context,String varName){
		// For example, variable amount of a long type registers "xpath:/amount" as "java:long".
		context.addTypeMapping("xpath:/"+varName, "java:"+getJavaTypeName());
	}

	//test
	public static void main(String[] args){
		// Converts the int 1 to a byte through DataUtil and prints the boxed result.
		Byte byteObj = (Byte)DataUtil.toType(byte.class, 1);
		System.out.println(byteObj);
	}
}
