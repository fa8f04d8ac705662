/*
 * Declares the typed form of a work item view row as an SDO data object. The row holds business
 * fields (job id, code, title and type, shard, product and major codes, start, end and return
 * times, sender and receiver), numbered spare columns, and process, activity and participant
 * fields. QNAME and TYPE tie the interface to the SDO type registered under this package's
 * namespace. FACTORY creates empty instances through the SDO DataFactory. namingsql.query names
 * QNAME as its criteria entity and filters on several of these properties.
 */
package com.allavan.workflow.api.ext.extdataset;

import com.allavan.data.sdo.IObjectFactory;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.TypeHelper;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 待办工作项视图（WfwaitView）：业务信息与待办工作项及其参与者。
 * @see com.allavan.workflow.api.ext.extdataset.impl.WfwaitViewImpl
 */
public interface WfwaitView extends DataObject {

	/**
	 * Fully qualified entity name; a criteria object takes it as its _entity value, as in
	 * namingsql.query.
	 */
	String QNAME = "com.allavan.workflow.api.ext.extdataset.WfwaitView";

	/**
	 * Looked up once from the global TypeHelper by namespace and type name when the interface's
	 * constants are first initialised, so the type definition must be registered before then.
	 */
	Type TYPE = TypeHelper.INSTANCE.getType("com.allavan.workflow.api.ext.extdataset", "WfwaitView");

	/**
	 * Shared factory for new, empty rows of this view.
	 */
	IObjectFactory<WfwaitView> FACTORY = new IObjectFactory<WfwaitView>() {
		public WfwaitView create() {
			// The cast only succeeds if the DataFactory maps TYPE to a class that implements this
			// interface.
			return (WfwaitView) DataFactory.INSTANCE.create(TYPE);
		} };

	/**
	 * Each line pairs the getter and setter of one property. Identifiers and state are BigDecimal,
	 * times are java.util.Date and the remaining fields are strings.
	 */
	public BigDecimal getWorkItemID();	public void setWorkItemID(BigDecimal workItemID);
	public BigDecimal getActivityinstid();	public void setActivityinstid(BigDecimal activityinstid);
	public BigDecimal getProcessinstid();	public void setProcessinstid(BigDecimal processinstid);
	public BigDecimal getRootprocinstid();	public void setRootprocinstid(BigDecimal rootprocinstid);
	public String getJobid();	public void setJobid(String jobid);
	public String getJobcode();	public void setJobcode(String jobcode);
	public String getJobtitle();	public void setJobtitle(String jobtitle);
	public String getJobtype();	public void setJobtype(String jobtype);
	public String getShard();	public void setShard(String shard);
	public String getBusinessid();	public void setBusinessid(String businessid);
	public String getProductcode();	public void setProductcode(String productcode);
	public String getMajorcode();	public void setMajorcode(String majorcode);
	public Date getJobstarttime();	public void setJobstarttime(Date jobstarttime);
	public Date getJobendtime();	public void setJobendtime(Date jobendtime);
	public Date getRebacktime();	public void setRebacktime(Date rebacktime);
	public String getReceiverid();	public void setReceiverid(String receiverid);
	public String getSenderid();	public void setSenderid(String senderid);
	/**
	 * The rootnm, rootvc, str, dat and num column groups are numbered slots of one fixed Java type
	 * each: BigDecimal, String, String, Date and BigDecimal.
	 */
	public BigDecimal getRootnmcolumn1();	public void setRootnmcolumn1(BigDecimal rootnmcolumn1);
	public BigDecimal getRootnmcolumn2();	public void setRootnmcolumn2(BigDecimal rootnmcolumn2);
	public String getRootvccolumn1();	public void setRootvccolumn1(String rootvccolumn1);
	public String getRootvccolumn2();	public void setRootvccolumn2(String rootvccolumn2);
	public String getStrcolumn1();	public void setStrcolumn1(String strcolumn1);
	public String getStrcolumn2();	public void setStrcolumn2(String strcolumn2);
	public String getStrcolumn3();	public void setStrcolumn3(String strcolumn3);
	public String getStrcolumn4();	public void setStrcolumn4(String strcolumn4);
	public String getStrcolumn5();	public void setStrcolumn5(String strcolumn5);
	public String getStrcolumn6();	public void setStrcolumn6(String strcolumn6);
	public String getStrcolumn7();	public void setStrcolumn7(String strcolumn7);
	public String getStrcolumn8();	public void setStrcolumn8(String strcolumn8);
	public String getStrcolumn9();	public void setStrcolumn9(String strcolumn9);
	public String getStrcolumn10();	public void setStrcolumn10(String strcolumn10);
	public Date getDatcolumn1();	public void setDatcolumn1(Date datcolumn1);
	public Date getDatcolumn2();	public void setDatcolumn2(Date datcolumn2);
	public BigDecimal getNumcolumn1();	public void setNumcolumn1(BigDecimal numcolumn1);
	public BigDecimal getNumcolumn2();	public void setNumcolumn2(BigDecimal numcolumn2);
	/**
	 * namingsql.query filters on appid with "=", and on participant with the user id.
	 */
	public String getAppid();	public void setAppid(String appid);
	public String getProcessinstname();	public void setProcessinstname(String processinstname);
	public BigDecimal getProcessdefid();	public void setProcessdefid(BigDecimal processdefid);
	/**
	 * namingsql.query matches processdefname against its processmodelname argument and
	 * activitydefid against activitydefid, both with "=".
	 */
	public String getProcessdefname();	public void setProcessdefname(String processdefname);
	public String getProcesschname();	public void setProcesschname(String processchname);
	public String getActivitydefid();	public void setActivitydefid(String activitydefid);
	public String getActivityinstname();	public void setActivityinstname(String activityinstname);
	/**
	 * currentstate is exposed as BigDecimal here, so a state constant has to be compared in that
	 * form.
	 */
	public BigDecimal getCurrentstate();	public void setCurrentstate(BigDecimal currentstate);
	public String getActionurl();	public void setActionurl(String actionurl);
	public String getIstimeout();	public void setIstimeout(String istimeout);
	public Date getRemindtime();	public void setRemindtime(Date remindtime);
	public Date getEndtime();	public void setEndtime(Date endtime);
	public Date getCreatetime();	public void setCreatetime(Date createtime);
	public Date getFinaltime();	public void setFinaltime(Date finaltime);
	public String getParticipanttype();	public void setParticipanttype(String participanttype);
	public String getParticipant();	public void setParticipant(String participant);
}
