/*
 * Holds an agent scope record, an ID plus four strings, in its own fields with plain getters and
 * setters and no wrapped bean. convert2DataObject and getUserObject both return null, and
 * getKeyValue boxes the ID.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFUserObject;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;

/**
 * @see PersistentObject
 */
public class WFAgentScope extends PersistentObject {

  /**
   * The ID starts at this value until setAgentScopeID is called, and getKeyValue returns it boxed
   * even if it was never set.
   */
  long agentScopeID = -9223372036854775807L;

  String agenterID = null;

  String agenterName = null;

  String agenterType = null;

  String personID = null;

  /*
   * @see com.peldelia.workflow.service.das.model.notify.PersistentObject#
   * getKeyValue()
   */
  @Override
  public Object getKeyValue() {
    return new Long(getAgentScopeID());
  }

  public String getAgenterID() {
    return agenterID;
  }

  public void setAgenterID(String agenterID) {
    this.agenterID = agenterID;
  }

  public String getAgenterName() {
    return agenterName;
  }

  public void setAgenterName(String agenterName) {
    this.agenterName = agenterName;
  }

  public String getAgenterType() {
    return agenterType;
  }

  public void setAgenterType(String agenterType) {
    this.agenterType = agenterType;
  }

  public long getAgentScopeID() {
    return agentScopeID;
  }

  public void setAgentScopeID(long agentScopeID) {
    this.agentScopeID = agentScopeID;
  }

  public String getPersonID() {
    return personID;
  }

  public void setPersonID(String personID) {
    this.personID = personID;
  }

  @Override
  public DataObject convert2DataObject() {
    // No SDO form is built for this type, so callers receive null.
    return null;
  }

  @Override
  public WFUserObject getUserObject() {
    return null;
  }
}
