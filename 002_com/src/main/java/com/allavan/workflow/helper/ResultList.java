/*
 * Wraps one page of query results together with the PageCond that describes the page. Every List
 * method forwards directly to the wrapped list, so the wrapper adds no checks or copying. Changes
 * made through the wrapper and through the original list are seen by both.
 */
package com.allavan.workflow.helper;

import com.peldelia.workflow.api.PageCond;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 *  查询返回结果集
 * <Pre> 
 * 结果集类,集合内的对象为本次查询的单页数据
 * </Pre>
 */

public class ResultList<T> implements List<T>, Serializable {

	private static final long serialVersionUID = 2678892922682018263L;

	private List<T> innerList = null;
	/**
	 * Independent of the list contents; it may be null and can be replaced later through
	 * setPageCond.
	 */
	private PageCond pageCond = null;

	/**
	 * The list is stored as given, not copied; a null list makes every List method fail with
	 * NullPointerException.
	 */
	public ResultList(List<T> list, PageCond pc) {
		this.innerList = list;
		this.pageCond = pc;
	}

	public PageCond getPageCond() {
		return pageCond;
	}

	public void setPageCond(PageCond pageCond) {
		this.pageCond = pageCond;
	}

	public void add(int index, T element) {
		innerList.add(index, element);
	}

	public boolean add(T o) {
		return innerList.add(o);
	}

	public boolean addAll(Collection<? extends T> c) {
		return innerList.addAll(c);
	}

	public boolean addAll(int index, Collection<? extends T> c) {
		return innerList.addAll(index, c);
	}

	public void clear() {
		innerList.clear();
	}

	public boolean contains(Object o) {
		return innerList.contains(o);
	}

	public boolean containsAll(Collection<?> c) {
		return innerList.containsAll(c);
	}

	/**
	 * Equality and hash code come from the wrapped list alone, so two results with the same
	 * elements but different page conditions compare equal.
	 */
	public boolean equals(Object o) {
		return innerList.equals(o);
	}

	public T get(int index) {
		return innerList.get(index);
	}

	public int hashCode() {
		return innerList.hashCode();
	}

	public int indexOf(Object o) {
		return innerList.indexOf(o);
	}

	public boolean isEmpty() {
		return innerList.isEmpty();
	}

	public Iterator<T> iterator() {
		return innerList.iterator();
	}

	public int lastIndexOf(Object o) {
		return innerList.lastIndexOf(o);
	}

	public ListIterator<T> listIterator() {
		return innerList.listIterator();
	}

	public ListIterator<T> listIterator(int index) {
		return innerList.listIterator(index);
	}

	public T remove(int index) {
		return innerList.remove(index);
	}

	public boolean remove(Object o) {
		return innerList.remove(o);
	}

	public boolean removeAll(Collection<?> c) {
		return innerList.removeAll(c);
	}

	public boolean retainAll(Collection<?> c) {
		return innerList.retainAll(c);
	}

	public T set(int index, T element) {
		return innerList.set(index, element);
	}

	public int size() {
		return innerList.size();
	}

	/**
	 * The sublist comes straight from the wrapped list and carries no PageCond.
	 */
	public List<T> subList(int fromIndex, int toIndex) {
		return innerList.subList(fromIndex, toIndex);
	}

	public Object[] toArray() {
		return innerList.toArray();
	}

	/**
	 * This method's own type parameter T shadows the class's T; the array type follows the
	 * argument.
	 */
	public <T> T[] toArray(T[] a) {
		return innerList.toArray(a);
	}

}
