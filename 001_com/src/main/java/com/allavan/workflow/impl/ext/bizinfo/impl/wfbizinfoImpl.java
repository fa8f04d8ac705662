/*
 * Implements the wfbizinfo SDO data object with 32 properties addressed by fixed index: a process
 * instance ID, a business table name, then ten string, ten decimal and ten date columns. Each
 * getter reads the raw slot with getByIndex and converts it with DataUtil to the declared Java
 * type. Each setter stores its argument unchanged with setByIndex. The INDEX constants must match
 * the property order of wfbizinfo.TYPE, because a mismatch silently reads and writes the wrong
 * property.
 */
package com.allavan.workflow.impl.ext.bizinfo.impl;

import com.allavan.workflow.impl.ext.bizinfo.wfbizinfo;
import com.peldelia.ext.data.sdo.DataUtil;
import com.peldelia.ext.data.sdo.ExtendedDataObjectImpl;

import commonj.sdo.Type;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @see com.allavan.workflow.impl.ext.bizinfo.wfbizinfo
 */
public class wfbizinfoImpl extends ExtendedDataObjectImpl implements
		wfbizinfo {

	private static final long serialVersionUID = 1L;

	// SDO property indices start from zero.
	public static final int INDEX_PROCESSINSTID = 0;
    /**
     * Index 1 follows the process instance ID at index 0. The three column groups then take ten
     * consecutive slots each: strings at 2 to 11, decimals at 12 to 21, and dates at 22 to 31.
     */
    public static final int INDEX_BIZTABLENAME = 1;
    public static final int INDEX_VCCOLUMN1 = 2;
    public static final int INDEX_VCCOLUMN2 = 3;
    public static final int INDEX_VCCOLUMN3 = 4;
    public static final int INDEX_VCCOLUMN4 = 5;
    public static final int INDEX_VCCOLUMN5 = 6;
    public static final int INDEX_VCCOLUMN6 = 7;
    public static final int INDEX_VCCOLUMN7 = 8;
    public static final int INDEX_VCCOLUMN8 = 9;
    public static final int INDEX_VCCOLUMN9 = 10;
    public static final int INDEX_VCCOLUMN10 = 11;
    /**
     * The decimal group starts at 12, right after VCCOLUMN10 at 11.
     */
    public static final int INDEX_NMCOLUMN1 = 12;
    public static final int INDEX_NMCOLUMN2 = 13;
    public static final int INDEX_NMCOLUMN3 = 14;
    public static final int INDEX_NMCOLUMN4 = 15;
    public static final int INDEX_NMCOLUMN5 = 16;
    public static final int INDEX_NMCOLUMN6 = 17;
    public static final int INDEX_NMCOLUMN7 = 18;
    public static final int INDEX_NMCOLUMN8 = 19;
    public static final int INDEX_NMCOLUMN9 = 20;
    public static final int INDEX_NMCOLUMN10 = 21;
    /**
     * The date group starts at 22, right after NMCOLUMN10 at 21.
     */
    public static final int INDEX_DTCOLUMN1 = 22;
    public static final int INDEX_DTCOLUMN2 = 23;
    public static final int INDEX_DTCOLUMN3 = 24;
    public static final int INDEX_DTCOLUMN4 = 25;
    public static final int INDEX_DTCOLUMN5 = 26;
    public static final int INDEX_DTCOLUMN6 = 27;
    public static final int INDEX_DTCOLUMN7 = 28;
    public static final int INDEX_DTCOLUMN8 = 29;
    public static final int INDEX_DTCOLUMN9 = 30;
    public static final int INDEX_DTCOLUMN10 = 31;

    /**
     * Equals the highest index, 31, plus one, so it must change together with the constants above.
     */
    public static final int SDO_PROPERTY_COUNT = 32;

	public static final int EXTENDED_PROPERTY_COUNT = -1;

	/**
	 * With no argument, the type resolved in wfbizinfo.TYPE is used, the same type that FACTORY
	 * passes to DataFactory.
	 */
	public wfbizinfoImpl() {
		this(TYPE);
	}

	/**
	 * Accepts any Type, so a subtype can reuse this index layout; validate() checks it against
	 * TYPE.
	 */
	public wfbizinfoImpl(Type type) {
		super(type);	
	}

	/**
	 * The check is made against wfbizinfo.TYPE, not against the type given to the constructor.
	 */
	protected void validate() {
		validateType(TYPE);
	}


	////////////////////////////////////////////////////////////////////////////
	//                        Accessor methods                            ////
	////////////////////////////////////////////////////////////////////////////

		public BigDecimal getProcessInstID() {
		// The slot at index 0 is converted with DataUtil.toBigDecimal, so the caller gets a
		// BigDecimal whatever raw form the slot holds.
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_PROCESSINSTID, true));
	}
	
	
	/**
	 * The value is stored as given; conversion happens only on the way out, in the getter.
	 */
	public void setProcessInstID(BigDecimal processInstID) {
		super.setByIndex(INDEX_PROCESSINSTID, processInstID);
	}
	
		public String getBizTableName() {
		// The slot at index 1 is returned as a String through DataUtil.toString.
		return DataUtil.toString(super.getByIndex(INDEX_BIZTABLENAME, true));
	}
	
	
	public void setBizTableName(String bizTableName) {
		super.setByIndex(INDEX_BIZTABLENAME, bizTableName);
	}
	
		public String getVcColumn1() {
		// The ten string columns follow one pattern: column n reads slot n + 1 and converts with
		// DataUtil.toString; this is slot 2.
		return DataUtil.toString(super.getByIndex(INDEX_VCCOLUMN1, true));
	}
	
	
	public void setVcColumn1(String vcColumn1) {
		// Stores into slot 2 unchanged, paired with getVcColumn1.
		super.setByIndex(INDEX_VCCOLUMN1, vcColumn1);
	}
	
		public String getVcColumn2() {
		return DataUtil.toString(super.getByIndex(INDEX_VCCOLUMN2, true));
	}
	
	
	public void setVcColumn2(String vcColumn2) {
		super.setByIndex(INDEX_VCCOLUMN2, vcColumn2);
	}
	
		public String getVcColumn3() {
		return DataUtil.toString(super.getByIndex(INDEX_VCCOLUMN3, true));
	}
	
	
	public void setVcColumn3(String vcColumn3) {
		super.setByIndex(INDEX_VCCOLUMN3, vcColumn3);
	}
	
		public String getVcColumn4() {
		return DataUtil.toString(super.getByIndex(INDEX_VCCOLUMN4, true));
	}
	
	
	public void setVcColumn4(String vcColumn4) {
		super.setByIndex(INDEX_VCCOLUMN4, vcColumn4);
	}
	
		public String getVcColumn5() {
		return DataUtil.toString(super.getByIndex(INDEX_VCCOLUMN5, true));
	}
	
	
	public void setVcColumn5(String vcColumn5) {
		super.setByIndex(INDEX_VCCOLUMN5, vcColumn5);
	}
	
		public String getVcColumn6() {
		return DataUtil.toString(super.getByIndex(INDEX_VCCOLUMN6, true));
	}
	
	
	public void setVcColumn6(String vcColumn6) {
		super.setByIndex(INDEX_VCCOLUMN6, vcColumn6);
	}
	
		public String getVcColumn7() {
		return DataUtil.toString(super.getByIndex(INDEX_VCCOLUMN7, true));
	}
	
	
	public void setVcColumn7(String vcColumn7) {
		super.setByIndex(INDEX_VCCOLUMN7, vcColumn7);
	}
	
		public String getVcColumn8() {
		return DataUtil.toString(super.getByIndex(INDEX_VCCOLUMN8, true));
	}
	
	
	public void setVcColumn8(String vcColumn8) {
		super.setByIndex(INDEX_VCCOLUMN8, vcColumn8);
	}
	
		public String getVcColumn9() {
		return DataUtil.toString(super.getByIndex(INDEX_VCCOLUMN9, true));
	}
	
	
	public void setVcColumn9(String vcColumn9) {
		super.setByIndex(INDEX_VCCOLUMN9, vcColumn9);
	}
	
		public String getVcColumn10() {
		// This is the last string column, slot 11; the next index starts the decimal group.
		return DataUtil.toString(super.getByIndex(INDEX_VCCOLUMN10, true));
	}
	
	
	public void setVcColumn10(String vcColumn10) {
		super.setByIndex(INDEX_VCCOLUMN10, vcColumn10);
	}
	
		public BigDecimal getNmColumn1() {
		// The decimal columns read slots 12 to 21 and convert with DataUtil.toBigDecimal; column n
		// uses slot n + 11, so this one uses 12.
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_NMCOLUMN1, true));
	}
	
	
	public void setNmColumn1(BigDecimal nmColumn1) {
		// Stores into slot 12 unchanged, paired with getNmColumn1.
		super.setByIndex(INDEX_NMCOLUMN1, nmColumn1);
	}
	
		public BigDecimal getNmColumn2() {
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_NMCOLUMN2, true));
	}
	
	
	public void setNmColumn2(BigDecimal nmColumn2) {
		super.setByIndex(INDEX_NMCOLUMN2, nmColumn2);
	}
	
		public BigDecimal getNmColumn3() {
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_NMCOLUMN3, true));
	}
	
	
	public void setNmColumn3(BigDecimal nmColumn3) {
		super.setByIndex(INDEX_NMCOLUMN3, nmColumn3);
	}
	
		public BigDecimal getNmColumn4() {
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_NMCOLUMN4, true));
	}
	
	
	public void setNmColumn4(BigDecimal nmColumn4) {
		super.setByIndex(INDEX_NMCOLUMN4, nmColumn4);
	}
	
		public BigDecimal getNmColumn5() {
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_NMCOLUMN5, true));
	}
	
	
	public void setNmColumn5(BigDecimal nmColumn5) {
		super.setByIndex(INDEX_NMCOLUMN5, nmColumn5);
	}
	
		public BigDecimal getNmColumn6() {
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_NMCOLUMN6, true));
	}
	
	
	public void setNmColumn6(BigDecimal nmColumn6) {
		super.setByIndex(INDEX_NMCOLUMN6, nmColumn6);
	}
	
		public BigDecimal getNmColumn7() {
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_NMCOLUMN7, true));
	}
	
	
	public void setNmColumn7(BigDecimal nmColumn7) {
		super.setByIndex(INDEX_NMCOLUMN7, nmColumn7);
	}
	
		public BigDecimal getNmColumn8() {
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_NMCOLUMN8, true));
	}
	
	
	public void setNmColumn8(BigDecimal nmColumn8) {
		super.setByIndex(INDEX_NMCOLUMN8, nmColumn8);
	}
	
		public BigDecimal getNmColumn9() {
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_NMCOLUMN9, true));
	}
	
	
	public void setNmColumn9(BigDecimal nmColumn9) {
		super.setByIndex(INDEX_NMCOLUMN9, nmColumn9);
	}
	
		public BigDecimal getNmColumn10() {
		// This is the last decimal column, slot 21.
		return DataUtil.toBigDecimal(super.getByIndex(INDEX_NMCOLUMN10, true));
	}
	
	
	public void setNmColumn10(BigDecimal nmColumn10) {
		super.setByIndex(INDEX_NMCOLUMN10, nmColumn10);
	}
	
		public Date getDtColumn1() {
		// The date columns read slots 22 to 31 and convert with DataUtil.toDate; column n uses
		// slot n + 21, so this one uses 22.
		return DataUtil.toDate(super.getByIndex(INDEX_DTCOLUMN1, true));
	}
	
	
	public void setDtColumn1(Date dtColumn1) {
		// Stores the Date into slot 22 as given.
		super.setByIndex(INDEX_DTCOLUMN1, dtColumn1);
	}
	
		public Date getDtColumn2() {
		return DataUtil.toDate(super.getByIndex(INDEX_DTCOLUMN2, true));
	}
	
	
	public void setDtColumn2(Date dtColumn2) {
		super.setByIndex(INDEX_DTCOLUMN2, dtColumn2);
	}
	
		public Date getDtColumn3() {
		return DataUtil.toDate(super.getByIndex(INDEX_DTCOLUMN3, true));
	}
	
	
	public void setDtColumn3(Date dtColumn3) {
		super.setByIndex(INDEX_DTCOLUMN3, dtColumn3);
	}
	
		public Date getDtColumn4() {
		return DataUtil.toDate(super.getByIndex(INDEX_DTCOLUMN4, true));
	}
	
	
	public void setDtColumn4(Date dtColumn4) {
		super.setByIndex(INDEX_DTCOLUMN4, dtColumn4);
	}
	
		public Date getDtColumn5() {
		return DataUtil.toDate(super.getByIndex(INDEX_DTCOLUMN5, true));
	}
	
	
	public void setDtColumn5(Date dtColumn5) {
		super.setByIndex(INDEX_DTCOLUMN5, dtColumn5);
	}
	
		public Date getDtColumn6() {
		return DataUtil.toDate(super.getByIndex(INDEX_DTCOLUMN6, true));
	}
	
	
	public void setDtColumn6(Date dtColumn6) {
		super.setByIndex(INDEX_DTCOLUMN6, dtColumn6);
	}
	
		public Date getDtColumn7() {
		return DataUtil.toDate(super.getByIndex(INDEX_DTCOLUMN7, true));
	}
	
	
	public void setDtColumn7(Date dtColumn7) {
		super.setByIndex(INDEX_DTCOLUMN7, dtColumn7);
	}
	
		public Date getDtColumn8() {
		return DataUtil.toDate(super.getByIndex(INDEX_DTCOLUMN8, true));
	}
	
	
	public void setDtColumn8(Date dtColumn8) {
		super.setByIndex(INDEX_DTCOLUMN8, dtColumn8);
	}
	
		public Date getDtColumn9() {
		return DataUtil.toDate(super.getByIndex(INDEX_DTCOLUMN9, true));
	}
	
	
	public void setDtColumn9(Date dtColumn9) {
		super.setByIndex(INDEX_DTCOLUMN9, dtColumn9);
	}
	
		public Date getDtColumn10() {
		// This is the last date column, slot 31, the highest index counted in SDO_PROPERTY_COUNT.
		return DataUtil.toDate(super.getByIndex(INDEX_DTCOLUMN10, true));
	}
	
	
	public void setDtColumn10(Date dtColumn10) {
		// Writes the final slot, 31; any property added after it needs a new index and a larger
		// count.
		super.setByIndex(INDEX_DTCOLUMN10, dtColumn10);
	}
	
	
 
}
