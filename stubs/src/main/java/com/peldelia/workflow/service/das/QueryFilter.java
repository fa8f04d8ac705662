/* Stand-in for the workflow engine: a query by example (the set properties of an entity) on the table of a user object. */
package com.peldelia.workflow.service.das;

public class QueryFilter {

	private final Object example;

	public QueryFilter(Object example, Class<?> userObjectClass) {
		this.example = example;
	}

	public Object getExample() {
		return example;
	}
}
