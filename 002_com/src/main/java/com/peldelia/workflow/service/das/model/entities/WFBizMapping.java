/*
 * Maps a field of a business table to a workflow field name, under a mapping ID, using plain
 * fields with getters and setters. Each of the three PersistentObject methods here
 * (convert2DataObject, getKeyValue and getUserObject) returns null.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFUserObject;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;

/**
 * @see PersistentObject
 */
public class WFBizMapping extends PersistentObject {

  /**
   * The ID starts at this large negative value until setBizMappingID is called.
   */
  private long bizMappingID = -9223372036854775807L;

  private String bizTableName;
  private String bizFieldName;
  private String wfFieldName;

  /**
   * @return the bizFieldName
   */
  public String getBizFieldName() {
    return bizFieldName;
  }

  /**
   * @ param the bizFieldName
   */
  public void setBizFieldName(String bizFieldName) {
    this.bizFieldName = bizFieldName;
  }

  /**
   * @return the bizMappingID
   */
  public long getBizMappingID() {
    return bizMappingID;
  }

  /**
   * @ param the bizMappingID
   */
  public void setBizMappingID(long bizMappingID) {
    this.bizMappingID = bizMappingID;
  }

  /**
   * @return the bizTableName
   */
  public String getBizTableName() {
    return bizTableName;
  }

  /**
   * @ param the bizTableName
   */
  public void setBizTableName(String bizTableName) {
    this.bizTableName = bizTableName;
  }

  /**
   * @return the wfFieldName
   */
  public String getWfFieldName() {
    return wfFieldName;
  }

  /**
   * @ param the wfFieldName
   */
  public void setWfFieldName(String wfFieldName) {
    this.wfFieldName = wfFieldName;
  }

  /*
   * @see com.peldelia.workflow.service.das.model.notify.PersistentObject#
   * convert2DataObject()
   */
  @Override
  public DataObject convert2DataObject() {
    // No DataObject is built from these fields.
    return null;
  }

  /*
   * @see com.peldelia.workflow.service.das.model.notify.PersistentObject#
   * getKeyValue()
   */
  @Override
  public Object getKeyValue() {
    // Returns null whatever bizMappingID holds.
    return null;
  }

  /*
   * @see
   * com.peldelia.workflow.service.das.model.notify.PersistentObject#getUserObject
   * ()
   */
  @Override
  public WFUserObject getUserObject() {
    return null;
  }

}
