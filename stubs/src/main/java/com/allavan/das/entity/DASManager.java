/* Stand-in for the application platform (EOS): creates DAS criteria. */
package com.allavan.das.entity;

import com.peldelia.das.entity.impl.hibernate.criterion.SimpleExpression;

import java.util.ArrayList;
import java.util.List;

public class DASManager {

	/**
	 * @param entityName the entity queried; the engine's query the criteria is handed to names its table
	 */
	public static IDASCriteria createCriteria(String entityName) {
		return new Criteria();
	}

	private static class Criteria implements IDASCriteria {

		private final List<SimpleExpression> criteria = new ArrayList<SimpleExpression>();

		public IDASCriteria add(SimpleExpression criterion) {
			criteria.add(criterion);
			return this;
		}

		public String toSqlString(List<Object> params) {
			StringBuilder sql = new StringBuilder();
			for (int i = 0; i < criteria.size(); i++) {
				sql.append(i == 0 ? "" : " and ").append(criteria.get(i).toSqlString(params));
			}
			return sql.length() == 0 ? "1=1" : sql.toString();
		}
	}
}
