/* Stand-in for the OLAP extension of the application platform: a cell of a query result. */
package com.peldelia.olap.ext.model;

public class Cell {

	private final String value;

	public Cell(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
