/* Stand-in for the application platform (EOS): a logic component, whose operations are called by name. */
package com.allavan.engine.component;

public interface ILogicComponent {

	/**
	 * 调用操作, 返回其结果 (无返回值时为空数组)
	 */
	Object[] invoke(String operation, Object[] params) throws Throwable;
}
