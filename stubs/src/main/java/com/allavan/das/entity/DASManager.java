/* Stand-in for the application platform (EOS): creates DAS criteria. */
package com.allavan.das.entity;

import com.peldelia.das.entity.impl.hibernate.criterion.SimpleExpression;

import java.util.ArrayList;
import java.util.List;

public class DASManager {

	public static IDASCriteria createCriteria(String entityName) {
		return new Criteria(entityName);
	}

	private static class Criteria implements IDASCriteria {

		private final String entityName;

		private final List<SimpleExpression> criteria = new ArrayList<SimpleExpression>();

		Criteria(String entityName) {
			this.entityName = entityName;
		}

		public IDASCriteria add(SimpleExpression criterion) {
			criteria.add(criterion);
			return this;
		}

		public String getEntityName() {
			return entityName;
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
