package com.allavan.workflow.api.ext.bizdataset.impl;

import com.peldelia.ext.data.sdo.DataUtil;

/**
 * Implementation of the interface 'com.allavan.workflow.api.ext.bizdataset.WFBizCalendarInfo'
 */
public class WFBizCalendarInfoImpl extends com.peldelia.ext.data.sdo.ExtendedDataObjectImpl implements com.allavan.workflow.api.ext.bizdataset.WFBizCalendarInfo {

	/**
	 * Java compares this value when reading a serialized instance, so changing it makes instances
	 * serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Property representing the property 'CALENDARUUID'
	 */
	public static final int INDEX_CALENDARUUID = 0;

	/**
	 * Property representing the property 'CALENDARNAME'
	 */
	public static final int INDEX_CALENDARNAME = 1;

	/**
	 * Property representing the property 'PERIOD1BEGIN'
	 */
	public static final int INDEX_PERIOD1BEGIN = 2;

	/**
	 * Property representing the property 'PERIOD1END'
	 */
	public static final int INDEX_PERIOD1END = 3;

	/**
	 * Property representing the property 'PERIOD2BEGIN'
	 */
	public static final int INDEX_PERIOD2BEGIN = 4;

	/**
	 * Property representing the property 'PERIOD2END'
	 */
	public static final int INDEX_PERIOD2END = 5;

	/**
	 * Property representing the property 'PERIOD3BEGIN'
	 */
	public static final int INDEX_PERIOD3BEGIN = 6;

	/**
	 * Property representing the property 'PERIOD3END'
	 */
	public static final int INDEX_PERIOD3END = 7;

	/**
	 * Property representing the property 'PERIOD4BEGIN'
	 */
	public static final int INDEX_PERIOD4BEGIN = 8;

	/**
	 * Property representing the property 'PERIOD4END'
	 */
	public static final int INDEX_PERIOD4END = 9;

	/**
	 * Property representing the property 'ISDEFAULT'
	 */
	public static final int INDEX_ISDEFAULT = 10;

	/**
	 * Property representing the property 'REMARK'
	 */
	public static final int INDEX_REMARK = 11;

	/**
	 * Property representing the property 'UPTTIME'
	 */
	public static final int INDEX_UPTTIME = 12;

	/**
	 * Property representing the property 'TENANTID'
	 */
	public static final int INDEX_TENANTID = 13;

	/**
	 * The number of properties that are represented by this class
	 */
	public static final int SDO_PROPERTY_COUNT = 14;

	/**
	 * The number of extended properties that are represented by this class
	 */
	public static final int EXTENDED_PROPERTY_COUNT = -1;

	/**
	 * Constructor
	 */
	public WFBizCalendarInfoImpl() {
		// The no-argument constructor binds the object to TYPE. validate() checks against the same
		// TYPE, so both must refer to one type.
		this(TYPE);
	}

	/**
	 * Constructor with an explicit type
	 */
	public WFBizCalendarInfoImpl(commonj.sdo.Type type) {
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
	 * Gets the value of the property 'CALENDARUUID'
	 */
	public java.lang.String getCalendaruuid() {
		// Accessors reach each property only through its INDEX_ constant, so those constants must
		// stay 0 to 13 with no gaps. SDO_PROPERTY_COUNT is the highest index plus one: 13 + 1 =
		// 14. Reads pass the stored value through DataUtil.toString rather than casting it.
		return DataUtil.toString(super.getByIndex(INDEX_CALENDARUUID, true));
	}

	/**
	 * Sets the value of the property 'CALENDARUUID'
	 */
	public void setCalendaruuid(java.lang.String calendaruuid) {
		// Setters store the argument as given, with no trimming or format check.
		super.setByIndex(INDEX_CALENDARUUID, calendaruuid);
	}

	/**
	 * Gets the value of the property 'CALENDARNAME'
	 */
	public java.lang.String getCalendarname() {
		return DataUtil.toString(super.getByIndex(INDEX_CALENDARNAME, true));
	}

	/**
	 * Sets the value of the property 'CALENDARNAME'
	 */
	public void setCalendarname(java.lang.String calendarname) {
		super.setByIndex(INDEX_CALENDARNAME, calendarname);
	}

	/**
	 * Gets the value of the property 'PERIOD1BEGIN'
	 */
	public java.lang.String getPeriod1begin() {
		// Period bounds are plain strings. Nothing in this class checks their format or that a
		// begin comes before its end.
		return DataUtil.toString(super.getByIndex(INDEX_PERIOD1BEGIN, true));
	}

	/**
	 * Sets the value of the property 'PERIOD1BEGIN'
	 */
	public void setPeriod1begin(java.lang.String period1begin) {
		super.setByIndex(INDEX_PERIOD1BEGIN, period1begin);
	}

	/**
	 * Gets the value of the property 'PERIOD1END'
	 */
	public java.lang.String getPeriod1end() {
		return DataUtil.toString(super.getByIndex(INDEX_PERIOD1END, true));
	}

	/**
	 * Sets the value of the property 'PERIOD1END'
	 */
	public void setPeriod1end(java.lang.String period1end) {
		super.setByIndex(INDEX_PERIOD1END, period1end);
	}

	/**
	 * Gets the value of the property 'PERIOD2BEGIN'
	 */
	public java.lang.String getPeriod2begin() {
		return DataUtil.toString(super.getByIndex(INDEX_PERIOD2BEGIN, true));
	}

	/**
	 * Sets the value of the property 'PERIOD2BEGIN'
	 */
	public void setPeriod2begin(java.lang.String period2begin) {
		super.setByIndex(INDEX_PERIOD2BEGIN, period2begin);
	}

	/**
	 * Gets the value of the property 'PERIOD2END'
	 */
	public java.lang.String getPeriod2end() {
		return DataUtil.toString(super.getByIndex(INDEX_PERIOD2END, true));
	}

	/**
	 * Sets the value of the property 'PERIOD2END'
	 */
	public void setPeriod2end(java.lang.String period2end) {
		super.setByIndex(INDEX_PERIOD2END, period2end);
	}

	/**
	 * Gets the value of the property 'PERIOD3BEGIN'
	 */
	public java.lang.String getPeriod3begin() {
		return DataUtil.toString(super.getByIndex(INDEX_PERIOD3BEGIN, true));
	}

	/**
	 * Sets the value of the property 'PERIOD3BEGIN'
	 */
	public void setPeriod3begin(java.lang.String period3begin) {
		super.setByIndex(INDEX_PERIOD3BEGIN, period3begin);
	}

	/**
	 * Gets the value of the property 'PERIOD3END'
	 */
	public java.lang.String getPeriod3end() {
		return DataUtil.toString(super.getByIndex(INDEX_PERIOD3END, true));
	}

	/**
	 * Sets the value of the property 'PERIOD3END'
	 */
	public void setPeriod3end(java.lang.String period3end) {
		super.setByIndex(INDEX_PERIOD3END, period3end);
	}

	/**
	 * Gets the value of the property 'PERIOD4BEGIN'
	 */
	public java.lang.String getPeriod4begin() {
		return DataUtil.toString(super.getByIndex(INDEX_PERIOD4BEGIN, true));
	}

	/**
	 * Sets the value of the property 'PERIOD4BEGIN'
	 */
	public void setPeriod4begin(java.lang.String period4begin) {
		super.setByIndex(INDEX_PERIOD4BEGIN, period4begin);
	}

	/**
	 * Gets the value of the property 'PERIOD4END'
	 */
	public java.lang.String getPeriod4end() {
		return DataUtil.toString(super.getByIndex(INDEX_PERIOD4END, true));
	}

	/**
	 * Sets the value of the property 'PERIOD4END'
	 */
	public void setPeriod4end(java.lang.String period4end) {
		super.setByIndex(INDEX_PERIOD4END, period4end);
	}

	/**
	 * Gets the value of the property 'ISDEFAULT'
	 */
	public java.lang.String getIsdefault() {
		// ISDEFAULT is kept as a String, not a boolean, so the setter stores whatever text the
		// caller passes.
		return DataUtil.toString(super.getByIndex(INDEX_ISDEFAULT, true));
	}

	/**
	 * Sets the value of the property 'ISDEFAULT'
	 */
	public void setIsdefault(java.lang.String isdefault) {
		super.setByIndex(INDEX_ISDEFAULT, isdefault);
	}

	/**
	 * Gets the value of the property 'REMARK'
	 */
	public java.lang.String getRemark() {
		return DataUtil.toString(super.getByIndex(INDEX_REMARK, true));
	}

	/**
	 * Sets the value of the property 'REMARK'
	 */
	public void setRemark(java.lang.String remark) {
		super.setByIndex(INDEX_REMARK, remark);
	}

	/**
	 * Gets the value of the property 'UPTTIME'
	 */
	public java.util.Date getUpttime() {
		// UPTTIME is the only Date slot in this class. Reads go through DataUtil.toDate rather
		// than a cast.
		return DataUtil.toDate(super.getByIndex(INDEX_UPTTIME, true));
	}

	/**
	 * Sets the value of the property 'UPTTIME'
	 */
	public void setUpttime(java.util.Date upttime) {
		super.setByIndex(INDEX_UPTTIME, upttime);
	}

	/**
	 * Gets the value of the property 'TENANTID'
	 */
	public java.lang.String getTenantId() {
		// TENANTID is index 13 here but 37 in WFBusiinfoImpl, so the INDEX_TENANTID constants of
		// the two classes are not interchangeable.
		return DataUtil.toString(super.getByIndex(INDEX_TENANTID, true));
	}

	/**
	 * Sets the value of the property 'TENANTID'
	 */
	public void setTenantId(java.lang.String tenantId) {
		super.setByIndex(INDEX_TENANTID, tenantId);
	}

}
