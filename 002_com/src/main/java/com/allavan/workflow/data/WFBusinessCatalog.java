/*
 * Describes one business catalog entry as a mutable bean with no logic; parentCatalogID holds
 * another entry's ID, and the class itself never checks that it exists.
 */
package com.allavan.workflow.data;

/**
 * 业务分类。
 */
public class WFBusinessCatalog extends WFUserObject {

	private static final long serialVersionUID = 2283790712651925601L;

	private String catalogID;
	private String catalogName;
	private String description;
	private String parentCatalogID;
	/**
	 * isLeaf is a String rather than a boolean, so callers compare its text; the value is stored
	 * exactly as set.
	 */
	private String isLeaf;
	/**
	 * order is a primitive int and reads 0 when unset, while sequence is a separate String, and
	 * the two are not kept in step here.
	 */
	private int order;
	private String sequence;

	public String getCatalogID() {
		return catalogID;
	}

	public void setCatalogID(String catalogID) {
		this.catalogID = catalogID;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getParentCatalogID() {
		return parentCatalogID;
	}

	public void setParentCatalogID(String parentCatalogID) {
		this.parentCatalogID = parentCatalogID;
	}

	public String getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
}
