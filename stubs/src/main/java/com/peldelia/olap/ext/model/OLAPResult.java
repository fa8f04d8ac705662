/* Stand-in for the OLAP extension of the application platform: the result of an MDX query (rows, paging, or an error). */
package com.peldelia.olap.ext.model;

import java.util.ArrayList;
import java.util.List;

public class OLAPResult {

	private final List<Row> rows = new ArrayList<Row>();

	private MDXQueryException exception;

	private PageCond pageCond;

	public List<Row> getRows() {
		return rows;
	}

	public MDXQueryException getException() {
		return exception;
	}

	public void setException(MDXQueryException exception) {
		this.exception = exception;
	}

	public boolean isSuccess() {
		return exception == null;
	}

	public PageCond getPageCond() {
		return pageCond;
	}

	public void setPageCond(PageCond pageCond) {
		this.pageCond = pageCond;
	}
}
