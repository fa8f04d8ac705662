/* Stand-in for the OLAP extension of the application platform: a row of a query result. */
package com.peldelia.olap.ext.model;

import java.util.ArrayList;
import java.util.List;

public class Row {

	private final List<Cell> cells = new ArrayList<Cell>();

	public List<Cell> getCells() {
		return cells;
	}
}
