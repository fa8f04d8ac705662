/*
 * Describes an array-valued workflow variable by wrapping the type of its elements. Names,
 * category, alias and primitiveness come from the component type, while the Java class is the
 * matching array class built once in the constructor. Copies go through XML text: serialize
 * marshals to a string, deserialize unmarshals it, and deepCopy either chains the two or copies
 * element by element. registerTypeMapping records an xpath-to-type mapping in a data context,
 * appending "[]" to the component's Java type name.
 */
package com.peldelia.workflow.model.variable;

import com.allavan.data.datacontext.IDataContext;
import com.allavan.data.serialize.XMLSerializer;
import com.peldelia.ext.data.sdo.collection.ContainerAwareCollection;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.model.variable.exception.WFVariableSerializerException;

import commonj.sdo.DataObject;

import java.lang.reflect.Array;
import java.util.HashMap;

/**
 * <pre>
 * 扩展工作流数组类型
 * </pre>
 */
public class WFArrayVariableType implements IWFVariableType {

	/**
	 * Element type that every delegating method reads. The constructor dereferences it at once.
	 */
	private IWFVariableType componentType;
	
	/**
	 * One serializer per instance, used by both serialize and deserialize.
	 */
	protected XMLSerializer serializer=new XMLSerializer();

	private Class instanceClass;
	
	public WFArrayVariableType(IWFVariableType componentType) {
		this.componentType=componentType;
		// A zero-length array yields the array class: a Double component gives Double[], and int
		// gives int[].
		Object arrObj = Array.newInstance(componentType.getJavaTypeClass(),0) ;
		instanceClass=arrObj.getClass();
	}

	/**
	 * 深度克隆方法
	 */
	public Object deepCopy(Object value) {
		if(value==null) return null;
		// SDO collections are copied by putting them as a DataObject[] under the key "root" of a
		// map, round-tripping that map through XML and taking "root" back out. The result shares
		// no objects with the source.
		if(value instanceof ContainerAwareCollection){
			Array.newInstance(getJavaTypeClass(),((ContainerAwareCollection) value).size());
			DataObject[] arrObj=(DataObject[])((ContainerAwareCollection) value).toArray(new DataObject[0]);
			HashMap root=new HashMap();
			root.put("root", arrObj);
			Object serialize = serialize(root);
			HashMap cloneValue = (HashMap) deserialize(serialize);
			return cloneValue.get("root");
		}
		if(value.getClass().isArray()){
			try{
				// Primitive-category components copy the whole array in one call on the component
				// type instead of item by item.
				if(this.componentType.matchCategory(
						IWFVariableConstant.TYPE_PRIMITIVE)){
					return this.componentType.deepCopy(value);
				}
				ArrayHandler handler=new ArrayHandler(
						this.componentType.getJavaTypeClass());
				Object[] items=(Object[])value;
				for(Object item:items){
					// Each item goes back through this method, so nested arrays recurse and plain
					// items take the XML round trip. Null items stay null.
					handler.addObject(deepCopy(item));
				}
				return handler.getObject();
			}catch(Exception ex){
				// Any failure in the element-wise copy is wrapped in the unchecked
				// WFRuntimeException.
				throw new WFRuntimeException(ex);
			}
		}
		// Values that are neither a collection nor an array are copied by serializing to XML and
		// reading it back.
		Object serialize = serialize(value);
		return deserialize(serialize);
	}

	/**
	 * 反序列化方法
	 */
	public Object deserialize(Object value) {
		// Only strings are unmarshalled; null or any other input gives null rather than an error.
		if(value instanceof String){
			try {
				return serializer.unmarshall((String)value);
			} catch (Exception e) {
				throw new WFVariableSerializerException(e);
			}
		}
		return null;
	}

	/**
	 * 得到类型类别
	 */
	public String getCategoryName() {
		return this.componentType.getCategoryName();
	}

	/**
	 * Unlike getJavaTypeName, which gives the component's name, this returns the array class.
	 */
	public Class getJavaTypeClass() {
		return instanceClass;
	}

	/**
	 * 得到EOS别名
	 */
	public String getEOSTypeAlias() {
		return this.componentType.getEOSTypeAlias();
	}

	/**
	 * 得到Java类型名称
	 */
	public String getJavaTypeName() {
		return this.componentType.getJavaTypeName();
	}

	public boolean matchCategory(String category) {
		return this.componentType.matchCategory(category);
	}
	
	/**
	 * 获取当前数组类型的成员类型
	 * @return
	 */
	public IWFVariableType getComponentType(){
		return this.componentType;
	}

	/**
	 * 序列化方法
	 */
	public Object serialize(Object value) {
		try {
			return serializer.marshallToString(value);
		} catch (Exception e) {
			throw new WFVariableSerializerException(e);
		}
	}

	public boolean validate(Object value) {
		if(value==null) return true;
		// SDO collections are accepted without checking their elements.
		if(value instanceof ContainerAwareCollection) return true;
		if(!value.getClass().isArray()) return false;
		// The element class must equal the component's Java class exactly. For a Double component
		// a Double[] passes, while Number[] or double[] fails.
		if(value.getClass().getComponentType()!=null
				&& value.getClass().getComponentType()
				.equals(this.componentType.getJavaTypeClass())){
			return true;
		}
		return false;
	}

	public boolean isArray() {
		return true;
	}

	public boolean isPrimitive() {
		return this.componentType.isPrimitive();
	}

	public boolean isInner() {
		return false;
	}

	public Object[] valueOf(Object[] values) {
		return null;
	}

	/**
	 * Only SDO, POJO and primitive components register a mapping; any other component type leaves
	 * the context unchanged. For example, a WFBooleanVariableType component and the name "flags"
	 * map "xpath:/flags" to "java:java.lang.Boolean[]".
	 */
	public void registerTypeMapping(IDataContext context,String varName) {
		if(componentType instanceof WFDataObjectVariableType){//sdo
			context.addTypeMapping(TYPE_PROTOCOL+varName, 
					TYPE_SDO+TYPE_SEPARATOR+this.getJavaTypeName()+"[]");
		}else if(componentType instanceof WFPojoVariableType){//java
			context.addTypeMapping(TYPE_PROTOCOL+varName, 
					TYPE_JAVA+TYPE_SEPARATOR+this.getJavaTypeName()+"[]");
		}else if(componentType instanceof WFPrimitiveVariableType){//java
			context.addTypeMapping(TYPE_PROTOCOL+varName, 
					TYPE_JAVA+TYPE_SEPARATOR+this.getJavaTypeName()+"[]");
		}
	}

}
