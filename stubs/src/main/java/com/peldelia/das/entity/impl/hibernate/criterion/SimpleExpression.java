/* Stand-in for the application platform (EOS): a criterion of a DAS criteria, either "property op value" or the
 * conjunction / disjunction of two criteria; it writes itself as SQL with bound parameters. */
package com.peldelia.das.entity.impl.hibernate.criterion;

import java.util.List;
import java.util.regex.Pattern;

public class SimpleExpression {

	private static final Pattern NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

	private final String propertyName;

	private final String op;

	private final Object value;

	private final SimpleExpression left;

	private final SimpleExpression right;

	public SimpleExpression(String propertyName, Object value, String op) {
		if (propertyName == null || !NAME.matcher(propertyName).matches()) {
			throw new IllegalArgumentException("invalid property name: " + propertyName);
		}
		this.propertyName = propertyName;
		this.value = value;
		this.op = op;
		this.left = null;
		this.right = null;
	}

	public SimpleExpression(SimpleExpression left, SimpleExpression right, String op) {
		this.propertyName = null;
		this.value = null;
		this.op = op;
		this.left = left;
		this.right = right;
	}

	/**
	 * @param params receives the values of the "?" placeholders, in order
	 * @return the SQL condition; property names stand for columns
	 */
	public String toSqlString(List<Object> params) {
		if (propertyName == null) {
			return "(" + left.toSqlString(params) + " " + op + " " + right.toSqlString(params) + ")";
		}
		if (value == null) {
			return propertyName + ("=".equals(op) ? " is null" : " is not null");
		}
		params.add(value);
		return propertyName + " " + op + " ?";
	}
}
