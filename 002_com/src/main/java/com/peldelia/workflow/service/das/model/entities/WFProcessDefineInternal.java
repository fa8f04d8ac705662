/*
 * Persistence wrapper around a WFProcessDefine user object that owns its own copy of that object,
 * exposes its fields through delegating getters and setters, and keys rows by processDefID.
 * Callers build it either from an existing WFProcessDefine, whose properties are copied in, or
 * empty, and then read and change fields through the accessors, all of which reach the same inner
 * object. convert2DataObject turns that object into an SDO DataObject of type WFProcessDefine and
 * parses the two time strings into dates with this instance's formatter. Most string getters pass
 * values through StringUtil.ifNullToBlank, while the setters store them unchanged.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFProcessDefine;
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

public class WFProcessDefineInternal extends PersistentObject{

	
	public static final String LASTVERSION_FLAG_ON = "1";
	public static final String LASTVERSION_FLAG_OFF = "0";
	/**
	 * This is the single backing object for every accessor, and both constructors create a fresh
	 * WFProcessDefine, so it is never null after construction.
	 */
	private WFProcessDefine userObject;
	/**
	 * Pattern for the createTime and updateTime strings: 14 digits giving the year, month, day,
	 * hour, minute and second, in that order.
	 */
	private DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
	public WFProcessDefineInternal(WFProcessDefine userObj){
		userObject = new WFProcessDefine();
		try {
			// Copies the bean properties from userObj into the new instance, so later setters here
			// change this copy rather than the caller's object; if the copy throws, the trace is
			// printed and construction finishes with whatever was copied.
			BeanUtils.copyProperties(this.userObject, userObj);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	public WFProcessDefine getUserObject() {
		return this.userObject;
	}
	public DataObject convert2DataObject() {
	    // Looks up the WFProcessDefine type in the com.allavan.workflow.data namespace, so the
	    // created DataObject has the fields that are set below.
	    Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data",
				"WFProcessDefine");
		DataObject dataObject = DataFactory.INSTANCE.create(type);
		try {
			// Times are converted only when StringUtil.isNotNull accepts them, and because both
			// parses share one try, a ParseException on createTime also skips updateTime, though
			// the plain fields below are still set.
			if(StringUtil.isNotNull(getUserObject().getCreateTime())){
				dataObject.set("createTime", this.df.parse(userObject.getCreateTime()));
			}
			if(StringUtil.isNotNull(this.userObject.getUpdateTime())){
				dataObject.set("updateTime", this.df.parse(userObject.getUpdateTime()));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The remaining fields are copied from the inner object's raw getters rather than this
		// class's blanking getters, so a null stays null in the DataObject.
		dataObject.set("currentFlag", this.userObject.getCurrentFlag());
		dataObject.set("currentState",this.userObject.getCurrentState());
		dataObject.set("description",this.userObject.getDescription());
		dataObject.set("hasActiveInstance",this.userObject.getHasActiveInstance());
		dataObject.set("operator",this.userObject.getOperator());
		dataObject.set("packageID",this.userObject.getPackageID());
		dataObject.set("packageName",this.userObject.getPackageName());
		dataObject.set("processChName",this.userObject.getProcessChName());
		dataObject.set("processDefID",this.userObject.getProcessDefID());
		dataObject.set("processDefName",this.userObject.getProcessDefName());
		dataObject.set("processDefOwner",this.userObject.getProcessDefOwner());
		dataObject.set("versionDesc",this.userObject.getVersionDesc());
		dataObject.set("versionSign",this.userObject.getVersionSign());
		dataObject.set("catalogUUID",this.userObject.getCatalogUUID());
		dataObject.set("longProcess",this.userObject.getLongProcess());
		return dataObject;
	}
	
	public String getCreateTime() {
		return StringUtil.ifNullToBlank(getUserObject().getCreateTime());
	}

	public String getCurrentFlag() {
		return StringUtil.ifNullToBlank(getUserObject().getCurrentFlag());
	}

	/**
	 * Returns the boxed value as stored with no null substitution, as getProcessDefID,
	 * getCatalogUUID and getLongProcess also do.
	 */
	public Integer getCurrentState() {
		return this.getUserObject().getCurrentState();
	}

	public String getDescription() {
		return StringUtil.ifNullToBlank(this.getUserObject().getDescription());
	}

	public String getPackageID() {
		return StringUtil.ifNullToBlank(this.getUserObject().getPackageID());
	}

	public String getPackageName() {
		return StringUtil.ifNullToBlank(this.getUserObject().getPackageName());
	}

	public String getProcessChName() {
		return StringUtil.ifNullToBlank(this.getUserObject().getProcessChName());
	}

	public Long getProcessDefID() {
		return this.getUserObject().getProcessDefID();
	}

	public String getProcessDefName() {
		return StringUtil.ifNullToBlank(this.getUserObject().getProcessDefName());
	}

	public String getProcessDefOwner() {
		return StringUtil.ifNullToBlank(this.getUserObject().getProcessDefOwner());
	}

	public String getUpdateTime() {
		return StringUtil.ifNullToBlank(this.getUserObject().getUpdateTime());
	}

	public String getVersionDesc() {
		return StringUtil.ifNullToBlank(this.getUserObject().getVersionDesc());
	}

	public String getVersionSign() {
		return StringUtil.ifNullToBlank(this.getUserObject().getVersionSign());
	}

	public void setCreateTime(String createTime) {
		this.getUserObject().setCreateTime(createTime);
	}

	public void setCurrentFlag(String currentFlag) {
		this.getUserObject().setCurrentFlag(currentFlag);
	}
	public void setCurrentState(java.lang.Integer currentState) {
		this.getUserObject().setCurrentState(currentState);
	}
	public void setDescription(String description) {
		this.getUserObject().setDescription(description);
	}

	public void setPackageID(String packageId) {
		this.getUserObject().setPackageID(packageId);
	}
	public void setPackageName(String packageName) {
		this.getUserObject().setPackageName(packageName);
	}
	public void setProcessChName(String processChName) {
		this.getUserObject().setProcessChName(processChName);
	}
	public void setProcessDefID(java.lang.Long processDefId) {
		this.getUserObject().setProcessDefID(processDefId);
	}
	public void setProcessDefName(String processDefName) {
		this.getUserObject().setProcessDefName(processDefName);
	}
	public void setProcessDefOwner(String processDefOwner) {
		this.getUserObject().setProcessDefOwner(processDefOwner);
	}

	public void setUpdateTime(String updateTime) {
		this.getUserObject().setUpdateTime(updateTime);
	}
	public void setVersionDesc(String versionDesc) {
		this.getUserObject().setVersionDesc(versionDesc);
	}
	public void setVersionSign(String versionSign) {
		this.getUserObject().setVersionSign(versionSign);
	}
	

    public java.lang.String getHasActiveInstance() {
        return StringUtil.ifNullToBlank(this.getUserObject().getHasActiveInstance());
    }
    public void setHasActiveInstance(java.lang.String hasActiveInstance) {
        this.getUserObject().setHasActiveInstance(hasActiveInstance);
    }
    public java.lang.String getOperator() {
        return StringUtil.ifNullToBlank(this.getUserObject().getOperator());
    }
    public void setOperator(java.lang.String operator) {
        this.getUserObject().setOperator(operator);
    }
	public Object getKeyValue() {
	    // processDefID must be set before the key is read, because a null ID makes longValue throw
	    // NullPointerException; the value is rewrapped in a new Long.
	    return new Long(this.getProcessDefID().longValue());
	}

	
	public java.lang.String getCatalogUUID() {
        return this.getUserObject().getCatalogUUID();
    }
    public void setCatalogUUID(java.lang.String catalogUUID) {
        this.getUserObject().setCatalogUUID(catalogUUID); 
    }
    /**
     * Starts with an empty WFProcessDefine so the delegating setters can be used straight away.
     */
    public WFProcessDefineInternal(){
        userObject = new WFProcessDefine();
    }
    
    public java.lang.String getLongProcess() {
        return this.getUserObject().getLongProcess();
    }
    public void setLongProcess(java.lang.String longProcess) {
        this.getUserObject().setLongProcess(longProcess);
    }
}
