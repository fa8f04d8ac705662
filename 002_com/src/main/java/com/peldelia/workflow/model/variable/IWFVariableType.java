package com.peldelia.workflow.model.variable;

import com.allavan.data.datacontext.IDataContext;

import java.io.Serializable;

/**
 * <pre>
 * 变量类型体系类，提供序列化、反序列化、克隆、至XEO数据引擎数据元素描述等接口
 * </pre>
 */
public interface IWFVariableType extends IWFVariableConstant,Serializable{

	/**
	 * 获取EOS类型体系命名
	 * @return
	 */
	public String getEOSTypeAlias();
	
	/**
	 * 获取Java类型名称
	 * @return
	 */
	public String getJavaTypeName();
	
	/**
	 * 获取Java类型
	 * @return
	 */
	public Class getJavaTypeClass();

	/**
	 * 序列化方法
	 * @param value
	 * @return
	 */
	public Object serialize(Object value);
	
	/**
	 * 反序列化方法
	 * @param value
	 * @return
	 */
	public Object deserialize(Object value);
	
	/**
	 * 深度克隆方法
	 * @param value
	 * @return
	 */
	public Object deepCopy(Object value);
	
	/**
	 * 证实类型值的正确性和合法性
	 * @return
	 */
	public boolean validate(Object value);
	
	/**
	 * 判断指定的类型种类名称是否与当前变量类别匹配
	 * @param category
	 * @return{true表示指定的类别字符与当前变量类别匹配}
	 */
	public boolean matchCategory(String category);

	/**
	 * 获取类别
	 * @return
	 */
	public String getCategoryName();
	
	/**
	 * 验证变量类型是否是数组
	 * 
	 * @return boolean
	 */
	public boolean isArray();
	
	/**
	 * 验证变量类型是Java基本类型还是对象类型
	 * 
	 * @return boolean
	 */
	public boolean isPrimitive();
	
	/**
	 * 验证变量类型是否是内置类型
	 * 
	 * @return boolean
	 */
	public boolean isInner();
	
	/**
	 * 将业务注册为定制类型时的变量类型映射注册到当前执行的WF数据上下文
	 * @param objContext
	 */
	public void registerTypeMapping(IDataContext objContext,String varName);

}
