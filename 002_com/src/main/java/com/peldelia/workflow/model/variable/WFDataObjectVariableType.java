/*
 * Describes a variable whose value is an SDO DataObject of a named type. The stored type name
 * drives validation, the reported Java type name and the registered mapping, while the SDO Type
 * supplies only the alias. Serialization goes through XML: serialize marshals to a DOM node and
 * then to text, deserialize parses text back, and deepCopy chains the two. Failures print a stack
 * trace and yield null instead of throwing.
 */
package com.peldelia.workflow.model.variable;

import com.allavan.data.datacontext.IDataContext;
import com.allavan.data.serialize.XMLSerializer;
import com.allavan.system.utility.XmlUtil;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;

import commonj.sdo.DataObject;
import commonj.sdo.Type;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * <pre>
 * 数据模型变量类型
 * </pre>
 */
public class WFDataObjectVariableType implements IWFVariableType {
	
	/**
	 * Full type name used by validate, getJavaTypeName and registerTypeMapping. validate
	 * dereferences it for every non-null value.
	 */
	private String eosType;
	
	private Type sdoType;

	public WFDataObjectVariableType(Type sdoType,String eosType) {
		this.sdoType=sdoType;
		this.eosType=eosType;
	}

	/**
	 * 获取名称
	 */
	public String getCategoryName() {
		return TYPE_SDO;
	}

	/**
	 * 获取EOS类型
	 */
	public String getEOSTypeAlias() {
		// Null when the type was constructed without an SDO type.
		if(this.sdoType!=null)
			return this.sdoType.getName();
		return null;
	}

	/**
	 * 获取当前类型对应的Java类型
	 */
	public Class getJavaTypeClass() {
		return DataObject.class;
	}

	public boolean matchCategory(String category) {
		return TYPE_SDO.equals(category);
	}

	/**
	 * Java类型名称
	 */
	public String getJavaTypeName() {
		return eosType;
	}

	/**
	 * 反序列化方法
	 */
	public Object deserialize(Object value) {
		// Non-string input, null included, gives null. The text is parsed into a DOM document and
		// its root element is unmarshalled.
		if(value instanceof String){
			XMLSerializer serializer=new XMLSerializer();
			try {
				Document doc = XmlUtil.parseString((String)value);
				return serializer.unmarshall(doc.getDocumentElement());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 序列化方法
	 */
	public Object serialize(Object value) {
		XMLSerializer serializer=new XMLSerializer();
		String retStr=null;
		try {
			Node node = serializer.marshall(value);
			retStr = XmlUtil.node2String(node);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retStr;
	}

	/**
	 * 深度复制方法
	 */
	public Object deepCopy(Object value) {
		// Both halves return null on failure, so a value that cannot be marshalled copies as null.
		Object serialize = serialize(value);
		return deserialize(serialize);
	}
	
	public boolean validate(Object value) {
		if(value==null) return true;
		// A type name equal to commonj.sdo.DataObject accepts any non-null value, even one that is
		// not a DataObject.
		if(this.eosType.equals(DataObject.class.getName()))
			return true;
		if(value instanceof DataObject){
			// Otherwise the named type is looked up and must accept the value. An unknown name or
			// a non-DataObject value fails.
			Type type=ExtendedTypeHelper.eINSTANCE.getType(this.eosType);
			if(type!=null && type.isInstance(value)){
				return true;
			}
		}
		return false;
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

	public void registerTypeMapping(IDataContext context,String varName) {
		// For example, eosType "demo.Order" and the name "order" map "xpath:/order" to
		// "sdo:demo.Order".
		context.addTypeMapping(TYPE_PROTOCOL+varName, TYPE_SDO+TYPE_SEPARATOR+this.getJavaTypeName());
	}
	
}
