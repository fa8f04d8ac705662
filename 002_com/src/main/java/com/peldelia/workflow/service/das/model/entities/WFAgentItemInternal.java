/*
 * Holds a WFAgentItem bean for the persistence layer, which one of three constructors fills. One
 * copies from another bean, one reads fields from an SDO DataObject and one starts empty. The
 * getters and setters pass straight through to the bean with no null mapping. convert2DataObject
 * hands the bean to DataUtil.toDataObject together with the WFAgentItem type.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFAgentItem;
import com.peldelia.ext.data.sdo.DataUtil;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;
import commonj.sdo.Type;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;

/**
 * @see PersistentObject
 */
public class WFAgentItemInternal extends PersistentObject {

  WFAgentItem userObject;

  public WFAgentItemInternal(WFAgentItem userObj) throws IllegalAccessException,
      InvocationTargetException {
    // The field has no initializer, so it is still null here and a fresh WFAgentItem is always
    // made before the copy.
    if (userObject == null) {
      userObject = new WFAgentItem();
    }

    // Copies the matching bean properties from userObj; a null argument makes BeanUtils throw
    // IllegalArgumentException.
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
  public WFAgentItem getUserObject() {
    return userObject;
  }

  /*
   * @see com.peldelia.workflow.service.das.model.notify.PersistentObject#
   * convert2DataObject()
   */
  @Override
  public DataObject convert2DataObject() {
    Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data",
        "WFAgentItem");
    return DataUtil.toDataObject(getUserObject(), type);
  }

  /**
   * Default Constructor.
   */
  public WFAgentItemInternal() {
    userObject = new WFAgentItem();
  }

  public WFAgentItemInternal(DataObject dataObject) {
    // Calling the default constructor first gives the setters below a bean to write into.
    this();
    // Each property is read by name with the SDO typed accessor that matches the setter. getString
    // serves the ID, type, access and valid strings, and getLong serves agentID and agentItemID.
    userObject.setItemID(dataObject.getString("itemID"));
    userObject.setAgentID(dataObject.getLong("agentID"));
    userObject.setItemType(dataObject.getString("itemType"));
    userObject.setAgentItemID(dataObject.getLong("agentItemID"));
    userObject.setAccessType(dataObject.getString("accessType"));
    userObject.setValid(dataObject.getString("valid"));
  }

  public String getAccessType() {
    return getUserObject().getAccessType();
  }

  public void setAccessType(String accessType) {
    getUserObject().setAccessType(accessType);
  }

  public long getAgentID() {
    return getUserObject().getAgentID();
  }

  public void setAgentID(long agentID) {
    getUserObject().setAgentID(agentID);
  }

  public long getAgentItemID() {
    return getUserObject().getAgentItemID();
  }

  public void setAgentItemID(long agentItemID) {
    getUserObject().setAgentItemID(agentItemID);
  }

  public String getItemID() {
    return getUserObject().getItemID();
  }

  public void setItemID(String itemID) {
    getUserObject().setItemID(itemID);
  }

  public String getItemType() {
    return getUserObject().getItemType();
  }

  public void setItemType(String itemType) {
    getUserObject().setItemType(itemType);
  }

  public String getValid() {
    return getUserObject().getValid();
  }

  public void setValid(String valid) {
    getUserObject().setValid(valid);
  }

  /*
   * @see com.peldelia.workflow.service.das.model.notify.PersistentObject#
   * getKeyValue()
   */
  @Override
  public Object getKeyValue() {
    // The key is agentItemID, not agentID, so items that share an agent still get distinct keys
    // when their agentItemIDs differ.
    return new Long(getAgentItemID());
  }
}
