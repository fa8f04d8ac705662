/* Stand-in for the workflow engine: a piece of a WHERE clause and the values bound to its '?'. */
package com.peldelia.workflow.task;

import java.util.ArrayList;
import java.util.List;

public class SQLCondition {

	private StringBuffer condClause = new StringBuffer();

	private List<Object> bandList = new ArrayList<Object>();

	public StringBuffer getCondClause() {
		return condClause;
	}

	public List<Object> getBandList() {
		return bandList;
	}
}
