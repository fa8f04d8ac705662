/* Stand-in for the application platform (EOS): a data context, values addressed by slash-separated paths. */
package com.allavan.data.datacontext;

public interface IDataContext {

	Object get(String xpath);

	void set(String xpath, Object value);

	void deleteObject(String xpath);

	/** 登记路径上的值的类型, 如 ("xpath:/name", "java:java.lang.String") */
	void addTypeMapping(String xpath, String type);
}
