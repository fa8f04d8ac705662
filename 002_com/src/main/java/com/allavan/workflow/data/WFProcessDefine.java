/*
 * Describes a process definition, including its version sign and version description, as a mutable
 * bean with no logic of its own. Flags such as currentFlag, hasActiveInstance and longProcess are
 * kept as Strings, and the times use the fixed-width yyyyMMddHHmmss form.
 */
package com.allavan.workflow.data;

/**
 * 流程定义。时间为yyyyMMddHHmmss格式的字符串。
 */
public class WFProcessDefine extends WFUserObject {

	private static final long serialVersionUID = 4468260727186446553L;

	private String catalogUUID;
	/**
	 * createTime and updateTime are fixed-width yyyyMMddHHmmss strings, so string comparison
	 * orders them by time; nothing here keeps updateTime at or after createTime.
	 */
	private String createTime;
	/**
	 * These flags are Strings and are returned exactly as set, so callers compare their text
	 * rather than testing a boolean.
	 */
	private String currentFlag;
	private String description;
	private String hasActiveInstance;
	private String longProcess;
	private String operator;
	/**
	 * packageID and packageName are stored side by side and are not checked against each other.
	 */
	private String packageID;
	private String packageName;
	private String processChName;
	private String processDefName;
	private String processDefOwner;
	private String updateTime;
	private String versionDesc;
	private String versionSign;
	/**
	 * processDefID and currentState are wrapper types, unlike the primitive IDs in WFProcessInst
	 * and WFActivityInst, so they are null until set, and unboxing an unset one into a long or int
	 * throws NullPointerException.
	 */
	private Long processDefID;
	private Integer currentState;

	public String getCatalogUUID() {
		return catalogUUID;
	}

	public void setCatalogUUID(String catalogUUID) {
		this.catalogUUID = catalogUUID;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCurrentFlag() {
		return currentFlag;
	}

	public void setCurrentFlag(String currentFlag) {
		this.currentFlag = currentFlag;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHasActiveInstance() {
		return hasActiveInstance;
	}

	public void setHasActiveInstance(String hasActiveInstance) {
		this.hasActiveInstance = hasActiveInstance;
	}

	public String getLongProcess() {
		return longProcess;
	}

	public void setLongProcess(String longProcess) {
		this.longProcess = longProcess;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getPackageID() {
		return packageID;
	}

	public void setPackageID(String packageID) {
		this.packageID = packageID;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getProcessChName() {
		return processChName;
	}

	public void setProcessChName(String processChName) {
		this.processChName = processChName;
	}

	public String getProcessDefName() {
		return processDefName;
	}

	public void setProcessDefName(String processDefName) {
		this.processDefName = processDefName;
	}

	public String getProcessDefOwner() {
		return processDefOwner;
	}

	public void setProcessDefOwner(String processDefOwner) {
		this.processDefOwner = processDefOwner;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public String getVersionSign() {
		return versionSign;
	}

	public void setVersionSign(String versionSign) {
		this.versionSign = versionSign;
	}

	public Long getProcessDefID() {
		return processDefID;
	}

	public void setProcessDefID(Long processDefID) {
		this.processDefID = processDefID;
	}

	public Integer getCurrentState() {
		return currentState;
	}

	public void setCurrentState(Integer currentState) {
		this.currentState = currentState;
	}
}
