/*
 * Wraps a LinkedList's ListIterator so that the plain Iterator methods walk the list from the last
 * element to the first.
 */
package com.peldelia.workflow.commons.utility;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * 从尾到头遍历LinkedList的迭代器
 */
public class ReverseIterator implements Iterator {

	private final ListIterator it;

	private ReverseIterator(LinkedList list) {
		// Starting at index size puts the cursor after the last element, so the first previous()
		// returns it; an empty list yields nothing.
		this.it = list.listIterator(list.size());
	}

	public static Iterator getReverseIterator(LinkedList list) {
		return new ReverseIterator(list);
	}

	public boolean hasNext() {
		return it.hasPrevious();
	}

	public Object next() {
		return it.previous();
	}

	public void remove() {
		// Removes the element most recently returned by next.
		it.remove();
	}
}
