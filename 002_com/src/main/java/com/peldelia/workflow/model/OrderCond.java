/*
 * Builds an ordering condition in one of two ways: from a raw SQL order clause, or from a list of
 * column-and-direction pairs. The pairs can be rendered as an XML orderby element. Columns are
 * kept in the order they were added, and that order sets the numbering of the col elements. The
 * SQL string is kept apart and is not used when the XML is built.
 */
package com.peldelia.workflow.model;

import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.commons.utility.XML;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 排序条件
 *
 */
public class OrderCond implements Serializable{
	
	private static final long serialVersionUID = 3372220721590167885L;
	
	/** 0:升序order by  ASC*/
	public static final int ASC = 0;

	/** 1:降序order by DESC*/
	public static final int DESC = 1;

	/**
	 * Raw list of OrderColumn. getOrderColumns hands out this same list, so entries added through
	 * it also reach getOrderElement, which casts every entry to OrderColumn.
	 */
	private List colList = new ArrayList();
	
	/**
	 * Set only by the String constructor; the other constructors leave it null.
	 */
	private String orderSql;

	public OrderCond() {
	}
	
	public OrderCond(String orderSql) {
		this.orderSql = orderSql;
	}
	
	/**
	 * Starts the list with a single column; more can follow through addOrderColumn.
	 */
	public OrderCond(String colName, int order) {
		colList.add(new OrderColumn(colName, order));
	}
	
	public void addOrderColumn(OrderColumn oc){
		colList.add(oc);
	}
	
	public List getOrderColumns(){
		return colList;
	}
	
	public String getOrderSql(){
		return orderSql;
	}
	
	/**
	 * 返回排序字段的XML表示形式
	 * <pre>
	 * 	<orderby>
	 * 		<col1 order="DESC">NAME</col1>
	 * 	</orderby>
	 * </pre>
	 * @param doc
	 * @return
	 */
	public Element getOrderElement(Document doc) {
		// colList is created with the object and never reassigned, so the null checks always pass.
		// An orderby element is returned even when no child gets written.
		List orderList = getOrderColumns();
		Element element = null;
		if (orderList != null) {
			element = doc.createElement("orderby");
			Element child = null;
			for (int i = 0; orderList != null && i < orderList.size(); i++) {
				OrderColumn column = (OrderColumn)orderList.get(i);
				// Numbering follows the list index, not the count of children written: if
				// StringUtil.isNotNull rejects the first column, the output starts at col2.
				child = doc.createElement("col" + (i + 1));
				if(StringUtil.isNotNull(column.col)){
					// Only DESC (1) writes an attribute; ASC and any other value leave it out.
					if (column.order == OrderCond.DESC) {
						child.setAttribute("order", "DESC");
					}
					XML.setNodeValue(child, column.col);	
					element.appendChild(child);
				}
			}
		}
		return element;
	}
	 
	
	/**
	 * Pair of column name and direction with no setters. Its fields are package-private so
	 * getOrderElement reads them directly.
	 */
	public static class OrderColumn implements Serializable {
		
		private static final long serialVersionUID = -8103254343954964163L;
		
		String col;
		
		int order;
		
		public OrderColumn(String col, int order) {
			this.col = col;
			this.order = order;
		}
		
		public String getCol() {
			return col;
		}
		
		public int getOrder() {
			return order;
		}
	}
}
