/*
 * Gathers the string constants and shared type instances of the workflow variable system, and
 * because IWFVariableType extends this interface, every variable type sees these names
 * unqualified. The strings give category names, data type aliases and the pieces of the xpath
 * mapping key. The WF_ fields hold one preset type object per basic Java type, created when the
 * interface is initialized.
 */
package com.peldelia.workflow.model.variable;

import java.util.HashMap;

/**
 * <pre>
 * 变量体系类型
 * </pre>
 */
public interface IWFVariableConstant {
	
	public static final String TYPE_XPATH="xpath";

	public static final String TYPE_PATHSEPARATOR="/";
	
	/**
	 * Joins the category prefix to a type name on the mapped side of a registration, as in "java:"
	 * followed by a class name.
	 */
	public static final String TYPE_SEPARATOR=":";
	
	public static final String TYPE_JAVA="java";
	
	/**
	 * Evaluates to "xpath:/". registerTypeMapping implementations prepend it to a variable name,
	 * so "amount" becomes "xpath:/amount".
	 */
	public static final String TYPE_PROTOCOL=TYPE_XPATH+TYPE_SEPARATOR+TYPE_PATHSEPARATOR;

	/**
	 * SDO
	 */
	public static final String TYPE_SDO="sdo";

	/**
	 * 基本类型
	 */
	public static final String TYPE_PRIMITIVE="primitive";

	/**
	 * POJO
	 */
	public static final String TYPE_POJO="pojo";

	/**
	 * 节点类型
	 */
	public static final String TYPE_NODE="node";
	
	/*--------------------------------------------------------------------------------------
	 * 数据类型
	 */
	public static final String BYTE="Byte";
	
	public static final String SHORT="Short";
		
	public static final String CHAR="Char";
	
	public static final String INT="Int";	
	
	public static final String INTEGER="Integer";

	public static final String LONG="Long";	
	
	public static final String FLOAT="Float";

	public static final String DOUBLE="Double";

	public static final String BIGDECIMAL="Decimal";
	
	public static final String BIGINTEGER="Integer";
	
	public static final String STRING="String";
	
	public static final String BOOLEAN="Boolean";
	
	public static final String TIME="Time";
	
	public static final String DATE="Date";
	
	public static final String TIMESTAMP="DateTime";
	
	public static final String BYTES="Bytes";
	
	/*--------------------------------------------------------------------------------------
	 * 变量预定义类型
	 */
	IWFVariableType WF_Int=new WFIntVariable();//基本类型/int
	IWFVariableType WF_short=new WFShortVariableType();//基本类型/short
	IWFVariableType WF_Short=new WFShortObjectVariableType();//对象类型/Short
	IWFVariableType WF_Integer=new WFIntegerVariableType();//整数
	IWFVariableType WF_BigInteger=new WFBigIntegerVariableType();//任意长度整数
	IWFVariableType WF_Long=new WFLongObjectVariableType();//长整数
	IWFVariableType WF_long=new WFLongVariableType();
	/**
	 * Where a name exists in both cases, the shown classes give the lower-case field the primitive
	 * Java class and the capitalized one the wrapper. For example, WF_float reports float and
	 * WF_Float reports Float.
	 */
	IWFVariableType WF_Float=new WFFloatObjectVariableType();//浮点数
	IWFVariableType WF_float=new WFFloatVariableType();
	IWFVariableType WF_Double=new WFDoubleObjectVariableType();//浮点数
	IWFVariableType WF_double=new WFDoubleVariableType();
	IWFVariableType WF_Character=new WFCharacterVariableType();//字符
	IWFVariableType WF_Char=new WFCharVariableType();
	IWFVariableType WF_BigDecimal=new WFBigDecimalVariableType();//任意精度类型
	IWFVariableType WF_String=new WFStringVariableType();//字符串
	IWFVariableType WF_Boolean=new WFBooleanObjectVariableType();//布尔
	IWFVariableType WF_boolean=new WFBooleanVariableType();//布尔
	IWFVariableType WF_Time=new WFTimeVariableType();//时间
	IWFVariableType WF_Date=new WFDateVariableType();//日期
	IWFVariableType WF_TimeStamp=new WFTimestampVariableType();//时间戳
	IWFVariableType WF_Byte=new WFByteVariableType();//字节
	IWFVariableType WF_Bytes=new WFBytesVariableType();//字节数组

	/**
	 * Interface fields are implicitly static and final, so these two raw maps are single JVM-wide
	 * instances shared by every implementing type. The references are fixed but their contents can
	 * change. WFInnerVariableType.convertInnerVariable looks for an object's runtime class among
	 * the values of innerTypes.
	 */
	HashMap primitiveTypes=new HashMap();
	HashMap innerTypes=new HashMap();
}
