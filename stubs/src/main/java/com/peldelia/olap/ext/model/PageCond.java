/* Stand-in for the OLAP extension of the application platform: paging of a query result
 * (begin is the 0-based first record; calcuate() derives the pages from begin, length and count). */
package com.peldelia.olap.ext.model;

public class PageCond {

	private int begin;

	private int length;

	private int count;

	private boolean isCount;

	private int totalPage;

	private int currentPage;

	public int getBegin() {
		return begin;
	}

	public void setBegin(int begin) {
		this.begin = begin;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isCount() {
		return isCount;
	}

	public void setCount(boolean isCount) {
		this.isCount = isCount;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/** 计算总页数与当前页 (从 1 起) */
	public void calcuate() {
		if (length <= 0) {
			totalPage = count > 0 ? 1 : 0;
			currentPage = totalPage;
			return;
		}
		totalPage = (count + length - 1) / length;
		currentPage = begin / length + 1;
	}
}
