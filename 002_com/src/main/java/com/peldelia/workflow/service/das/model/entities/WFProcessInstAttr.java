/*
 * Persistent entity for the WFProcessInstAttr table that stores an attribute string and three
 * extension strings for one process instance. The process instance ID is both the row key, which
 * getKeyValue boxes into a Long, and the owning instance that getOwnerProcessInstID reports. The
 * string getters pass stored values through StringUtil.ifNullToBlank, while the setters keep them
 * as given.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFUserObject;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;

/**
 * 流程实例属性实体Bean
 */
public class WFProcessInstAttr extends PersistentObject {
	/**
	 * This is a primitive long, so it defaults to 0 on a plain new instance and cannot be null.
	 */
	long processInstID;
	String attribute;
	
	String extend1;
	String extend2;
	String extend3;
	
	
	
	/** 
	 * @return 返回 attribute。
	 */
	public String getAttribute() {
		return StringUtil.ifNullToBlank(attribute);
	}
	/** 
	 * @param attribute 要设置的 attribute。
	 */
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	/** 
	 * @return 返回 extend1。
	 */
	public String getExtend1() {
		return StringUtil.ifNullToBlank(extend1);
	}
	/** 
	 * @param extend1 要设置的 extend1。
	 */
	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}
	/** 
	 * @return 返回 extend2。
	 */
	public String getExtend2() {
		return StringUtil.ifNullToBlank(extend2);
	}
	/** 
	 * @param extend2 要设置的 extend2。
	 */
	public void setExtend2(String extend2) {
		this.extend2 = extend2;
	}
	/** 
	 * @return 返回 extend3。
	 */
	public String getExtend3() {
		return StringUtil.ifNullToBlank(extend3);
	}
	/** 
	 * @param extend3 要设置的 extend3。
	 */
	public void setExtend3(String extend3) {
		this.extend3 = extend3;
	}
	/** 
	 * @return 返回 processInstID。
	 */
	public long getProcessInstID() {
		return processInstID;
	}
	/** 
	 * @param processInstID 要设置的 processInstID。
	 */
	public void setProcessInstID(long processInstID) {
		this.processInstID = processInstID;
	}
	public String getTableName() {
		return "WFProcessInstAttr";
	}
	public Object getKeyValue() {
		return new Long(getProcessInstID());
	}
	
	public String toString(){
		// Only processInstID and attribute appear in the text, and the three extension fields are
		// left out.
		StringBuffer buf = new StringBuffer("WFProcessInstAttr:");
		buf.append(" processInstID=" + processInstID);
		buf.append(" attribut=" + this.attribute);
		
		return buf.toString();
	}
	
	public static WFProcessInstAttr getCriteriaObject(){
		WFProcessInstAttr po = new WFProcessInstAttr();
		// A long cannot be null, so in place of 0 the template sets the ID to the fixed value
		// -2147483647, widened from an int literal, while the extension fields keep their default
		// null.
		po.processInstID = -2147483647;
		po.attribute = null;
		return po;
	}
	@Override
	public DataObject convert2DataObject() {
		return null;
	}
	@Override
	public WFUserObject getUserObject() {
		return null;
	}
	@Override
	public long getOwnerProcessInstID() {
		return this.processInstID;
	}
}
