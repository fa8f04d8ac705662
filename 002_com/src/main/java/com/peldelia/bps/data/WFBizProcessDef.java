/*
 * Business process definition record holding the numeric definition ID, its name and the owning
 * catalog UUID, with the ID doubling as the string primary key.
 */
package com.peldelia.bps.data;

/**
 * 业务流程（业务分类下的流程定义）。
 */
public class WFBizProcessDef extends WFBizResourceObject {

	private static final long serialVersionUID = 6841380385930441739L;

	/**
	 * 流程定义ID
	 */
	private Long processDefID;

	/**
	 * 流程定义名称
	 */
	private String processDefName;

	/**
	 * 所属目录UUID
	 */
	private String catalogUUID;

	public Long getProcessDefID() {
		return processDefID;
	}

	public void setProcessDefID(Long processDefID) {
		this.processDefID = processDefID;
	}

	public String getProcessDefName() {
		return processDefName;
	}

	public void setProcessDefName(String processDefName) {
		this.processDefName = processDefName;
	}

	public String getCatalogUUID() {
		return catalogUUID;
	}

	public void setCatalogUUID(String catalogUUID) {
		this.catalogUUID = catalogUUID;
	}

	public String getPKValue() {
		return processDefID == null ? null : processDefID.toString();
	}

	public void setPKValue(String pkvalue) {
		// Parses the key as a decimal long: "1001" becomes 1001L and getPKValue gives back "1001".
		// Null clears the ID, and non-numeric text throws NumberFormatException.
		this.processDefID = pkvalue == null ? null : Long.valueOf(pkvalue);
	}
}
