/*
 * Holds an audit log entry in private fields. The numeric IDs start at a fixed large negative
 * value and the strings start at null until they are set. convert2DataObject copies every field
 * into a new SDO DataObject of type WFAuditRecord, parsing createTime from its string form into a
 * date along the way. getKeyValue boxes auditRecordID as the key, and getUserObject returns null
 * because no separate bean is wrapped.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFUserObject;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * @see PersistentObject
 */
public class WFAuditRecord extends PersistentObject {

  /**
   * Fixed version number for Java serialization of this class.
   */
  private static final long serialVersionUID = -2203065695163740240L;
  private long auditRecordID = -9223372036854775807L;
  private String uniqueID = null;
  private String logOccasion = null;
  private String actionType = null;
  private String actionName = null;
  private String userName = null;
  private String createTime = null;
  private String ipAddress = null;
  private String optionLevel = null;
  private long processDefineID = -9223372036854775807L;
  private long processInstID = -9223372036854775807L;
  private long parentProcInstID = -9223372036854775807L;
  private long activityInstID = -9223372036854775807L;
  private long workItemID = -9223372036854775807L;
  private String message = null;

  /**
   * Each record has its own formatter, used only to parse createTime in convert2DataObject.
   */
  private DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

  /**
   * @return the message
   */
  public String getMessage() {
    return message;
  }

  /*
   * @see com.peldelia.workflow.service.das.model.notify.PersistentObject#
   * convert2DataObject()
   */
  @Override
  public DataObject convert2DataObject() {
    Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data",
        "WFAuditRecord");

    DataObject dataObject = DataFactory.INSTANCE.create(type);
    // The long fields are autoboxed. A field that was never set is still written, carrying its
    // initial value, rather than being left unset.
    dataObject.set("auditRecordID", auditRecordID);
    dataObject.set("uniqueID", uniqueID);
    dataObject.set("logOccasion", logOccasion);
    dataObject.set("actionType", actionType);
    dataObject.set("actionName", actionName);
    dataObject.set("userName", userName);

    try {
      // A null createTime leaves that property unset on the DataObject.
      if (createTime != null) {
        // DateFormat.parse reads from the start of the string and need not consume all of it. Text
        // that cannot be read with the pattern throws ParseException.
        dataObject.set("createTime", df.parse(createTime));
      }
    } catch (ParseException e) {
      // After a parse failure the stack trace is printed and createTime stays unset. The steps
      // after the try still run, so the remaining fields are written.
      e.printStackTrace();
    }

    dataObject.set("ipAddress", ipAddress);
    dataObject.set("optionLevel", optionLevel);
    dataObject.set("processDefineID", processDefineID);
    dataObject.set("parentProcInstID", parentProcInstID);
    dataObject.set("processInstID", processInstID);
    dataObject.set("activityInstID", activityInstID);
    dataObject.set("workItemID", workItemID);
    dataObject.set("message", message);

    return dataObject;
  }

  /**
   * Sets the message.
   */
  public void setMessage(String message) {
    this.message = message;
  }

  /*
   * @see com.peldelia.workflow.service.das.model.notify.PersistentObject#
   * getKeyValue()
   */
  @Override
  public Object getKeyValue() {
    // Wraps auditRecordID in a Long. A record whose ID was never set returns the initial value.
    return new Long(getAuditRecordID());
  }

  public long getAuditRecordID() {
    return auditRecordID;
  }

  public void setAuditRecordID(long auditRecordID) {
    this.auditRecordID = auditRecordID;
  }

  public String getUniqueID() {
    return uniqueID;
  }

  public void setUniqueID(String uniqueID) {
    this.uniqueID = uniqueID;
  }

  public String getLogOccasion() {
    return logOccasion;
  }

  public void setLogOccasion(String logOccasion) {
    this.logOccasion = logOccasion;
  }

  public String getActionType() {
    return actionType;
  }

  public void setActionType(String actionType) {
    this.actionType = actionType;
  }

  public String getActionName() {
    return actionName;
  }

  public void setActionName(String actionName) {
    this.actionName = actionName;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }

  public String getOptionLevel() {
    return optionLevel;
  }

  public void setOptionLevel(String optionLevel) {
    this.optionLevel = optionLevel;
  }

  public long getProcessInstID() {
    return processInstID;
  }

  public void setProcessInstID(long processInstID) {
    this.processInstID = processInstID;
  }

  public long getActivityInstID() {
    return activityInstID;
  }

  public void setActivityInstID(long activityInstID) {
    this.activityInstID = activityInstID;
  }

  public long getWorkItemID() {
    return workItemID;
  }

  /**
   * The parameter name differs from the field, but the value goes to workItemID. getWorkItemID
   * reads it back, and convert2DataObject writes it as workItemID.
   */
  public void setWorkItemID(long activityWorkItemID) {
    this.workItemID = activityWorkItemID;
  }

  public long getProcessDefineID() {
    return processDefineID;
  }

  public void setProcessDefineID(long processDefineID) {
    this.processDefineID = processDefineID;
  }

  @Override
  public WFUserObject getUserObject() {
    // No wrapped bean exists here, because all state lives in this object's own fields.
    return null;
  }

  public long getParentProcInstID() {
    return parentProcInstID;
  }

  public void setParentProcInstID(long parentProcInstID) {
    this.parentProcInstID = parentProcInstID;
  }
}
