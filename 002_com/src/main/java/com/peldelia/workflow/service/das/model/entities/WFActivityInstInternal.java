/*
 * Wraps a WFActivityInst bean as a persistent entity for the WFActivityInst table. While the
 * object is in cache, most setters record the old and new values through
 * PersistentObject.logUpdate after writing to the bean; outside the cache they only write.
 * convert2DataObject copies the bean into an SDO DataObject and parses the time strings into
 * dates. An activity instance context is created lazily and can be obtained only while the object
 * is cached.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.system.utility.StringUtil;
import com.allavan.workflow.data.WFActivityInst;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.commons.utility.ToStringHelp;
import com.peldelia.workflow.service.das.model.context.WFActivityInstanceContext;
import com.peldelia.workflow.service.das.model.context.WFDASContextFactory;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.commons.beanutils.BeanUtils;

public class WFActivityInstInternal extends PersistentObject {
	/**
	 * Declared volatile so that the double-checked locking in getActivityInstContext publishes a
	 * fully set-up context to other threads.
	 */
	volatile WFActivityInstanceContext actInstContext;
	/**
	 * This bean holds all field values; it is created by the no-argument constructor and is read
	 * and written by every accessor.
	 */
	WFActivityInst userObject = null;

	public WFActivityInstInternal(WFActivityInst userObj) throws IllegalAccessException, InvocationTargetException {
		// this() must run first so that userObject exists. BeanUtils.copyProperties(dest, orig)
		// then copies userObj's properties into it, so later changes to userObj are not reflected
		// here.
		this();
		BeanUtils.copyProperties(userObject, userObj);
	}
	
	@Override
	public WFActivityInst getUserObject() {
		return this.userObject;
	}
	
	@Override
	public DataObject convert2DataObject() {
		// Looks up the SDO type by namespace and name; DataFactory then creates an empty instance
		// that is filled field by field.
		Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data", "WFActivityInst");
		DataObject dataObject = DataFactory.INSTANCE.create(type);
		dataObject.set("activityDefID", userObject.getActivityDefID());
		dataObject.set("activityInstDesc", userObject.getActivityInstDesc());
		dataObject.set("activityInstName", userObject.getActivityInstName());
		dataObject.set("activityType", userObject.getActivityType());
		// Times are stored as strings in the yyyyMMddHHmmss pattern of df and parsed into Date
		// objects. A ParseException on one field skips the rest of this block, so an unparsable
		// createTime also leaves endTime and startTime unset. Nulls are checked on the raw bean
		// values, so null times are never parsed.
		try {
			if(userObject.getCreateTime() != null)
				dataObject.set("createTime", df.parseObject(userObject.getCreateTime()));
			if(userObject.getEndTime() != null)
				dataObject.set("endTime", df.parseObject(userObject.getEndTime()));
			if(userObject.getStartTime() != null)
				dataObject.set("startTime", df.parseObject(userObject.getStartTime()));
		} catch (ParseException e) {
		}
		dataObject.set("rollbackFlag", userObject.getRollbackFlag());
		dataObject.set("activityInstID", userObject.getActivityInstID());
		dataObject.set("currentState", userObject.getCurrentState());
		dataObject.set("priority", userObject.getPriority());
		dataObject.set("processInstID", userObject.getProcessInstID());
		dataObject.set("subProcessID", userObject.getSubProcessID());
		dataObject.set("catalogName", userObject.getCatalogName());
		dataObject.set("catalogUUID", userObject.getCatalogUUID());
		
		return dataObject;
	}

	public WFActivityInstInternal() {
		userObject = new WFActivityInst();
	}

	@Override
	public String toString() {
		String ret = "";
		ret += ToStringHelp.getFieldString("currentState", this.getUserObject().getCurrentState());
		ret += ToStringHelp.getFieldString("activityInstID", this.getUserObject().getActivityInstID());
		ret += ToStringHelp.getFieldString("activityInstName", this.getUserObject().getActivityInstName());
		ret += ToStringHelp.getFieldString("activityType", this.getUserObject().getActivityType());
		ret += ToStringHelp.getFieldString("processInstID", this.getUserObject().getProcessInstID());
		ret += ToStringHelp.getFieldString("activityDefID", this.getUserObject().getActivityDefID());
		ret += ToStringHelp.getFieldString("catalogName", this.getUserObject().getCatalogName());
		ret += ToStringHelp.getFieldString("catalogUUID", this.getUserObject().getCatalogUUID());
		return ret;
	}

	public String getRollbackFlag() {
		return StringUtil.ifNullToBlank(this.getUserObject().getRollbackFlag());
	}

	public void setRollbackFlag(String rollbackFlag) {
		// The old value must be read before the set so that logUpdate receives the value before
		// the change, under the bean property name.
		if (inCache) {
			String oldValue = this.getUserObject().getRollbackFlag();
			this.getUserObject().setRollbackFlag(rollbackFlag);
			super.logUpdate("rollbackFlag", oldValue, this.getUserObject().getRollbackFlag());
		} else {
			this.getUserObject().setRollbackFlag(rollbackFlag);
		}

	}

	public String getActivityDefID() {
		return StringUtil.ifNullToBlank(this.getUserObject().getActivityDefID());
	}

	public void setActivityDefID(String activityDefID) {
		if (inCache) {
			String oldValue = this.getUserObject().getActivityDefID();
			this.getUserObject().setActivityDefID(activityDefID);
			super.logUpdate("activityDefID", oldValue, activityDefID);
		} else {
			this.getUserObject().setActivityDefID(activityDefID);
		}

	}

	public String getActivityInstDesc() {
		return StringUtil.ifNullToBlank(this.getUserObject().getActivityInstDesc());
	}

	public void setActivityInstDesc(String activityInstDesc) {
		if (inCache) {
			String oldValue = this.getUserObject().getActivityInstDesc();
			this.getUserObject().setActivityInstDesc(activityInstDesc);
			super.logUpdate("activityInstDesc", oldValue, this.getUserObject().getActivityInstDesc());
		} else {
			this.getUserObject().setActivityInstDesc(activityInstDesc);
		}

	}

	public long getActivityInstID() {
		return this.getUserObject().getActivityInstID();
	}

	public void setActivityInstID(long activityInstID) {
		if (inCache) {
			// Primitive fields are boxed into Long or Integer objects because logUpdate receives
			// old and new values as objects.
			long oldValue = new Long(this.getUserObject().getActivityInstID()).longValue();
			this.getUserObject().setActivityInstID(activityInstID);
			super.logUpdate("activityInstID", new Long(oldValue), new Long(this.getUserObject().getActivityInstID()));
		} else {
			this.getUserObject().setActivityInstID(activityInstID);
		}

	}

	public String getActivityInstName() {
		return StringUtil.ifNullToBlank(this.getUserObject().getActivityInstName());
	}

	public void setActivityInstName(String activityInstName) {
		if (inCache) {
			String oldValue = this.getUserObject().getActivityInstName();
			this.getUserObject().setActivityInstName(activityInstName);
			super.logUpdate("activityInstName", oldValue, activityInstName);
		} else {
			this.getUserObject().setActivityInstName(activityInstName);
		}

	}

	public String getActivityType() {
		return StringUtil.ifNullToBlank(this.getUserObject().getActivityType());
	}

	public void setActivityType(String activityType) {
		if (inCache) {
			String oldValue = this.getUserObject().getActivityType();
			this.getUserObject().setActivityType(activityType);
			super.logUpdate("activityType", oldValue, activityType);
		} else {
			this.getUserObject().setActivityType(activityType);
		}

	}

	public String getCreateTime() {
		return StringUtil.ifNullToBlank(this.getUserObject().getCreateTime());
	}

	public void setCreateTime(String createTime) {
		if (inCache) {
			String oldValue = this.getUserObject().getCreateTime();
			this.getUserObject().setCreateTime(createTime);
			super.logUpdate("createTime", oldValue, createTime);
		} else {
			this.getUserObject().setCreateTime(createTime);
		}

	}

	public int getCurrentState() {
		return this.getUserObject().getCurrentState();
	}

	public void setCurrentState(int currentState) {
		if (inCache) {
			int oldValue = new Integer(this.getUserObject().getCurrentState()).intValue();
			this.getUserObject().setCurrentState(currentState);
			super.logUpdate("currentState", new Integer(oldValue), new Integer(this.getUserObject().getCurrentState()));
		} else {
			this.getUserObject().setCurrentState(currentState);
		}

	}

	public String getEndTime() {
		return StringUtil.ifNullToBlank(this.getUserObject().getEndTime());
	}

	public void setEndTime(String endTime) {
		if (inCache) {
			String oldValue = this.getUserObject().getEndTime();
			this.getUserObject().setEndTime(endTime);
			super.logUpdate("endTime", oldValue, this.getUserObject().getEndTime());
		} else {
			this.getUserObject().setEndTime(endTime);
		}

	}

	public int getPriority() {
		return this.getUserObject().getPriority();
	}

	public void setPriority(int priority) {
		if (inCache) {
			int oldValue = new Integer(this.getUserObject().getPriority()).intValue();
			this.getUserObject().setPriority(priority);
			super.logUpdate("priority", new Integer(oldValue), new Integer(this.getUserObject().getPriority()));
		} else {
			this.getUserObject().setPriority(priority);
		}

	}

	public long getProcessInstID() {
		return this.getUserObject().getProcessInstID();
	}

	public void setProcessInstID(long processInstID) {
		if (inCache) {
			long oldValue = new Long(this.getUserObject().getProcessInstID()).longValue();
			this.getUserObject().setProcessInstID(processInstID);
			super.logUpdate("processInstID", new Long(oldValue), new Long(processInstID));
		} else {
			this.getUserObject().setProcessInstID(processInstID);
		}
		
	}

	public long getSubProcessID() {
		return this.getUserObject().getSubProcessID();
	}

	public void setSubProcessID(long subProcessID) {
		if (inCache) {
			long oldValue = new Long(this.getUserObject().getSubProcessID()).longValue();
			this.getUserObject().setSubProcessID(subProcessID);
			super.logUpdate("subProcessID", new Long(oldValue), new Long(subProcessID));
		} else {
			this.getUserObject().setSubProcessID(subProcessID);
		}
	}

	public String getStartTime() {
		return StringUtil.ifNullToBlank(this.getUserObject().getStartTime());
	}

	public void setStartTime(String startTime) {
		if (inCache) {
			String oldValue = this.getUserObject().getStartTime();
			this.getUserObject().setStartTime(startTime);
			super.logUpdate("startTime", oldValue, this.getUserObject().getStartTime());
		} else {
			this.getUserObject().setStartTime(startTime);
		}
	}

	/**
	 * Fixed table name that the persistence layer uses for this entity.
	 */
	public String getTableName() {
		return "WFActivityInst";
	}

	@Override
	public Object getKeyValue() {
		// The boxed activityInstID serves as the persistence key, so it should be set before the
		// object is stored or looked up.
		return new Long(this.getActivityInstID());
	}

	public WFActivityInstanceContext getActivityInstContext() {
		// Calling this outside the cache is an error and throws a RuntimeException.
		if(!inCache) {
			throw new RuntimeException("Can't call getContext when it is not in cache");
		}
		// Double-checked locking: the context is fully set up with this instance before it is
		// assigned to the volatile field, so concurrent callers share one context.
		if(this.actInstContext==null) {
			synchronized(this) {
				if(this.actInstContext==null) {
					WFActivityInstanceContext ctx = WFDASContextFactory.newActivityInstContext();
					ctx.setActivityInstance(this);
					this.actInstContext = ctx;
				}
			}
		}
		return this.actInstContext;
	}
	
	/**
	 * Instance field initializers run before the constructor bodies, so df is ready before
	 * convert2DataObject can be called.
	 */
	private DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

	public String getCatalogName() {
		return this.getUserObject().getCatalogName();
	}

	/**
	 * Unlike the other setters, the catalog setters do not check inCache, so their changes are
	 * never passed to logUpdate.
	 */
	public void setCatalogName(String catalogName){
		this.getUserObject().setCatalogName(catalogName);
	}

	public String getCatalogUUID() {
		return this.getUserObject().getCatalogUUID();
	}

	public void setCatalogUUID(String catalogUUID) {
		this.getUserObject().setCatalogUUID(catalogUUID);
	}
	@Override
	public long getOwnerProcessInstID() {
		return this.getUserObject().getProcessInstID();
	}
}
