/* Stand-in for the application platform (EOS): marks a class or method as a Bizlet (logic the platform may call). */
package com.allavan.system.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface Bizlet {

	/** 显示名 */
	String value() default "";

	/** 参数名 */
	String[] params() default {};
}
