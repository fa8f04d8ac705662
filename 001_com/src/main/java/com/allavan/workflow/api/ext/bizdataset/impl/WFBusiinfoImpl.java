package com.allavan.workflow.api.ext.bizdataset.impl;

import com.peldelia.ext.data.sdo.DataUtil;

/**
 * Implementation of the interface 'com.allavan.workflow.api.ext.bizdataset.WFBusiinfo'
 */
public class WFBusiinfoImpl extends com.peldelia.ext.data.sdo.ExtendedDataObjectImpl implements com.allavan.workflow.api.ext.bizdataset.WFBusiinfo {

	/**
	 * Java compares this value when reading a serialized instance, so changing it makes instances
	 * serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Property representing the property 'WORKITEMID'
	 */
	public static final int INDEX_WORKITEMID = 0;

	/**
	 * Property representing the property 'ACTIVITYINSTID'
	 */
	public static final int INDEX_ACTIVITYINSTID = 1;

	/**
	 * Property representing the property 'PROCESSINSTID'
	 */
	public static final int INDEX_PROCESSINSTID = 2;

	/**
	 * Property representing the property 'ROOTPROCINSTID'
	 */
	public static final int INDEX_ROOTPROCINSTID = 3;

	/**
	 * Property representing the property 'JOBID'
	 */
	public static final int INDEX_JOBID = 4;

	/**
	 * Property representing the property 'JOBCODE'
	 */
	public static final int INDEX_JOBCODE = 5;

	/**
	 * Property representing the property 'JOBTITLE'
	 */
	public static final int INDEX_JOBTITLE = 6;

	/**
	 * Property representing the property 'JOBTYPE'
	 */
	public static final int INDEX_JOBTYPE = 7;

	/**
	 * Property representing the property 'SHARD'
	 */
	public static final int INDEX_SHARD = 8;

	/**
	 * Property representing the property 'BUSINESSID'
	 */
	public static final int INDEX_BUSINESSID = 9;

	/**
	 * Property representing the property 'PRODUCTCODE'
	 */
	public static final int INDEX_PRODUCTCODE = 10;

	/**
	 * Property representing the property 'MAJORCODE'
	 */
	public static final int INDEX_MAJORCODE = 11;

	/**
	 * Property representing the property 'JOBSTARTTIME'
	 */
	public static final int INDEX_JOBSTARTTIME = 12;

	/**
	 * Property representing the property 'JOBENDTIME'
	 */
	public static final int INDEX_JOBENDTIME = 13;

	/**
	 * Property representing the property 'REBACKTIME'
	 */
	public static final int INDEX_REBACKTIME = 14;

	/**
	 * Property representing the property 'RECEIVERID'
	 */
	public static final int INDEX_RECEIVERID = 15;

	/**
	 * Property representing the property 'SENDERID'
	 */
	public static final int INDEX_SENDERID = 16;

	/**
	 * Property representing the property 'ROOTVCCOLUMN1'
	 */
	public static final int INDEX_ROOTVCCOLUMN1 = 17;

	/**
	 * Property representing the property 'ROOTVCCOLUMN2'
	 */
	public static final int INDEX_ROOTVCCOLUMN2 = 18;

	/**
	 * Property representing the property 'ROOTNMCOLUMN1'
	 */
	public static final int INDEX_ROOTNMCOLUMN1 = 19;

	/**
	 * Property representing the property 'ROOTNMCOLUMN2'
	 */
	public static final int INDEX_ROOTNMCOLUMN2 = 20;

	/**
	 * Property representing the property 'STRCOLUMN1'
	 */
	public static final int INDEX_STRCOLUMN1 = 21;

	/**
	 * Property representing the property 'STRCOLUMN2'
	 */
	public static final int INDEX_STRCOLUMN2 = 22;

	/**
	 * Property representing the property 'STRCOLUMN3'
	 */
	public static final int INDEX_STRCOLUMN3 = 23;

	/**
	 * Property representing the property 'STRCOLUMN4'
	 */
	public static final int INDEX_STRCOLUMN4 = 24;

	/**
	 * Property representing the property 'STRCOLUMN5'
	 */
	public static final int INDEX_STRCOLUMN5 = 25;

	/**
	 * Property representing the property 'STRCOLUMN6'
	 */
	public static final int INDEX_STRCOLUMN6 = 26;

	/**
	 * Property representing the property 'STRCOLUMN7'
	 */
	public static final int INDEX_STRCOLUMN7 = 27;

	/**
	 * Property representing the property 'STRCOLUMN8'
	 */
	public static final int INDEX_STRCOLUMN8 = 28;

	/**
	 * Property representing the property 'STRCOLUMN9'
	 */
	public static final int INDEX_STRCOLUMN9 = 29;

	/**
	 * Property representing the property 'STRCOLUMN10'
	 */
	public static final int INDEX_STRCOLUMN10 = 30;

	/**
	 * Property representing the property 'DATCOLUMN1'
	 */
	public static final int INDEX_DATCOLUMN1 = 31;

	/**
	 * Property representing the property 'DATCOLUMN2'
	 */
	public static final int INDEX_DATCOLUMN2 = 32;

	/**
	 * Property representing the property 'NUMCOLUMN1'
	 */
	public static final int INDEX_NUMCOLUMN1 = 33;

	/**
	 * Property representing the property 'NUMCOLUMN2'
	 */
	public static final int INDEX_NUMCOLUMN2 = 34;

	/**
	 * Property representing the property 'CREATETIME'
	 */
	public static final int INDEX_CREATETIME = 35;

	/**
	 * Property representing the property 'LASTUPDATETIME'
	 */
	public static final int INDEX_LASTUPDATETIME = 36;

	/**
	 * Property representing the property 'TENANTID'
	 */
	public static final int INDEX_TENANTID = 37;

	/**
	 * The number of properties that are represented by this class
	 */
	public static final int SDO_PROPERTY_COUNT = 38;

	/**
	 * The number of extended properties that are represented by this class
	 */
	public static final int EXTENDED_PROPERTY_COUNT = -1;

	/**
	 * Constructor
	 */
	public WFBusiinfoImpl() {
		// The no-argument constructor binds the object to TYPE. validate() checks against the same
		// TYPE, so both must refer to one type.
		this(TYPE);
	}

	/**
	 * Constructor with an explicit type
	 */
	public WFBusiinfoImpl(commonj.sdo.Type type) {
		// Any type may be passed here, but validate() still checks against TYPE, not against this
		// argument.
		super(type);
	}

	/**
	 * Validation always uses TYPE, whichever constructor built the object.
	 */
	protected void validate() {
		validateType(TYPE);
	}

	/**
	 * Gets the value of the property 'WORKITEMID'
	 */
	public long getWorkItemID() {
		// Accessors reach each property only through its INDEX_ constant, so those constants must
		// stay 0 to 37 with no gaps. SDO_PROPERTY_COUNT is the highest index plus one: 37 + 1 =
		// 38. A property appended after TENANTID would take index 38, and the count would become
		// 39.
		return DataUtil.toLong(super.getByIndex(INDEX_WORKITEMID, true));
	}

	/**
	 * Sets the value of the property 'WORKITEMID'
	 */
	public void setWorkItemID(long workItemID) {
		// The parameter is a primitive long, so this setter can never set WORKITEMID to null. The
		// same holds for the other three long setters.
		super.setByIndex(INDEX_WORKITEMID, workItemID);
	}

	/**
	 * Gets the value of the property 'ACTIVITYINSTID'
	 */
	public long getActivityinstid() {
		// The four instance IDs at indexes 0 to 3 are the only long slots. Every other identifier
		// here, such as JOBID, BUSINESSID, RECEIVERID and SENDERID, is a String.
		return DataUtil.toLong(super.getByIndex(INDEX_ACTIVITYINSTID, true));
	}

	/**
	 * Sets the value of the property 'ACTIVITYINSTID'
	 */
	public void setActivityinstid(long activityinstid) {
		super.setByIndex(INDEX_ACTIVITYINSTID, activityinstid);
	}

	/**
	 * Gets the value of the property 'PROCESSINSTID'
	 */
	public long getProcessinstid() {
		return DataUtil.toLong(super.getByIndex(INDEX_PROCESSINSTID, true));
	}

	/**
	 * Sets the value of the property 'PROCESSINSTID'
	 */
	public void setProcessinstid(long processinstid) {
		super.setByIndex(INDEX_PROCESSINSTID, processinstid);
	}

	/**
	 * Gets the value of the property 'ROOTPROCINSTID'
	 */
	public long getRootprocinstid() {
		return DataUtil.toLong(super.getByIndex(INDEX_ROOTPROCINSTID, true));
	}

	/**
	 * Sets the value of the property 'ROOTPROCINSTID'
	 */
	public void setRootprocinstid(long rootprocinstid) {
		// Setting ROOTPROCINSTID leaves PROCESSINSTID untouched. Nothing in this class keeps the
		// two in step.
		super.setByIndex(INDEX_ROOTPROCINSTID, rootprocinstid);
	}

	/**
	 * Gets the value of the property 'JOBID'
	 */
	public java.lang.String getJobid() {
		// JOBID is a String, unlike the long IDs at indexes 0 to 3, so reads go through
		// DataUtil.toString, not DataUtil.toLong.
		return DataUtil.toString(super.getByIndex(INDEX_JOBID, true));
	}

	/**
	 * Sets the value of the property 'JOBID'
	 */
	public void setJobid(java.lang.String jobid) {
		super.setByIndex(INDEX_JOBID, jobid);
	}

	/**
	 * Gets the value of the property 'JOBCODE'
	 */
	public java.lang.String getJobcode() {
		return DataUtil.toString(super.getByIndex(INDEX_JOBCODE, true));
	}

	/**
	 * Sets the value of the property 'JOBCODE'
	 */
	public void setJobcode(java.lang.String jobcode) {
		super.setByIndex(INDEX_JOBCODE, jobcode);
	}

	/**
	 * Gets the value of the property 'JOBTITLE'
	 */
	public java.lang.String getJobtitle() {
		return DataUtil.toString(super.getByIndex(INDEX_JOBTITLE, true));
	}

	/**
	 * Sets the value of the property 'JOBTITLE'
	 */
	public void setJobtitle(java.lang.String jobtitle) {
		super.setByIndex(INDEX_JOBTITLE, jobtitle);
	}

	/**
	 * Gets the value of the property 'JOBTYPE'
	 */
	public java.lang.String getJobtype() {
		return DataUtil.toString(super.getByIndex(INDEX_JOBTYPE, true));
	}

	/**
	 * Sets the value of the property 'JOBTYPE'
	 */
	public void setJobtype(java.lang.String jobtype) {
		super.setByIndex(INDEX_JOBTYPE, jobtype);
	}

	/**
	 * Gets the value of the property 'SHARD'
	 */
	public java.lang.String getShard() {
		// SHARD is stored as text as given. Nothing here restricts its values.
		return DataUtil.toString(super.getByIndex(INDEX_SHARD, true));
	}

	/**
	 * Sets the value of the property 'SHARD'
	 */
	public void setShard(java.lang.String shard) {
		super.setByIndex(INDEX_SHARD, shard);
	}

	/**
	 * Gets the value of the property 'BUSINESSID'
	 */
	public java.lang.String getBusinessid() {
		return DataUtil.toString(super.getByIndex(INDEX_BUSINESSID, true));
	}

	/**
	 * Sets the value of the property 'BUSINESSID'
	 */
	public void setBusinessid(java.lang.String businessid) {
		super.setByIndex(INDEX_BUSINESSID, businessid);
	}

	/**
	 * Gets the value of the property 'PRODUCTCODE'
	 */
	public java.lang.String getProductcode() {
		return DataUtil.toString(super.getByIndex(INDEX_PRODUCTCODE, true));
	}

	/**
	 * Sets the value of the property 'PRODUCTCODE'
	 */
	public void setProductcode(java.lang.String productcode) {
		super.setByIndex(INDEX_PRODUCTCODE, productcode);
	}

	/**
	 * Gets the value of the property 'MAJORCODE'
	 */
	public java.lang.String getMajorcode() {
		return DataUtil.toString(super.getByIndex(INDEX_MAJORCODE, true));
	}

	/**
	 * Sets the value of the property 'MAJORCODE'
	 */
	public void setMajorcode(java.lang.String majorcode) {
		super.setByIndex(INDEX_MAJORCODE, majorcode);
	}

	/**
	 * Gets the value of the property 'JOBSTARTTIME'
	 */
	public java.util.Date getJobstarttime() {
		// The Date slots (12 to 14, 31, 32, 35, 36) are all read through DataUtil.toDate rather
		// than a cast.
		return DataUtil.toDate(super.getByIndex(INDEX_JOBSTARTTIME, true));
	}

	/**
	 * Sets the value of the property 'JOBSTARTTIME'
	 */
	public void setJobstarttime(java.util.Date jobstarttime) {
		super.setByIndex(INDEX_JOBSTARTTIME, jobstarttime);
	}

	/**
	 * Gets the value of the property 'JOBENDTIME'
	 */
	public java.util.Date getJobendtime() {
		return DataUtil.toDate(super.getByIndex(INDEX_JOBENDTIME, true));
	}

	/**
	 * Sets the value of the property 'JOBENDTIME'
	 */
	public void setJobendtime(java.util.Date jobendtime) {
		// Nothing here checks that JOBENDTIME is not before JOBSTARTTIME, or how REBACKTIME
		// relates to either.
		super.setByIndex(INDEX_JOBENDTIME, jobendtime);
	}

	/**
	 * Gets the value of the property 'REBACKTIME'
	 */
	public java.util.Date getRebacktime() {
		return DataUtil.toDate(super.getByIndex(INDEX_REBACKTIME, true));
	}

	/**
	 * Sets the value of the property 'REBACKTIME'
	 */
	public void setRebacktime(java.util.Date rebacktime) {
		super.setByIndex(INDEX_REBACKTIME, rebacktime);
	}

	/**
	 * Gets the value of the property 'RECEIVERID'
	 */
	public java.lang.String getReceiverid() {
		return DataUtil.toString(super.getByIndex(INDEX_RECEIVERID, true));
	}

	/**
	 * Sets the value of the property 'RECEIVERID'
	 */
	public void setReceiverid(java.lang.String receiverid) {
		super.setByIndex(INDEX_RECEIVERID, receiverid);
	}

	/**
	 * Gets the value of the property 'SENDERID'
	 */
	public java.lang.String getSenderid() {
		return DataUtil.toString(super.getByIndex(INDEX_SENDERID, true));
	}

	/**
	 * Sets the value of the property 'SENDERID'
	 */
	public void setSenderid(java.lang.String senderid) {
		super.setByIndex(INDEX_SENDERID, senderid);
	}

	/**
	 * Gets the value of the property 'ROOTVCCOLUMN1'
	 */
	public java.lang.String getRootvccolumn1() {
		// The ROOT columns at indexes 17 to 20 are separate slots from the STRCOLUMN, DATCOLUMN
		// and NUMCOLUMN slots at 21 to 34. Writing one group never changes the other.
		return DataUtil.toString(super.getByIndex(INDEX_ROOTVCCOLUMN1, true));
	}

	/**
	 * Sets the value of the property 'ROOTVCCOLUMN1'
	 */
	public void setRootvccolumn1(java.lang.String rootvccolumn1) {
		super.setByIndex(INDEX_ROOTVCCOLUMN1, rootvccolumn1);
	}

	/**
	 * Gets the value of the property 'ROOTVCCOLUMN2'
	 */
	public java.lang.String getRootvccolumn2() {
		return DataUtil.toString(super.getByIndex(INDEX_ROOTVCCOLUMN2, true));
	}

	/**
	 * Sets the value of the property 'ROOTVCCOLUMN2'
	 */
	public void setRootvccolumn2(java.lang.String rootvccolumn2) {
		super.setByIndex(INDEX_ROOTVCCOLUMN2, rootvccolumn2);
	}

	/**
	 * Gets the value of the property 'ROOTNMCOLUMN1'
	 */
	public java.math.BigDecimal getRootnmcolumn1() {
		// Numeric columns are BigDecimal and are read through DataUtil.toBigDecimal. This class
		// applies no rounding and no scale of its own.
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_ROOTNMCOLUMN1, true));
	}

	/**
	 * Sets the value of the property 'ROOTNMCOLUMN1'
	 */
	public void setRootnmcolumn1(java.math.BigDecimal rootnmcolumn1) {
		super.setByIndex(INDEX_ROOTNMCOLUMN1, rootnmcolumn1);
	}

	/**
	 * Gets the value of the property 'ROOTNMCOLUMN2'
	 */
	public java.math.BigDecimal getRootnmcolumn2() {
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_ROOTNMCOLUMN2, true));
	}

	/**
	 * Sets the value of the property 'ROOTNMCOLUMN2'
	 */
	public void setRootnmcolumn2(java.math.BigDecimal rootnmcolumn2) {
		super.setByIndex(INDEX_ROOTNMCOLUMN2, rootnmcolumn2);
	}

	/**
	 * Gets the value of the property 'STRCOLUMN1'
	 */
	public java.lang.String getStrcolumn1() {
		// STRCOLUMNn sits at index 20 + n, so STRCOLUMN1 is 21 and STRCOLUMN10 is 30. Inserting a
		// slot anywhere before them would shift these and every later index, including TENANTID.
		return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN1, true));
	}

	/**
	 * Sets the value of the property 'STRCOLUMN1'
	 */
	public void setStrcolumn1(java.lang.String strcolumn1) {
		super.setByIndex(INDEX_STRCOLUMN1, strcolumn1);
	}

	/**
	 * Gets the value of the property 'STRCOLUMN2'
	 */
	public java.lang.String getStrcolumn2() {
		return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN2, true));
	}

	/**
	 * Sets the value of the property 'STRCOLUMN2'
	 */
	public void setStrcolumn2(java.lang.String strcolumn2) {
		super.setByIndex(INDEX_STRCOLUMN2, strcolumn2);
	}

	/**
	 * Gets the value of the property 'STRCOLUMN3'
	 */
	public java.lang.String getStrcolumn3() {
		return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN3, true));
	}

	/**
	 * Sets the value of the property 'STRCOLUMN3'
	 */
	public void setStrcolumn3(java.lang.String strcolumn3) {
		super.setByIndex(INDEX_STRCOLUMN3, strcolumn3);
	}

	/**
	 * Gets the value of the property 'STRCOLUMN4'
	 */
	public java.lang.String getStrcolumn4() {
		return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN4, true));
	}

	/**
	 * Sets the value of the property 'STRCOLUMN4'
	 */
	public void setStrcolumn4(java.lang.String strcolumn4) {
		super.setByIndex(INDEX_STRCOLUMN4, strcolumn4);
	}

	/**
	 * Gets the value of the property 'STRCOLUMN5'
	 */
	public java.lang.String getStrcolumn5() {
		return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN5, true));
	}

	/**
	 * Sets the value of the property 'STRCOLUMN5'
	 */
	public void setStrcolumn5(java.lang.String strcolumn5) {
		super.setByIndex(INDEX_STRCOLUMN5, strcolumn5);
	}

	/**
	 * Gets the value of the property 'STRCOLUMN6'
	 */
	public java.lang.String getStrcolumn6() {
		return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN6, true));
	}

	/**
	 * Sets the value of the property 'STRCOLUMN6'
	 */
	public void setStrcolumn6(java.lang.String strcolumn6) {
		super.setByIndex(INDEX_STRCOLUMN6, strcolumn6);
	}

	/**
	 * Gets the value of the property 'STRCOLUMN7'
	 */
	public java.lang.String getStrcolumn7() {
		return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN7, true));
	}

	/**
	 * Sets the value of the property 'STRCOLUMN7'
	 */
	public void setStrcolumn7(java.lang.String strcolumn7) {
		super.setByIndex(INDEX_STRCOLUMN7, strcolumn7);
	}

	/**
	 * Gets the value of the property 'STRCOLUMN8'
	 */
	public java.lang.String getStrcolumn8() {
		return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN8, true));
	}

	/**
	 * Sets the value of the property 'STRCOLUMN8'
	 */
	public void setStrcolumn8(java.lang.String strcolumn8) {
		super.setByIndex(INDEX_STRCOLUMN8, strcolumn8);
	}

	/**
	 * Gets the value of the property 'STRCOLUMN9'
	 */
	public java.lang.String getStrcolumn9() {
		return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN9, true));
	}

	/**
	 * Sets the value of the property 'STRCOLUMN9'
	 */
	public void setStrcolumn9(java.lang.String strcolumn9) {
		super.setByIndex(INDEX_STRCOLUMN9, strcolumn9);
	}

	/**
	 * Gets the value of the property 'STRCOLUMN10'
	 */
	public java.lang.String getStrcolumn10() {
		return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN10, true));
	}

	/**
	 * Sets the value of the property 'STRCOLUMN10'
	 */
	public void setStrcolumn10(java.lang.String strcolumn10) {
		super.setByIndex(INDEX_STRCOLUMN10, strcolumn10);
	}

	/**
	 * Gets the value of the property 'DATCOLUMN1'
	 */
	public java.util.Date getDatcolumn1() {
		// DATCOLUMN1 and DATCOLUMN2 take indexes 31 and 32, directly after STRCOLUMN10 at 30.
		return DataUtil.toDate(super.getByIndex(INDEX_DATCOLUMN1, true));
	}

	/**
	 * Sets the value of the property 'DATCOLUMN1'
	 */
	public void setDatcolumn1(java.util.Date datcolumn1) {
		super.setByIndex(INDEX_DATCOLUMN1, datcolumn1);
	}

	/**
	 * Gets the value of the property 'DATCOLUMN2'
	 */
	public java.util.Date getDatcolumn2() {
		return DataUtil.toDate(super.getByIndex(INDEX_DATCOLUMN2, true));
	}

	/**
	 * Sets the value of the property 'DATCOLUMN2'
	 */
	public void setDatcolumn2(java.util.Date datcolumn2) {
		super.setByIndex(INDEX_DATCOLUMN2, datcolumn2);
	}

	/**
	 * Gets the value of the property 'NUMCOLUMN1'
	 */
	public java.math.BigDecimal getNumcolumn1() {
		// NUMCOLUMN1 and NUMCOLUMN2 take indexes 33 and 34. They are distinct from ROOTNMCOLUMN1
		// and ROOTNMCOLUMN2 at 19 and 20.
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_NUMCOLUMN1, true));
	}

	/**
	 * Sets the value of the property 'NUMCOLUMN1'
	 */
	public void setNumcolumn1(java.math.BigDecimal numcolumn1) {
		super.setByIndex(INDEX_NUMCOLUMN1, numcolumn1);
	}

	/**
	 * Gets the value of the property 'NUMCOLUMN2'
	 */
	public java.math.BigDecimal getNumcolumn2() {
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_NUMCOLUMN2, true));
	}

	/**
	 * Sets the value of the property 'NUMCOLUMN2'
	 */
	public void setNumcolumn2(java.math.BigDecimal numcolumn2) {
		super.setByIndex(INDEX_NUMCOLUMN2, numcolumn2);
	}

	/**
	 * Gets the value of the property 'CREATETIME'
	 */
	public java.util.Date getCreatetime() {
		return DataUtil.toDate(super.getByIndex(INDEX_CREATETIME, true));
	}

	/**
	 * Sets the value of the property 'CREATETIME'
	 */
	public void setCreatetime(java.util.Date createtime) {
		// This class never fills in CREATETIME or LASTUPDATETIME itself. Each holds whatever a
		// caller last set.
		super.setByIndex(INDEX_CREATETIME, createtime);
	}

	/**
	 * Gets the value of the property 'LASTUPDATETIME'
	 */
	public java.util.Date getLastupdatetime() {
		return DataUtil.toDate(super.getByIndex(INDEX_LASTUPDATETIME, true));
	}

	/**
	 * Sets the value of the property 'LASTUPDATETIME'
	 */
	public void setLastupdatetime(java.util.Date lastupdatetime) {
		super.setByIndex(INDEX_LASTUPDATETIME, lastupdatetime);
	}

	/**
	 * Gets the value of the property 'TENANTID'
	 */
	public java.lang.String getTenantId() {
		// TENANTID is index 37, the last slot. It differs from INDEX_TENANTID in
		// WFBizCalendarInfoImpl, which is 13.
		return DataUtil.toString(super.getByIndex(INDEX_TENANTID, true));
	}

	/**
	 * Sets the value of the property 'TENANTID'
	 */
	public void setTenantId(java.lang.String tenantId) {
		super.setByIndex(INDEX_TENANTID, tenantId);
	}

}
