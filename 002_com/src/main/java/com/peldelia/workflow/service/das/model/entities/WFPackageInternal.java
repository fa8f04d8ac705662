/*
 * Keeps a private WFPackage bean, created empty or filled by copying another bean, and forwards
 * the package ID, name and process count to it. convert2DataObject passes the bean to
 * DataUtil.toDataObject with the WFPackage type. The package ID string serves as the object's key.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFPackage;
import com.peldelia.ext.data.sdo.DataUtil;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;
import commonj.sdo.Type;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;

/**
 * @see PersistentObject
 */
public class WFPackageInternal extends PersistentObject {

  WFPackage userObject = null;

  /**
   * Default Constructor.
   */
  public WFPackageInternal() {
    userObject = new WFPackage();
  }

  /**
   * Creates an internal object holding a copy of the given package's properties.
   */
  public WFPackageInternal(WFPackage userObj) throws IllegalAccessException,
      InvocationTargetException {
    // The initializer has just set userObject to null, so a new WFPackage is always created before
    // the copy.
    if (userObject == null) {
      userObject = new WFPackage();
    }

    // A null userObj makes BeanUtils throw IllegalArgumentException.
    BeanUtils.copyProperties(userObject, userObj);
  }

  /*
   * @see com.peldelia.workflow.service.das.model.notify.PersistentObject#
   * convert2DataObject()
   */
  @Override
  public DataObject convert2DataObject() {
    Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data",
        "WFPackage");
    return DataUtil.toDataObject(userObject, type);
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
  public WFPackage getUserObject() {
    return userObject;
  }

  /**
   * @return the packageID
   */
  public String getPackageID() {
    // The value goes through StringUtil.ifNullToBlank, and getKeyValue reuses this getter.
    return StringUtil.ifNullToBlank(getUserObject().getPackageID());
  }

  /**
   * @return the packageName
   */
  public String getPackageName() {
    return StringUtil.ifNullToBlank(getUserObject().getPackageName());
  }

  public void setPackageID(String packageID) {
    getUserObject().setPackageID(packageID);
  }

  public void setPackageName(String packageName) {
    getUserObject().setPackageName(packageName);
  }

  /*
   * @see com.peldelia.workflow.service.das.model.notify.PersistentObject#
   * getKeyValue()
   */
  @Override
  public Object getKeyValue() {
    // The key is a String, not a Long as in the other entities here. It comes from getPackageID,
    // so it passes through the same StringUtil.ifNullToBlank call.
    return getPackageID();
  }

  public int getProcessCount() {
    // Returns the bean's int directly, since no null mapping applies to a primitive.
    return getUserObject().getProcessCount();
  }

  public void setProcessCount(int processCount) {
    getUserObject().setProcessCount(processCount);
  }
}
