/*
 * Wraps a WFAgent bean as a PersistentObject. The constructors either create an empty bean or copy
 * a caller's bean into a new one, and the getters and setters then read and write that private
 * bean. convert2DataObject builds an SDO DataObject of type WFAgent, in the
 * com.allavan.workflow.data namespace, from the bean's values. The start and end times stay
 * strings on the bean and are parsed into dates only during that conversion.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFAgent;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.commons.beanutils.BeanUtils;

/**
 * @see PersistentObject
 */
public class WFAgentInternal extends PersistentObject {

  WFAgent userObject = null;

  /**
   * The pattern reads fourteen digits: year, month, day, 24-hour hour, minute and second.
   * convert2DataObject is the only user, and each instance has its own formatter.
   */
  private DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

  /**
   * Default Constructor.
   */
  public WFAgentInternal() {
    userObject = new WFAgent();
  }

  /**
   * Creates an internal object holding a copy of the given agent's properties.
   */
  public WFAgentInternal(WFAgent userObj) throws IllegalAccessException,
      InvocationTargetException {
    // The field initializer has just set userObject to null, so this branch runs on every call.
    // The copy below therefore always goes into a new WFAgent and never into the caller's bean.
    if (userObject == null) {
      userObject = new WFAgent();
    }

    // Commons BeanUtils copies each readable property of userObj into the matching writable
    // property of userObject. A null userObj makes it throw IllegalArgumentException.
    BeanUtils.copyProperties(userObject, userObj);
  }

  /*
   * @see
   * com.peldelia.workflow.service.das.model.notify.PersistentObject#getUserObject
   * ()
   */
  /**
   * @return the userObject
   */
  @Override
  public WFAgent getUserObject() {
    return userObject;
  }

  /*
   * @see com.peldelia.workflow.service.das.model.notify.PersistentObject#
   * convert2DataObject()
   */
  @Override
  public DataObject convert2DataObject() {
    Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data",
        "WFAgent");
    DataObject dataObject = DataFactory.INSTANCE.create(type);
    // The six plain properties are copied one by one, and agentID is autoboxed from the long the
    // bean returns.
    dataObject.set("agentID", userObject.getAgentID());
    dataObject.set("agentFrom", userObject.getAgentFrom());
    dataObject.set("agentReason", userObject.getAgentReason());
    dataObject.set("agentTo", userObject.getAgentTo());
    dataObject.set("agentToType", userObject.getAgentToType());
    dataObject.set("agentType", userObject.getAgentType());

    try {
      // A time is set on the DataObject only when the bean holds a non-null string; a null leaves
      // that property unset.
      if (userObject.getEndTime() != null) {
        dataObject.set("endTime", df.parse(userObject.getEndTime()));
      }

      if (userObject.getStartTime() != null) {
        dataObject.set("startTime", df.parse(userObject.getStartTime()));
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return dataObject;
  }

  /**
   * static method to obtain WFAgent object for Query criteria.
   * 
   * @return a WFAgent object for criteria
   */
  public static WFAgentInternal getCriteriaObject() {
    // Returns an instance holding an empty WFAgent, which the caller fills in as query criteria.
    return new WFAgentInternal();
  }

  public String getAgentFrom() {
    // The string getters here, unlike getAgentToType, pass the bean value through
    // StringUtil.ifNullToBlank, while the setters store values as given.
    return StringUtil.ifNullToBlank(getUserObject().getAgentFrom());
  }

  public void setAgentFrom(String agentFrom) {
    getUserObject().setAgentFrom(agentFrom);
  }

  public long getAgentID() {
    return getUserObject().getAgentID();
  }

  public void setAgentID(long agentID) {
    getUserObject().setAgentID(agentID);
  }

  public String getAgentReason() {
    return StringUtil.ifNullToBlank(getUserObject().getAgentReason());
  }

  public void setAgentReason(String agentReason) {
    getUserObject().setAgentReason(agentReason);
  }

  public String getAgentTo() {
    return StringUtil.ifNullToBlank(getUserObject().getAgentTo());
  }

  public void setAgentTo(String agentTo) {
    getUserObject().setAgentTo(agentTo);
  }

  public String getAgentType() {
    return StringUtil.ifNullToBlank(getUserObject().getAgentType());
  }

  public void setAgentType(String agentType) {
    getUserObject().setAgentType(agentType);
  }

  public String getEndTime() {
    return StringUtil.ifNullToBlank(getUserObject().getEndTime());
  }

  public void setEndTime(String endTime) throws ParseException {
    getUserObject().setEndTime(endTime);
  }

  public String getStartTime() {
    return StringUtil.ifNullToBlank(getUserObject().getStartTime());
  }

  public void setStartTime(String startTime) throws ParseException {
    getUserObject().setStartTime(startTime);
  }

  /*
   * @see com.peldelia.workflow.service.das.model.notify.PersistentObject#
   * getKeyValue()
   */
  @Override
  public Object getKeyValue() {
    // Boxes the primitive agent ID into a Long so that it can serve as this object's key.
    return new Long(getAgentID());
  }

  public String getAgentToType() {
    // Returns the bean value unchanged, with no ifNullToBlank step.
    return getUserObject().getAgentToType();
  }

  public void setAgentToType(String agentToType) {
    getUserObject().setAgentToType(agentToType);
  }
}
