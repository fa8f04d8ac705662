/* Stand-in for the application platform (EOS): builds the criteria of a DAS criteria. */
package com.allavan.das.entity;

import com.peldelia.das.entity.impl.hibernate.criterion.SimpleExpression;

public class ExpressionHelper {

	public static SimpleExpression eq(String propertyName, Object value) {
		return new SimpleExpression(propertyName, value, "=");
	}

	public static SimpleExpression and(SimpleExpression left, SimpleExpression right) {
		return new SimpleExpression(left, right, "and");
	}

	public static SimpleExpression or(SimpleExpression left, SimpleExpression right) {
		return new SimpleExpression(left, right, "or");
	}
}
