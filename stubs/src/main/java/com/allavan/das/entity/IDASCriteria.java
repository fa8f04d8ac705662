/* Stand-in for the application platform (EOS): the criteria of a query on one entity (all added criteria must hold). */
package com.allavan.das.entity;

import com.peldelia.das.entity.impl.hibernate.criterion.SimpleExpression;

import java.util.List;

public interface IDASCriteria {

	IDASCriteria add(SimpleExpression criterion);

	/**
	 * @param params receives the values of the "?" placeholders, in order
	 * @return the SQL condition of all added criteria ("1=1" when there are none)
	 */
	String toSqlString(List<Object> params);
}
