/*
 * Wraps one WFProcessInst user object and exposes its fields as the persistent process-instance
 * entity, sending every getter and setter to that single wrapped object. When the inherited
 * inCache flag is set, most setters read the old value, store the new one, and pass the field
 * name, old value and new value to the inherited logUpdate; outside the cache they only store.
 * convert2DataObject copies the same fields into an SDO DataObject of type WFProcessInst and
 * parses the time strings into dates. getProcessInstContext builds a per-instance context on first
 * use and may only be called while the instance is in cache.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFProcessInst;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.service.das.model.context.WFDASContextFactory;
import com.peldelia.workflow.service.das.model.context.WFProcessInstContext;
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
 * 流程实例数据
 *
 */
public class WFProcessInstInternal extends PersistentObject { 

    /**
     * 用于获取流程实例关联的资源
     */
    private volatile WFProcessInstContext procInstContext;
    
    /**
     * 用于生成对外显示用的类
     */
    WFProcessInst userObject = null;
    
    /**
     * Pattern for the time strings: fourteen digits, four for the year, then two each for month,
     * day, hour, minute and second. convert2DataObject uses it to turn those strings into Date
     * values, and each entity holds its own instance.
     */
    private DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

    
    /**
     * Builds an entity from an existing WFProcessInst by copying its bean properties into a fresh
     * wrapped object, so later setters change the copy and not the caller's object. The two
     * checked exceptions come from BeanUtils when a property cannot be read or written.
     */
    public WFProcessInstInternal(WFProcessInst processInst) throws IllegalAccessException, InvocationTargetException{
        // Must run first, because it creates the empty userObject that copyProperties writes into;
        // without it the destination would be null.
        this();
        // The destination comes first and the source second; the copy is shallow, so
        // reference-typed properties are shared with processInst.
        BeanUtils.copyProperties(userObject, processInst);
    }
    
    /**
     * Returns the live wrapped object, not a copy, so changes made through it bypass the setters
     * below and are never passed to logUpdate.
     */
    public WFProcessInst getUserObject(){
        return this.userObject;
    }

    /**
     * Creates a new DataObject of the SDO type WFProcessInst, looked up in the same package as the
     * wrapped class, and fills it from the wrapped object's raw getters, so null strings stay null
     * instead of going through ifNullToBlank.
     */
    public DataObject convert2DataObject() {
        Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data", "WFProcessInst");
        DataObject dataObject = DataFactory.INSTANCE.create(type);
        try {
        // Only non-null time strings are parsed and set, and a null one leaves that property
        // unset. The five parses share one try block in the order create, end, final, remind,
        // start, so if endTime fails to parse, then finalTime, remindTime and startTime stay unset
        // while the fields below are still copied.
        if (this.userObject.getCreateTime() != null){
            dataObject.set("createTime", df.parse(this.userObject.getCreateTime()));
        }
        if (this.userObject.getEndTime() != null){
            dataObject.set("endTime", df.parse(this.userObject.getEndTime()));
        }
        if (this.userObject.getFinalTime() != null){
            dataObject.set("finalTime", df.parse(this.userObject.getFinalTime()));
        }
        if (this.userObject.getRemindTime() != null){
            dataObject.set("remindTime", df.parse(this.userObject.getRemindTime()));
        }
        if (this.userObject.getStartTime() != null){
            dataObject.set("startTime", df.parse(this.userObject.getStartTime()));
        }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The remaining properties are set unconditionally, nulls included, under the same
        // property names as the wrapped object's fields.
        dataObject.set("creator", this.userObject.getCreator());
        dataObject.set("isTimeOut", this.userObject.getIsTimeOut());
        dataObject.set("limitNumDesc", this.userObject.getLimitNumDesc());
        dataObject.set("owner", this.userObject.getOwner());
        dataObject.set("processDefName", this.userObject.getProcessDefName());
        dataObject.set("processInstDesc", this.userObject.getProcessInstDesc());
        dataObject.set("processInstName", this.userObject.getProcessInstName());
        dataObject.set("timeOutNumDesc", this.userObject.getTimeOutNumDesc());
        dataObject.set("updateVersion", this.userObject.getUpdateVersion());

        
        dataObject.set("currentState", this.userObject.getCurrentState());
        dataObject.set("limitNum", this.userObject.getLimitNum());
        dataObject.set("parentActID", this.userObject.getParentActID());
        dataObject.set("parentProcID", this.userObject.getParentProcID());
        dataObject.set("priority", this.userObject.getPriority());
        dataObject.set("processDefID", this.userObject.getProcessDefID());
        dataObject.set("processInstID", this.userObject.getProcessInstID());
        dataObject.set("timeOutNum", this.userObject.getTimeOutNum());
        
        // Catalog fields are copied into the DataObject even though their setters on this class do
        // not call logUpdate.
        dataObject.set("catalogUUID", this.userObject.getCatalogUUID());
        dataObject.set("catalogName", this.userObject.getCatalogName());

        return dataObject;
    }
    
    /**
     * Every entity starts with its own empty WFProcessInst, and every accessor in this class
     * relies on that object being present.
     */
    public WFProcessInstInternal() {
        userObject = new WFProcessInst();
    }    

	/**
	 * Short debug form with the state and the four identifiers, read through getUserObject; time,
	 * name and description fields are left out.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("ProcInstance{");
		sb.append("  currentState=" + this.getUserObject().getCurrentState());
		sb.append("  processInstID=" + this.getUserObject().getProcessInstID());
		sb.append("  processDefID=" + this.getUserObject().getProcessDefID());
		sb.append("  parentProcID=" + this.getUserObject().getParentProcID());
		sb.append("  parentActID=" + this.getUserObject().getParentActID());
		return sb.toString();
    }    

    /**
     * 流程实例完成的时间。
     */
    public String getFinalTime() {
        // String getters written this way pass the wrapped value through StringUtil.ifNullToBlank,
        // while getRemindTime, getUpdateVersion, getProcessDefName, getCatalogName and
        // getCatalogUUID below return the wrapped value unchanged.
        return StringUtil.ifNullToBlank(
            this.getUserObject().getFinalTime());
    }

    public void setFinalTime(String finalTime) {
      // Shared setter pattern: when inCache is set, the old value is captured before it is
      // overwritten, then the field name, old value and new value go to logUpdate. The old value
      // must be read first, or both reported values would be the new one, and the field name
      // string must match the property name. Outside the cache only the value is stored.
      if (inCache){
        String oldValue = this.getUserObject().getFinalTime();
        this.getUserObject().setFinalTime(finalTime);
        super.logUpdate("finalTime",oldValue,finalTime);
      } else
        this.getUserObject().setFinalTime(finalTime);
    }

    /**
     * 流程实例超时的时间描述。
     */
    public String getTimeOutNumDesc() {
        return StringUtil.ifNullToBlank(
            this.getUserObject().getTimeOutNumDesc());
    }

    public void setTimeOutNumDesc(String timeOutNumDesc) {
      if (inCache){
        String oldValue = this.getUserObject().getTimeOutNumDesc();
        this.getUserObject().setTimeOutNumDesc(timeOutNumDesc);
        super.logUpdate("timeOutNumDesc",oldValue,timeOutNumDesc);
      } else
        this.getUserObject().setTimeOutNumDesc(timeOutNumDesc);
    }

    /**
     * 流程实例的创建时间。
     */
    public String getCreateTime() {
        return StringUtil.ifNullToBlank(
            this.getUserObject().getCreateTime());
    }

    public void setCreateTime(String createTime) {
      if (inCache){
        String oldValue = this.getUserObject().getCreateTime();
        this.getUserObject().setCreateTime(createTime);
        super.logUpdate("createTime",oldValue,createTime);
      } else
        this.getUserObject().setCreateTime(createTime);
    }

    /**
     * 创建流程实例的人员。
     */
    public String getCreator() {
        return StringUtil.ifNullToBlank(
            this.getUserObject().getCreator());
    }

    public void setCreator(String creator) {
      if (inCache){
        String oldValue = this.getUserObject().getCreator();
        this.getUserObject().setCreator(creator);
        super.logUpdate("creator",oldValue,creator);
      } else
        this.getUserObject().setCreator(creator);
    }

    /**
     * 流程实例的当前状态。
     */
    public int getCurrentState() {
        return this.getUserObject().getCurrentState();
    }

    public void setCurrentState(int currentState) {
      if (inCache){
        // The int is boxed to Integer and unwrapped again, so oldValue is a plain int; logUpdate
        // receives it autoboxed and the new value as an explicit Integer, so a change from 2 to 7
        // reports 2 and 7.
        int oldValue =new Integer(this.getUserObject().getCurrentState()).intValue();
        this.getUserObject().setCurrentState(currentState);
        super.logUpdate("currentState",oldValue,new Integer(currentState));
      } else
        this.getUserObject().setCurrentState(currentState);
    }

    /**
     * 流程实例的终止时间。
     */
    public String getEndTime() {
        return StringUtil.ifNullToBlank(
            this.getUserObject().getEndTime());
    }

    public void setEndTime(String endTime) {
      if (inCache){
        String oldValue = this.getUserObject().getEndTime();
        this.getUserObject().setEndTime(endTime);
        super.logUpdate("endTime",oldValue,endTime);
      }else
        this.getUserObject().setEndTime(endTime);
    }

    /**
     * 流程实例是否超时。
     */
    public String getIsTimeOut() {
        return StringUtil.ifNullToBlank(
            this.getUserObject().getIsTimeOut());
    }

    public void setIsTimeOut(String isTimeOut) {
      if (inCache){
        String oldValue = this.getUserObject().getIsTimeOut();
        this.getUserObject().setIsTimeOut(isTimeOut);
        super.logUpdate("isTimeOut",oldValue,isTimeOut);
      } else
        this.getUserObject().setIsTimeOut(isTimeOut);
    }

    
    /**
     * 流程实例的限制时间。
     */
    public Long getLimitNum() {
        return this.getUserObject().getLimitNum();
    }

    public void setLimitNum(Long limitNum) {
      if (inCache){
        // Old and new limits are both passed as Long. The new one is unboxed with longValue, so a
        // null limitNum while in cache throws NullPointerException after the new value has already
        // been stored in the wrapped object.
        Long oldValue = new Long(this.getUserObject().getLimitNum());
        this.getUserObject().setLimitNum(limitNum);
        super.logUpdate("limitNum",oldValue, new Long(limitNum.longValue()));
      } else
        this.getUserObject().setLimitNum(limitNum);
    }

    /**
     * 流程实例关于时间限制的时间描述。
     */
    public String getLimitNumDesc() {
        return StringUtil.ifNullToBlank(
            this.getUserObject().getLimitNumDesc());
    }

    public void setLimitNumDesc(String limitNumDesc) {
      if (inCache){
        String oldValue = this.getUserObject().getLimitNumDesc();
        this.getUserObject().setLimitNumDesc(limitNumDesc);
        super.logUpdate("limitNumDesc",oldValue,limitNumDesc);
      } else
        this.getUserObject().setLimitNumDesc(limitNumDesc);
    }

    /**
     * 该流程实例的所有者。
     */
    public String getOwner() {
        return StringUtil.ifNullToBlank(
            this.getUserObject().getOwner());
    }

    public void setOwner(String owner) {
      if (inCache){
        String oldValue = this.getUserObject().getOwner();
        this.getUserObject().setOwner(owner);
        super.logUpdate("owner",oldValue,owner);
      } else
        this.getUserObject().setOwner(owner);
    }

    /**
     * 父活动实例的标识。
     */
    public long getParentActID() {
        return this.getUserObject().getParentActID();
    }

    public void setParentActID(long parentActID) {
      if (inCache){
        // The same boxing round trip is used for parentActID, parentProcID, processDefID and
        // processInstID: each reports a primitive old value and a Long new value.
        long oldValue = new Long(this.getUserObject().getParentActID()).longValue();
        this.getUserObject().setParentActID(parentActID);
        super.logUpdate("parentActID",oldValue, new Long(parentActID));
      } else
        this.getUserObject().setParentActID(parentActID);
    }

    /**
     * 父流程实例的标识。
     */
    public long getParentProcID() {
        return this.getUserObject().getParentProcID();
    }

    public void setParentProcID(long parentProcID) {
      if (inCache){
        long oldValue =new Long(this.getUserObject().getParentProcID()).longValue();
        this.getUserObject().setParentProcID(parentProcID);
        super.logUpdate("parentProcID",oldValue, new Long(parentProcID));
      } else
        this.getUserObject().setParentProcID(parentProcID);
    }

    /**
     * 流程实例的优先级。
     */
    public int getPriority() {
        return this.getUserObject().getPriority();
    }

    public void setPriority(int priority) {
      if (inCache){
        int oldValue = new Integer(this.getUserObject().getPriority()).intValue();
        this.getUserObject().setPriority(priority);
        super.logUpdate("priority",oldValue, new Integer(priority));
      } else
        this.getUserObject().setPriority(priority);
    }

	/**
	 * 所在流程模板的唯一标识。
	 */
    public long getProcessDefID() {
        return this.getUserObject().getProcessDefID();
    }

    public void setProcessDefID(long processDefID) {
      if (inCache){
        long oldValue = new Long(this.getUserObject().getProcessDefID()).longValue();
        this.getUserObject().setProcessDefID(processDefID);
        super.logUpdate("processDefID",oldValue, new Long(processDefID));
      } else
        this.getUserObject().setProcessDefID(processDefID);
    }

    /**
     * 流程实例的描述。
     */
    public String getProcessInstDesc() {
        return StringUtil.ifNullToBlank(
            this.getUserObject().getProcessInstDesc());
    }

    public void setProcessInstDesc(String processInstDesc) {
      if (inCache){
        String oldValue = this.getUserObject().getProcessInstDesc();
        this.getUserObject().setProcessInstDesc(processInstDesc);
        super.logUpdate("processInstDesc",oldValue,processInstDesc);
      } else
        this.getUserObject().setProcessInstDesc(processInstDesc);
    }

    /**
     * 流程实例的唯一标识。
     */
    public long getProcessInstID() {
        return this.getUserObject().getProcessInstID();
    }

    public void setProcessInstID(long processInstID) {
      if (inCache){
        long oldValue = new Long(this.getUserObject().getProcessInstID()).longValue();
        this.getUserObject().setProcessInstID(processInstID);
        super.logUpdate("processInstID",oldValue,new Long(processInstID));
      } else
        this.getUserObject().setProcessInstID(processInstID);
    }

    /**
     * 流程实例的名称。
     */
    public String getProcessInstName() {
        return StringUtil.ifNullToBlank(
            this.getUserObject().getProcessInstName());
    }

    public void setProcessInstName(String processInstName) {
      if (inCache){
        String oldValue = this.getUserObject().getProcessInstName();
        this.getUserObject().setProcessInstName(processInstName);
        super.logUpdate("processInstName",oldValue,processInstName);
      } else
        this.getUserObject().setProcessInstName(processInstName);
    }

    /**
     * 流程实例执行过程中的超时时间。
     */
    public int getTimeOutNum() {
        return this.getUserObject().getTimeOutNum();
    }

    public void setTimeOutNum(int timeOutNum) {
      if (inCache){
        int oldValue = new Integer(this.getUserObject().getTimeOutNum()).intValue();
        this.getUserObject().setTimeOutNum(timeOutNum);
        super.logUpdate("timeOutNum",oldValue, new Integer(timeOutNum));
      } else
        this.getUserObject().setTimeOutNum(timeOutNum);
    }

    /**
     * 流程实例的开始时间。
     */
    public String getStartTime() {
        return StringUtil.ifNullToBlank(
            this.getUserObject().getStartTime());
    }

    public void setStartTime(String startTime) {
      if (inCache){
        String oldValue = this.getUserObject().getStartTime();
        this.getUserObject().setStartTime(startTime);
        super.logUpdate("startTime",oldValue,startTime);
      } else
        this.getUserObject().setStartTime(startTime);
    }

    
    /**
     * The key is the process instance ID boxed as a Long, so ID 1001 gives Long 1001 and two
     * entities for the same instance yield equal keys; it follows any later setProcessInstID call.
     */
    public Object getKeyValue(){
      return new Long(this.getProcessInstID());
    }
    
	/**
	 * Lazily creates the context of this process instance; only allowed
	 * while the instance is in cache.
	 */
    public WFProcessInstContext getProcessInstContext() {
		// Calling this outside the cache throws RuntimeException, so the instance must be in the
		// cache before its context is requested.
		if (!inCache)
			throw new RuntimeException(
					"Can't call getContext when it is not in cache");

		// Double-checked lazy creation: the check outside the lock avoids locking once the context
		// exists, and the second check inside the lock stops two threads from each creating one.
		if(procInstContext==null){
			synchronized(this){
				if(procInstContext==null){
					// The context is fully set up in a local variable, including its link back to
					// this instance, before it is published. Because the field is volatile, other
					// threads see either null or a finished context.
					WFProcessInstContext context = WFDASContextFactory.newProcessInstContext();
					context.setProcessInstance(this);
					procInstContext = context;
				}
			}
		}
		return procInstContext;
	}
    
    /**
     * Unlike most string getters here, this returns the wrapped value as is, so it may be null.
     */
    public String getRemindTime() {
        return this.getUserObject().getRemindTime();
    }


    public void setRemindTime(String remindTime) {
      if (inCache){
        String oldValue = this.getUserObject().getRemindTime();
        this.getUserObject().setRemindTime(remindTime);
        super.logUpdate("remindTime",oldValue,remindTime);
      } else
        this.getUserObject().setRemindTime(remindTime);
    }


    public String getUpdateVersion() {
        return this.getUserObject().getUpdateVersion();
    }


    public void setUpdateVersion(String updateVersion) {
      if (inCache){
        String oldValue = this.getUserObject().getUpdateVersion();
        this.getUserObject().setUpdateVersion(updateVersion);
        super.logUpdate("updateVersion",oldValue,updateVersion);
      } else
        this.getUserObject().setUpdateVersion(updateVersion);
    }


    public String getProcessDefName() {
        return this.getUserObject().getProcessDefName();
    }


    public void setProcessDefName(String processDefName) {
      if (inCache){
        String oldValue = this.getUserObject().getProcessDefName();
        this.getUserObject().setProcessDefName(processDefName);
        super.logUpdate("processDefName",oldValue,processDefName);
      } else
        this.getUserObject().setProcessDefName(processDefName);
    }

	/**
	 * 流程所属分类名称。
	 * 
	 */
	public String getCatalogName() {
		return this.getUserObject().getCatalogName();
	}

	/**
	 * 该流程实例所属分类名称。
	 */
	public void setCatalogName(String catalogName) {
		// Catalog setters write straight through, without checking inCache and without calling
		// logUpdate.
		this.getUserObject().setCatalogName(catalogName);
	}


	/**
	 * 流程所属分类的UUID
	 */
	public String getCatalogUUID() {
		return this.getUserObject().getCatalogUUID(); 
	}

	/**
	 * 该流程实例所属的分类的UUID
	 */
	
	public void setCatalogUUID(String catalogUUID) {
		this.getUserObject().setCatalogUUID(catalogUUID);
	}

	/**
	 * A process instance is its own owner, so this returns its own processInstID.
	 */
	public long getOwnerProcessInstID() {
		return this.getUserObject().getProcessInstID();
	}
}
