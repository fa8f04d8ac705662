package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFUserObject;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;

/**
 * @see PersistentObject
 */
public class WFBizInfo extends PersistentObject {

  /**
   * The process instance ID and all ten nm columns start at Long.MIN_VALUE + 1, so a column never
   * set reads back as that value, not as 0.
   */
  private long processInstID = -9223372036854775807L;
  /**
   * Nothing in this class reads the table name; it is carried as plain data.
   */
  private String bizTableName;

  /**
   * There are ten text, ten numeric and ten dt columns. The String fields default to null.
   */
  private String vcColumn1;
  private String vcColumn2;
  private String vcColumn3;
  private String vcColumn4;
  private String vcColumn5;
  private String vcColumn6;
  private String vcColumn7;
  private String vcColumn8;
  private String vcColumn9;
  private String vcColumn10;

  private long nmColumn1 = -9223372036854775807L;
  private long nmColumn2 = -9223372036854775807L;
  private long nmColumn3 = -9223372036854775807L;
  private long nmColumn4 = -9223372036854775807L;
  private long nmColumn5 = -9223372036854775807L;
  private long nmColumn6 = -9223372036854775807L;
  private long nmColumn7 = -9223372036854775807L;
  private long nmColumn8 = -9223372036854775807L;
  private long nmColumn9 = -9223372036854775807L;
  private long nmColumn10 = -9223372036854775807L;

  /**
   * The dt columns are held as strings and are never parsed in this class, unlike the time fields
   * of WFAuditRecord.
   */
  private String dtColumn1;
  private String dtColumn2;
  private String dtColumn3;
  private String dtColumn4;
  private String dtColumn5;
  private String dtColumn6;
  private String dtColumn7;
  private String dtColumn8;
  private String dtColumn9;
  private String dtColumn10;

  /**
   * @return the bizTableName
   */
  public String getBizTableName() {
    // Accessors follow the string order of their names, so column 10 sits after column 1 and
    // before column 2.
    return bizTableName;
  }

  /**
   * @ param the bizTableName
   */
  public void setBizTableName(String bizTableName) {
    this.bizTableName = bizTableName;
  }

  /**
   * @return the dtColumn1
   */
  public String getDtColumn1() {
    return dtColumn1;
  }

  /**
   * @ param the dtColumn1
   */
  public void setDtColumn1(String dtColumn1) {
    this.dtColumn1 = dtColumn1;
  }

  /**
   * @return the dtColumn10
   */
  public String getDtColumn10() {
    return dtColumn10;
  }

  /**
   * @ param the dtColumn10
   */
  public void setDtColumn10(String dtColumn10) {
    this.dtColumn10 = dtColumn10;
  }

  /**
   * @return the dtColumn2
   */
  public String getDtColumn2() {
    return dtColumn2;
  }

  /**
   * @ param the dtColumn2
   */
  public void setDtColumn2(String dtColumn2) {
    this.dtColumn2 = dtColumn2;
  }

  /**
   * @return the dtColumn3
   */
  public String getDtColumn3() {
    return dtColumn3;
  }

  /**
   * @ param the dtColumn3
   */
  public void setDtColumn3(String dtColumn3) {
    this.dtColumn3 = dtColumn3;
  }

  /**
   * @return the dtColumn4
   */
  public String getDtColumn4() {
    return dtColumn4;
  }

  /**
   * @ param the dtColumn4
   */
  public void setDtColumn4(String dtColumn4) {
    this.dtColumn4 = dtColumn4;
  }

  /**
   * @return the dtColumn5
   */
  public String getDtColumn5() {
    return dtColumn5;
  }

  /**
   * @ param the dtColumn5
   */
  public void setDtColumn5(String dtColumn5) {
    this.dtColumn5 = dtColumn5;
  }

  /**
   * @return the dtColumn6
   */
  public String getDtColumn6() {
    return dtColumn6;
  }

  /**
   * @ param the dtColumn6
   */
  public void setDtColumn6(String dtColumn6) {
    this.dtColumn6 = dtColumn6;
  }

  /**
   * @return the dtColumn7
   */
  public String getDtColumn7() {
    return dtColumn7;
  }

  /**
   * @ param the dtColumn7
   */
  public void setDtColumn7(String dtColumn7) {
    this.dtColumn7 = dtColumn7;
  }

  /**
   * @return the dtColumn8
   */
  public String getDtColumn8() {
    return dtColumn8;
  }

  /**
   * @ param the dtColumn8
   */
  public void setDtColumn8(String dtColumn8) {
    this.dtColumn8 = dtColumn8;
  }

  /**
   * @return the dtColumn9
   */
  public String getDtColumn9() {
    return dtColumn9;
  }

  /**
   * @ param the dtColumn9
   */
  public void setDtColumn9(String dtColumn9) {
    this.dtColumn9 = dtColumn9;
  }

  /**
   * @return the nmColumn1
   */
  public long getNmColumn1() {
    return nmColumn1;
  }

  /**
   * @ param the nmColumn1
   */
  public void setNmColumn1(long nmColumn1) {
    this.nmColumn1 = nmColumn1;
  }

  /**
   * @return the nmColumn10
   */
  public long getNmColumn10() {
    return nmColumn10;
  }

  /**
   * @ param the nmColumn10
   */
  public void setNmColumn10(long nmColumn10) {
    this.nmColumn10 = nmColumn10;
  }

  /**
   * @return the nmColumn2
   */
  public long getNmColumn2() {
    return nmColumn2;
  }

  /**
   * @ param the nmColumn2
   */
  public void setNmColumn2(long nmColumn2) {
    this.nmColumn2 = nmColumn2;
  }

  /**
   * @return the nmColumn3
   */
  public long getNmColumn3() {
    return nmColumn3;
  }

  /**
   * @ param the nmColumn3
   */
  public void setNmColumn3(long nmColumn3) {
    this.nmColumn3 = nmColumn3;
  }

  /**
   * @return the nmColumn4
   */
  public long getNmColumn4() {
    return nmColumn4;
  }

  /**
   * @ param the nmColumn4
   */
  public void setNmColumn4(long nmColumn4) {
    this.nmColumn4 = nmColumn4;
  }

  /**
   * @return the nmColumn5
   */
  public long getNmColumn5() {
    return nmColumn5;
  }

  /**
   * @ param the nmColumn5
   */
  public void setNmColumn5(long nmColumn5) {
    this.nmColumn5 = nmColumn5;
  }

  /**
   * @return the nmColumn6
   */
  public long getNmColumn6() {
    return nmColumn6;
  }

  /**
   * @ param the nmColumn6
   */
  public void setNmColumn6(long nmColumn6) {
    this.nmColumn6 = nmColumn6;
  }

  /**
   * @return the nmColumn7
   */
  public long getNmColumn7() {
    return nmColumn7;
  }

  /**
   * @ param the nmColumn7
   */
  public void setNmColumn7(long nmColumn7) {
    this.nmColumn7 = nmColumn7;
  }

  /**
   * @return the nmColumn8
   */
  public long getNmColumn8() {
    return nmColumn8;
  }

  /**
   * @ param the nmColumn8
   */
  public void setNmColumn8(long nmColumn8) {
    this.nmColumn8 = nmColumn8;
  }

  /**
   * @return the nmColumn9
   */
  public long getNmColumn9() {
    return nmColumn9;
  }

  /**
   * @ param the nmColumn9
   */
  public void setNmColumn9(long nmColumn9) {
    this.nmColumn9 = nmColumn9;
  }

  /**
   * @return the processInstID
   */
  public long getProcessInstID() {
    return processInstID;
  }

  /**
   * @ param the processInstID
   */
  public void setProcessInstID(long processInstID) {
    this.processInstID = processInstID;
  }

  /**
   * @return the vcColumn1
   */
  public String getVcColumn1() {
    return vcColumn1;
  }

  /**
   * @ param the vcColumn1
   */
  public void setVcColumn1(String vcColumn1) {
    this.vcColumn1 = vcColumn1;
  }

  /**
   * @return the vcColumn10
   */
  public String getVcColumn10() {
    return vcColumn10;
  }

  /**
   * @ param the vcColumn10
   */
  public void setVcColumn10(String vcColumn10) {
    this.vcColumn10 = vcColumn10;
  }

  /**
   * @return the vcColumn2
   */
  public String getVcColumn2() {
    return vcColumn2;
  }

  /**
   * @ param the vcColumn2
   */
  public void setVcColumn2(String vcColumn2) {
    this.vcColumn2 = vcColumn2;
  }

  /**
   * @return the vcColumn3
   */
  public String getVcColumn3() {
    return vcColumn3;
  }

  /**
   * @ param the vcColumn3
   */
  public void setVcColumn3(String vcColumn3) {
    this.vcColumn3 = vcColumn3;
  }

  /**
   * @return the vcColumn4
   */
  public String getVcColumn4() {
    return vcColumn4;
  }

  /**
   * @ param the vcColumn4
   */
  public void setVcColumn4(String vcColumn4) {
    this.vcColumn4 = vcColumn4;
  }

  /**
   * @return the vcColumn5
   */
  public String getVcColumn5() {
    return vcColumn5;
  }

  /**
   * @ param the vcColumn5
   */
  public void setVcColumn5(String vcColumn5) {
    this.vcColumn5 = vcColumn5;
  }

  /**
   * @return the vcColumn6
   */
  public String getVcColumn6() {
    return vcColumn6;
  }

  /**
   * @ param the vcColumn6
   */
  public void setVcColumn6(String vcColumn6) {
    this.vcColumn6 = vcColumn6;
  }

  /**
   * @return the vcColumn7
   */
  public String getVcColumn7() {
    return vcColumn7;
  }

  /**
   * @ param the vcColumn7
   */
  public void setVcColumn7(String vcColumn7) {
    this.vcColumn7 = vcColumn7;
  }

  /**
   * @return the vcColumn8
   */
  public String getVcColumn8() {
    return vcColumn8;
  }

  /**
   * @ param the vcColumn8
   */
  public void setVcColumn8(String vcColumn8) {
    this.vcColumn8 = vcColumn8;
  }

  /**
   * @return the vcColumn9
   */
  public String getVcColumn9() {
    return vcColumn9;
  }

  /**
   * @ param the vcColumn9
   */
  public void setVcColumn9(String vcColumn9) {
    this.vcColumn9 = vcColumn9;
  }

  /*
   * @see com.peldelia.workflow.service.das.model.notify.PersistentObject#
   * convert2DataObject()
   */
  @Override
  public DataObject convert2DataObject() {
    // Always null; no SDO type is built for this entity.
    return null;
  }

  /*
   * @see com.peldelia.workflow.service.das.model.notify.PersistentObject#
   * getKeyValue()
   */
  @Override
  public Object getKeyValue() {
    // Always null; processInstID is not offered as the key.
    return null;
  }

  /*
   * @see
   * com.peldelia.workflow.service.das.model.notify.PersistentObject#getUserObject
   * ()
   */
  @Override
  public WFUserObject getUserObject() {
    // Always null; this entity wraps no user object.
    return null;
  }
}
