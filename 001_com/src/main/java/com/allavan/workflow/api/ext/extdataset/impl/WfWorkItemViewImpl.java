/*
 * Implements the work item view as an extended SDO data object whose properties are reached by
 * position. Each INDEX_ constant is a property's slot in the SDO type, and each accessor pair
 * reads or writes exactly that slot through the superclass. Getters fetch the raw value with
 * getByIndex(index, true) and convert it with DataUtil to the accessor's declared type. Setters
 * hand their argument straight to setByIndex. The constructor takes whatever SDO type it is given,
 * and validate checks it against the interface's TYPE.
 */
package com.allavan.workflow.api.ext.extdataset.impl;

import com.allavan.workflow.api.ext.extdataset.WfWorkItemView;
import com.peldelia.ext.data.sdo.DataUtil;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Implementation of the interface 'com.allavan.workflow.api.ext.extdataset.WfWorkItemView'
 * (the properties in the order of the type; each accessor reads or writes the property of its index).
 */
public class WfWorkItemViewImpl extends com.peldelia.ext.data.sdo.ExtendedDataObjectImpl implements WfWorkItemView {

	/**
	 * Fixed so serialized instances keep the same stream identifier across builds while the class
	 * layout is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Slots run from 0 to 52 with no gaps and must match the property order of the SDO type. If a
	 * property is inserted or reordered in the type, every constant after it has to be renumbered.
	 * Otherwise each accessor silently reads its neighbour, for example getJobid would return
	 * jobcode.
	 */
	public static final int INDEX_WORKITEMID = 0;
	public static final int INDEX_ACTIVITYINSTID = 1;
	public static final int INDEX_PROCESSINSTID = 2;
	public static final int INDEX_ROOTPROCINSTID = 3;
	/**
	 * The business fields take slots 4 to 16, between the four workflow identifiers (0 to 3) and
	 * the spare columns.
	 */
	public static final int INDEX_JOBID = 4;
	public static final int INDEX_JOBCODE = 5;
	public static final int INDEX_JOBTITLE = 6;
	public static final int INDEX_JOBTYPE = 7;
	public static final int INDEX_SHARD = 8;
	public static final int INDEX_BUSINESSID = 9;
	public static final int INDEX_PRODUCTCODE = 10;
	public static final int INDEX_MAJORCODE = 11;
	public static final int INDEX_JOBSTARTTIME = 12;
	public static final int INDEX_JOBENDTIME = 13;
	public static final int INDEX_REBACKTIME = 14;
	public static final int INDEX_RECEIVERID = 15;
	public static final int INDEX_SENDERID = 16;
	public static final int INDEX_ROOTNMCOLUMN1 = 17;
	public static final int INDEX_ROOTNMCOLUMN2 = 18;
	public static final int INDEX_ROOTVCCOLUMN1 = 19;
	public static final int INDEX_ROOTVCCOLUMN2 = 20;
	/**
	 * The ten strcolumn slots are contiguous, 21 to 30. Each accessor uses its own constant rather
	 * than an offset from STRCOLUMN1, so these constants alone define the mapping.
	 */
	public static final int INDEX_STRCOLUMN1 = 21;
	public static final int INDEX_STRCOLUMN2 = 22;
	public static final int INDEX_STRCOLUMN3 = 23;
	public static final int INDEX_STRCOLUMN4 = 24;
	public static final int INDEX_STRCOLUMN5 = 25;
	public static final int INDEX_STRCOLUMN6 = 26;
	public static final int INDEX_STRCOLUMN7 = 27;
	public static final int INDEX_STRCOLUMN8 = 28;
	public static final int INDEX_STRCOLUMN9 = 29;
	public static final int INDEX_STRCOLUMN10 = 30;
	public static final int INDEX_DATCOLUMN1 = 31;
	public static final int INDEX_DATCOLUMN2 = 32;
	public static final int INDEX_NUMCOLUMN1 = 33;
	public static final int INDEX_NUMCOLUMN2 = 34;
	/**
	 * The process, activity and state fields start at appid, slot 35, right after the last spare
	 * numeric column at 34.
	 */
	public static final int INDEX_APPID = 35;
	public static final int INDEX_PROCESSINSTNAME = 36;
	public static final int INDEX_PROCESSDEFID = 37;
	public static final int INDEX_PROCESSDEFNAME = 38;
	public static final int INDEX_PROCESSCHNAME = 39;
	public static final int INDEX_ACTIVITYDEFID = 40;
	public static final int INDEX_ACTIVITYINSTNAME = 41;
	public static final int INDEX_CURRENTSTATE = 42;
	public static final int INDEX_ACTIONURL = 43;
	public static final int INDEX_ISTIMEOUT = 44;
	public static final int INDEX_REMINDTIME = 45;
	public static final int INDEX_ENDTIME = 46;
	public static final int INDEX_CREATETIME = 47;
	public static final int INDEX_FINALTIME = 48;
	public static final int INDEX_PARTICIPANTTYPE = 49;
	public static final int INDEX_PARTICIPANT = 50;
	/**
	 * globalid and partiintype take the last two slots, 51 and 52, so the type must declare at
	 * least 53 properties for their accessors to work.
	 */
	public static final int INDEX_GLOBALID = 51;
	public static final int INDEX_PARTIINTYPE = 52;

	/**
	 * The type is passed in by whoever instantiates this class. Nothing here checks it until
	 * validate runs.
	 */
	public WfWorkItemViewImpl(commonj.sdo.Type type) {
		super(type);
	}

	/**
	 * Compares this object's type with the interface constant TYPE through the superclass's
	 * validateType.
	 */
	protected void validate() {
		validateType(TYPE);
	}

	/**
	 * The workflow identifiers are returned as primitive long, so an unset slot cannot come back
	 * as null. The caller gets whatever DataUtil.toLong yields for the stored value.
	 */
	public long getWorkItemID() { return DataUtil.toLong(super.getByIndex(INDEX_WORKITEMID, true)); }
	/**
	 * The long argument is autoboxed to Long before setByIndex stores it, so the slot holds a Long
	 * even though the getter accepts any value DataUtil.toLong can convert.
	 */
	public void setWorkItemID(long workItemID) { super.setByIndex(INDEX_WORKITEMID, workItemID); }

	public long getActivityinstid() { return DataUtil.toLong(super.getByIndex(INDEX_ACTIVITYINSTID, true)); }
	public void setActivityinstid(long activityinstid) { super.setByIndex(INDEX_ACTIVITYINSTID, activityinstid); }

	public long getProcessinstid() { return DataUtil.toLong(super.getByIndex(INDEX_PROCESSINSTID, true)); }
	public void setProcessinstid(long processinstid) { super.setByIndex(INDEX_PROCESSINSTID, processinstid); }

	public long getRootprocinstid() { return DataUtil.toLong(super.getByIndex(INDEX_ROOTPROCINSTID, true)); }
	public void setRootprocinstid(long rootprocinstid) { super.setByIndex(INDEX_ROOTPROCINSTID, rootprocinstid); }

	/**
	 * Each string getter passes the stored value through DataUtil.toString instead of casting it,
	 * so a non-string value in the slot is converted rather than causing a ClassCastException.
	 */
	public String getJobid() { return DataUtil.toString(super.getByIndex(INDEX_JOBID, true)); }
	public void setJobid(String jobid) { super.setByIndex(INDEX_JOBID, jobid); }

	public String getJobcode() { return DataUtil.toString(super.getByIndex(INDEX_JOBCODE, true)); }
	public void setJobcode(String jobcode) { super.setByIndex(INDEX_JOBCODE, jobcode); }

	public String getJobtitle() { return DataUtil.toString(super.getByIndex(INDEX_JOBTITLE, true)); }
	public void setJobtitle(String jobtitle) { super.setByIndex(INDEX_JOBTITLE, jobtitle); }

	public String getJobtype() { return DataUtil.toString(super.getByIndex(INDEX_JOBTYPE, true)); }
	public void setJobtype(String jobtype) { super.setByIndex(INDEX_JOBTYPE, jobtype); }

	public String getShard() { return DataUtil.toString(super.getByIndex(INDEX_SHARD, true)); }
	public void setShard(String shard) { super.setByIndex(INDEX_SHARD, shard); }

	public String getBusinessid() { return DataUtil.toString(super.getByIndex(INDEX_BUSINESSID, true)); }
	public void setBusinessid(String businessid) { super.setByIndex(INDEX_BUSINESSID, businessid); }

	public String getProductcode() { return DataUtil.toString(super.getByIndex(INDEX_PRODUCTCODE, true)); }
	public void setProductcode(String productcode) { super.setByIndex(INDEX_PRODUCTCODE, productcode); }

	public String getMajorcode() { return DataUtil.toString(super.getByIndex(INDEX_MAJORCODE, true)); }
	public void setMajorcode(String majorcode) { super.setByIndex(INDEX_MAJORCODE, majorcode); }

	/**
	 * Date slots are read through DataUtil.toDate. The setters store the given Date as is, with no
	 * conversion on the way in.
	 */
	public Date getJobstarttime() { return DataUtil.toDate(super.getByIndex(INDEX_JOBSTARTTIME, true)); }
	public void setJobstarttime(Date jobstarttime) { super.setByIndex(INDEX_JOBSTARTTIME, jobstarttime); }

	public Date getJobendtime() { return DataUtil.toDate(super.getByIndex(INDEX_JOBENDTIME, true)); }
	public void setJobendtime(Date jobendtime) { super.setByIndex(INDEX_JOBENDTIME, jobendtime); }

	public Date getRebacktime() { return DataUtil.toDate(super.getByIndex(INDEX_REBACKTIME, true)); }
	public void setRebacktime(Date rebacktime) { super.setByIndex(INDEX_REBACKTIME, rebacktime); }

	public String getReceiverid() { return DataUtil.toString(super.getByIndex(INDEX_RECEIVERID, true)); }
	public void setReceiverid(String receiverid) { super.setByIndex(INDEX_RECEIVERID, receiverid); }

	public String getSenderid() { return DataUtil.toString(super.getByIndex(INDEX_SENDERID, true)); }
	public void setSenderid(String senderid) { super.setByIndex(INDEX_SENDERID, senderid); }

	/**
	 * These numeric spare columns keep BigDecimal precision and nullability, unlike the four long
	 * identifiers above.
	 */
	public BigDecimal getRootnmcolumn1() { return DataUtil.toBigDecimal(super.getByIndex(INDEX_ROOTNMCOLUMN1, true)); }
	public void setRootnmcolumn1(BigDecimal rootnmcolumn1) { super.setByIndex(INDEX_ROOTNMCOLUMN1, rootnmcolumn1); }

	public BigDecimal getRootnmcolumn2() { return DataUtil.toBigDecimal(super.getByIndex(INDEX_ROOTNMCOLUMN2, true)); }
	public void setRootnmcolumn2(BigDecimal rootnmcolumn2) { super.setByIndex(INDEX_ROOTNMCOLUMN2, rootnmcolumn2); }

	public String getRootvccolumn1() { return DataUtil.toString(super.getByIndex(INDEX_ROOTVCCOLUMN1, true)); }
	public void setRootvccolumn1(String rootvccolumn1) { super.setByIndex(INDEX_ROOTVCCOLUMN1, rootvccolumn1); }

	public String getRootvccolumn2() { return DataUtil.toString(super.getByIndex(INDEX_ROOTVCCOLUMN2, true)); }
	public void setRootvccolumn2(String rootvccolumn2) { super.setByIndex(INDEX_ROOTVCCOLUMN2, rootvccolumn2); }

	public String getStrcolumn1() { return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN1, true)); }
	public void setStrcolumn1(String strcolumn1) { super.setByIndex(INDEX_STRCOLUMN1, strcolumn1); }

	public String getStrcolumn2() { return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN2, true)); }
	public void setStrcolumn2(String strcolumn2) { super.setByIndex(INDEX_STRCOLUMN2, strcolumn2); }

	public String getStrcolumn3() { return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN3, true)); }
	public void setStrcolumn3(String strcolumn3) { super.setByIndex(INDEX_STRCOLUMN3, strcolumn3); }

	public String getStrcolumn4() { return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN4, true)); }
	public void setStrcolumn4(String strcolumn4) { super.setByIndex(INDEX_STRCOLUMN4, strcolumn4); }

	public String getStrcolumn5() { return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN5, true)); }
	public void setStrcolumn5(String strcolumn5) { super.setByIndex(INDEX_STRCOLUMN5, strcolumn5); }

	public String getStrcolumn6() { return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN6, true)); }
	public void setStrcolumn6(String strcolumn6) { super.setByIndex(INDEX_STRCOLUMN6, strcolumn6); }

	public String getStrcolumn7() { return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN7, true)); }
	public void setStrcolumn7(String strcolumn7) { super.setByIndex(INDEX_STRCOLUMN7, strcolumn7); }

	public String getStrcolumn8() { return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN8, true)); }
	public void setStrcolumn8(String strcolumn8) { super.setByIndex(INDEX_STRCOLUMN8, strcolumn8); }

	public String getStrcolumn9() { return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN9, true)); }
	public void setStrcolumn9(String strcolumn9) { super.setByIndex(INDEX_STRCOLUMN9, strcolumn9); }

	public String getStrcolumn10() { return DataUtil.toString(super.getByIndex(INDEX_STRCOLUMN10, true)); }
	public void setStrcolumn10(String strcolumn10) { super.setByIndex(INDEX_STRCOLUMN10, strcolumn10); }

	/**
	 * The two date spare columns use the same toDate conversion as the job times.
	 */
	public Date getDatcolumn1() { return DataUtil.toDate(super.getByIndex(INDEX_DATCOLUMN1, true)); }
	public void setDatcolumn1(Date datcolumn1) { super.setByIndex(INDEX_DATCOLUMN1, datcolumn1); }

	public Date getDatcolumn2() { return DataUtil.toDate(super.getByIndex(INDEX_DATCOLUMN2, true)); }
	public void setDatcolumn2(Date datcolumn2) { super.setByIndex(INDEX_DATCOLUMN2, datcolumn2); }

	public BigDecimal getNumcolumn1() { return DataUtil.toBigDecimal(super.getByIndex(INDEX_NUMCOLUMN1, true)); }
	public void setNumcolumn1(BigDecimal numcolumn1) { super.setByIndex(INDEX_NUMCOLUMN1, numcolumn1); }

	public BigDecimal getNumcolumn2() { return DataUtil.toBigDecimal(super.getByIndex(INDEX_NUMCOLUMN2, true)); }
	public void setNumcolumn2(BigDecimal numcolumn2) { super.setByIndex(INDEX_NUMCOLUMN2, numcolumn2); }

	public String getAppid() { return DataUtil.toString(super.getByIndex(INDEX_APPID, true)); }
	public void setAppid(String appid) { super.setByIndex(INDEX_APPID, appid); }

	public String getProcessinstname() { return DataUtil.toString(super.getByIndex(INDEX_PROCESSINSTNAME, true)); }
	public void setProcessinstname(String processinstname) { super.setByIndex(INDEX_PROCESSINSTNAME, processinstname); }

	/**
	 * processdefid stays a BigDecimal, while processinstid and activityinstid are read as long.
	 */
	public BigDecimal getProcessdefid() { return DataUtil.toBigDecimal(super.getByIndex(INDEX_PROCESSDEFID, true)); }
	public void setProcessdefid(BigDecimal processdefid) { super.setByIndex(INDEX_PROCESSDEFID, processdefid); }

	public String getProcessdefname() { return DataUtil.toString(super.getByIndex(INDEX_PROCESSDEFNAME, true)); }
	public void setProcessdefname(String processdefname) { super.setByIndex(INDEX_PROCESSDEFNAME, processdefname); }

	public String getProcesschname() { return DataUtil.toString(super.getByIndex(INDEX_PROCESSCHNAME, true)); }
	public void setProcesschname(String processchname) { super.setByIndex(INDEX_PROCESSCHNAME, processchname); }

	public String getActivitydefid() { return DataUtil.toString(super.getByIndex(INDEX_ACTIVITYDEFID, true)); }
	public void setActivitydefid(String activitydefid) { super.setByIndex(INDEX_ACTIVITYDEFID, activitydefid); }

	public String getActivityinstname() { return DataUtil.toString(super.getByIndex(INDEX_ACTIVITYINSTNAME, true)); }
	public void setActivityinstname(String activityinstname) { super.setByIndex(INDEX_ACTIVITYINSTNAME, activityinstname); }

	/**
	 * The state is read as long and narrowed with an int cast. A stored value outside the int
	 * range wraps: 4294967306 (2^32 + 10) comes back as 10.
	 */
	public int getCurrentstate() { return (int) DataUtil.toLong(super.getByIndex(INDEX_CURRENTSTATE, true)); }
	/**
	 * The int is autoboxed to Integer when stored, and the getter reads it back through toLong.
	 */
	public void setCurrentstate(int currentstate) { super.setByIndex(INDEX_CURRENTSTATE, currentstate); }

	public String getActionurl() { return DataUtil.toString(super.getByIndex(INDEX_ACTIONURL, true)); }
	public void setActionurl(String actionurl) { super.setByIndex(INDEX_ACTIONURL, actionurl); }

	public String getIstimeout() { return DataUtil.toString(super.getByIndex(INDEX_ISTIMEOUT, true)); }
	public void setIstimeout(String istimeout) { super.setByIndex(INDEX_ISTIMEOUT, istimeout); }

	public Date getRemindtime() { return DataUtil.toDate(super.getByIndex(INDEX_REMINDTIME, true)); }
	public void setRemindtime(Date remindtime) { super.setByIndex(INDEX_REMINDTIME, remindtime); }

	public Date getEndtime() { return DataUtil.toDate(super.getByIndex(INDEX_ENDTIME, true)); }
	public void setEndtime(Date endtime) { super.setByIndex(INDEX_ENDTIME, endtime); }

	public Date getCreatetime() { return DataUtil.toDate(super.getByIndex(INDEX_CREATETIME, true)); }
	public void setCreatetime(Date createtime) { super.setByIndex(INDEX_CREATETIME, createtime); }

	public Date getFinaltime() { return DataUtil.toDate(super.getByIndex(INDEX_FINALTIME, true)); }
	public void setFinaltime(Date finaltime) { super.setByIndex(INDEX_FINALTIME, finaltime); }

	public String getParticipanttype() { return DataUtil.toString(super.getByIndex(INDEX_PARTICIPANTTYPE, true)); }
	public void setParticipanttype(String participanttype) { super.setByIndex(INDEX_PARTICIPANTTYPE, participanttype); }

	public String getParticipant() { return DataUtil.toString(super.getByIndex(INDEX_PARTICIPANT, true)); }
	public void setParticipant(String participant) { super.setByIndex(INDEX_PARTICIPANT, participant); }

	/**
	 * globalid and partiintype are plain string slots, read and written like the other text
	 * fields.
	 */
	public String getGlobalid() { return DataUtil.toString(super.getByIndex(INDEX_GLOBALID, true)); }
	public void setGlobalid(String globalid) { super.setByIndex(INDEX_GLOBALID, globalid); }

	public String getPartiintype() { return DataUtil.toString(super.getByIndex(INDEX_PARTIINTYPE, true)); }
	public void setPartiintype(String partiintype) { super.setByIndex(INDEX_PARTIINTYPE, partiintype); }
}
