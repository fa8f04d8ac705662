/*
 * Wraps a workflow work-item bean as a persistent entity, so that changes made while the entity is
 * cached are reported to the inherited update log. An instance is built empty, copied from an
 * existing bean, or filled field by field from an SDO DataObject, where dates become
 * yyyyMMddHHmmss strings. convert2DataObject reverses that mapping, parses the time strings back
 * into dates and adds the participant list. Most setters share one pattern: while inCache is set
 * they read the old value, apply the new one and pass both to logUpdate. Action permissions live
 * as 'Y'/'N' characters at fixed positions of the actionMask string, and a per-item context is
 * created lazily, only while cached.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.service.das.model.context.WFDASContextFactory;
import com.peldelia.workflow.service.das.model.context.WFWorkItemContext;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Takes the inCache flag and logUpdate from PersistentObject; overrides getUserObject,
 * convert2DataObject, getKeyValue and getOwnerProcessInstID so the superclass can reach the
 * wrapped bean, its SDO form, its key and its owning process instance.
 */
public class WFWorkItemInternal extends PersistentObject {

	public  static int MAX_STATE_LIST_SIZE=1000;
	//工作项允许动作的位置
	public static final int POS_IS_ALLOW_SENDBACK=0;
	public static final int POS_GET=1;
	public static final int POS_SUBMIT=2;

	public static final int POS_DELEGATE=3;
	public static final int POS_WITHDRAW=4;
	public static final int POS_HELP=5;
	public static final int POS_REJECT=6;
	public static final int POS_REDO=7;

	/**
	 * The characters written into actionMask by the setAllow methods; the getAllow methods treat
	 * only the exact character 'Y' as allowed, so any other character, 'N' included, reads as
	 * false.
	 */
	public static final char IS_ALLOW_Y='Y';
	public static final char IS_ALLOW_N='N';

	/**
	 * Candidate urlType values; setUrlType stores the string it receives and does not compare it
	 * against these constants.
	 */
	public static final String URL_TYPE_BFSFORM="bfsform";
	public static final String URL_TYPE_OTHER="O";

	public static final String URL_TYPE_PRLOGIC="P";

	public static final String URL_TYPE_WEBPAGE="W";//网页方式

	public static final String URL_TYPE_NONE="N";//无表单

	public static final String URL_TYPE_PAGEFLOW="F";//pageflow方式

	/**
	 * One formatter serves both directions, Date to 14-digit string in the DataObject constructor
	 * and string back to Date in convert2DataObject, so the two stay in step only while the
	 * pattern is shared; a time of 09:05:03 ends in "090503".
	 */
	private DateFormat df=new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * Volatile so that the double-checked creation in getWorkItemContext publishes a fully built
	 * context to other threads.
	 */
	public volatile WFWorkItemContext workItemContext;

	/**
	 * The wrapped bean behind every accessor; the no-arg constructor always replaces this null
	 * with a fresh WFWorkItem before any other code runs.
	 */
	public WFWorkItem userObject=null;

	public WFWorkItemInternal(WFWorkItem workItem) throws IllegalAccessException, InvocationTargetException {
		// Chained first so userObject exists before properties are copied into it.
		this();
		// BeanUtils copies from the argument (second) into the new bean (first), so the wrapper
		// holds its own WFWorkItem instead of the caller's instance.
		BeanUtils.copyProperties(this.userObject, workItem);
	}

	public WFWorkItemInternal(DataObject workItem) throws IllegalAccessException, InvocationTargetException {
		this();
		// Each bean field is read from the SDO property of the given name; these setters go
		// straight to the bean, so nothing is logged while constructing.
		getUserObject().setActionURL(workItem.getString("actionURL"));
		getUserObject().setActivityDefID(workItem.getString("activityDefID"));
		getUserObject().setActivityInstID(workItem.getLong("activityInstID"));
		getUserObject().setActivityInstName(workItem.getString("activityInstName"));
		getUserObject().setAllowAgent(workItem.getString("allowAgent"));
		// The single "assistant" property feeds both assistantName here and assistant further
		// down.
		getUserObject().setAssistantName(workItem.getString("assistant"));
		getUserObject().setBizState(workItem.getInt("bizState"));
		// A date is formatted only when present; a missing date leaves the bean's string at
		// whatever the new WFWorkItem holds.
		if(workItem.getDate("createTime")!=null)
		{
			getUserObject().setCreateTime(df.format(workItem.getDate("createTime")));
		}
		getUserObject().setCurrentState(workItem.getInt("currentState"));
		if(workItem.getDate("endTime")!=null)
		{
			getUserObject().setEndTime(df.format(workItem.getDate("endTime")));
		}
		getUserObject().setActionMask(workItem.getString("actionMask"));
		getUserObject().setUrlType(workItem.getString("urlType"));
		if(workItem.getDate("finalTime")!=null)
		{
			getUserObject().setFinalTime(df.format(workItem.getDate("finalTime")));
		}
		getUserObject().setIsTimeOut(workItem.getString("isTimeOut"));
		getUserObject().setLimitNum(workItem.getLong("limitNum"));
		getUserObject().setLimitNumDesc(workItem.getString("limitNumDesc"));
		getUserObject().setPartiName(workItem.getString("partiName"));
		getUserObject().setPriority(workItem.getInt("priority"));
		getUserObject().setProcessChName(workItem.getString("processChName"));
		getUserObject().setProcessDefID(workItem.getLong("processDefID"));
		getUserObject().setProcessDefName(workItem.getString("processDefName"));
		getUserObject().setProcessInstID(workItem.getLong("processInstID"));
		getUserObject().setProcessInstName(workItem.getString("processInstName"));
		if(workItem.getDate("remindTime")!=null)
		{
			getUserObject().setRemindTime(df.format(workItem.getDate("remindTime")));
		}
		getUserObject().setRootProcInstID(workItem.getLong("rootProcInstID"));

		if(workItem.getDate("startTime")!=null)
		{
			getUserObject().setStartTime(df.format(workItem.getDate("startTime")));
		}

		// statesList is copied as a raw string with no length check.
		getUserObject().setStatesList(workItem.getString("statesList"));
		getUserObject().setTimeOutNum(workItem.getInt("timeOutNum"));
		getUserObject().setTimeOutNumDesc(workItem.getString("timeOutNumDesc"));
		getUserObject().setWorkItemDesc(workItem.getString("workItemDesc"));
		getUserObject().setWorkItemID(workItem.getLong("workItemID"));
		getUserObject().setWorkItemName(workItem.getString("workItemName"));
		getUserObject().setWorkItemType(workItem.getString("workItemType"));
		getUserObject().setAssistant(workItem.getString("assistant"));
		getUserObject().setParticipant(workItem.getString("participant"));
		getUserObject().setCatalogName(workItem.getString("catalogName"));
		getUserObject().setCatalogUUID(workItem.getString("catalogUUID"));
		getUserObject().setDealOpinion(workItem.getString("dealOpinion"));
		getUserObject().setDealResult(workItem.getString("dealResult"));
	}

	@Override
	public WFWorkItem getUserObject(){
		return userObject;
	}
	
	/**
	 * 将对象转换成SDO
	 */
	@Override
	public DataObject convert2DataObject(){
		// Looks up the SDO type by namespace and name and creates an empty instance to fill.
		Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data", "WFWorkItem");
		DataObject dataObject = DataFactory.INSTANCE.create(type);
		
		dataObject.set("actionURL", getUserObject().getActionURL());
		dataObject.set("activityDefID", getUserObject().getActivityDefID());
		dataObject.set("activityInstID", getUserObject().getActivityInstID());
		dataObject.set("activityInstName", getUserObject().getActivityInstName());
		dataObject.set("allowAgent", getUserObject().getAllowAgent());
		// "assistant" is set again near the end from getAssistant, and that later value is the one
		// left in the object, so moving either line changes the output.
		dataObject.set("assistant", getUserObject().getAssistantName());
		dataObject.set("bizState", getUserObject().getBizState());

		// The five time strings are parsed in this order inside one try; a string that fails to
		// parse stops the ones after it, e.g. an unparsable createTime leaves finalTime, endTime,
		// startTime and remindTime unset.
		try {
			// Empty or null strings are skipped, so the SDO date stays unset instead of failing to
			// parse.
			if(StringUtil.isNotNull(getUserObject().getCreateTime())){
				dataObject.set("createTime", df.parse(getUserObject().getCreateTime()));
			}
			if(StringUtil.isNotNull(getUserObject().getFinalTime())){
				dataObject.set("finalTime", df.parse(getUserObject().getFinalTime()));
			}
			if(StringUtil.isNotNull(getUserObject().getEndTime())){
				dataObject.set("endTime", df.parse(getUserObject().getEndTime()));
			}
			if(StringUtil.isNotNull(getUserObject().getStartTime())){
				dataObject.set("startTime", df.parse(getUserObject().getStartTime()));
			}
			if(StringUtil.isNotNull(getUserObject().getRemindTime())){
				dataObject.set("remindTime", df.parse(getUserObject().getRemindTime()));
			}
		} catch (ParseException e) {
			// The exception is printed and swallowed, so the method still returns an object.
			e.printStackTrace();
		}

		// These fields are set outside the try, so they are filled even when a date failed to
		// parse.
		dataObject.set("currentState", getUserObject().getCurrentState());
		dataObject.set("actionMask", getUserObject().getActionMask());
		dataObject.set("urlType", getUserObject().getUrlType());
		dataObject.set("isTimeOut", getUserObject().getIsTimeOut());
		dataObject.set("limitNum", getUserObject().getLimitNum());
		dataObject.set("limitNumDesc", getUserObject().getLimitNumDesc());
		dataObject.set("partiName", getUserObject().getPartiName());
		dataObject.set("priority", getUserObject().getPriority());
		dataObject.set("processChName", getUserObject().getProcessChName());
		dataObject.set("processDefID", getUserObject().getProcessDefID());
		dataObject.set("processDefName", getUserObject().getProcessDefName());
		dataObject.set("processInstID", getUserObject().getProcessInstID());
		dataObject.set("processInstName", getUserObject().getProcessInstName());
		dataObject.set("rootProcInstID", getUserObject().getRootProcInstID());
		dataObject.set("statesList", getUserObject().getStatesList());
		dataObject.set("timeOutNum", getUserObject().getTimeOutNum());
		dataObject.set("timeOutNumDesc", getUserObject().getTimeOutNumDesc());
		dataObject.set("workItemDesc", getUserObject().getWorkItemDesc());
		dataObject.set("workItemID", getUserObject().getWorkItemID());
		dataObject.set("workItemName", getUserObject().getWorkItemName());
		dataObject.set("workItemType", getUserObject().getWorkItemType());
		dataObject.set("assistant", getUserObject().getAssistant());
		dataObject.set("participant", getUserObject().getParticipant());
		dataObject.set("catalogName", getUserObject().getCatalogName());
		dataObject.set("catalogUUID", getUserObject().getCatalogUUID());
		dataObject.set("dealOpinion", getUserObject().getDealOpinion());
		dataObject.set("dealResult", getUserObject().getDealResult());

		// Each participant becomes its own WFParticipant DataObject carrying id, name and
		// typeCode; an empty list yields a zero-length array.
		List<WFParticipant> list = getUserObject().getParticipants();
		DataObject[] dataObjects = new DataObject[list.size()];
		for(int i = 0 ; i < list.size(); i++){
			WFParticipant wfp = list.get(i);
			type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data", "WFParticipant");
			dataObjects[i] = DataFactory.INSTANCE.create(type);
			dataObjects[i].set("id", wfp.getId());
			dataObjects[i].set("name", wfp.getName());
			dataObjects[i].set("typeCode", wfp.getTypeCode());
		}
		// The array is stored under "participants" after the loop, replacing any prior value.
		dataObject.set("participants", dataObjects);//WFParticipant[]
		
		return dataObject;
	}

	/**
	 * 空的构造函数，创建一个新的WFWorkItem作为内部对象
	 */
	public WFWorkItemInternal() {
		// Every other constructor calls this one first, so userObject is never null afterwards.
		userObject=new WFWorkItem();
	}
	/**
	 * 取得 活动实例的id
	 */
	public long getActivityInstID()
	{
		return getUserObject().getActivityInstID();
	}
	/**
	 * 设定 活动实例的id
	 * @param activityInstID The activityInstID to set.
	 */
	public void setActivityInstID(long activityInstID)
	{
		// Shared setter pattern: a cached entity records the change through logUpdate, an uncached
		// one just stores the value.
		if(inCache)
		{
			// The old value must be read before the bean is changed, or the log would record the
			// new value twice.
			long oldValue=new Long(getUserObject().getActivityInstID()).longValue();
			getUserObject().setActivityInstID(activityInstID);
			super.logUpdate("activityInstID",new Long(oldValue),new Long(activityInstID));
		}
		else
		{
			getUserObject().setActivityInstID(activityInstID);
		}
	}
	/**
	 * 取得 工作项创建时间
	 */
	public String getCreateTime()
	{
		// String getters wrapped with ifNullToBlank differ from getRemindTime, getAssistant,
		// getParticipant and the catalog and deal getters, which hand back the bean value
		// unchanged.
		return StringUtil.ifNullToBlank(getUserObject().getCreateTime());
	}
	/**
	 * 设定 工作项创建时间
	 * @param createTime The createTime to set.
	 */
	public void setCreateTime(String createTime)
	{
		// convert2DataObject parses this string with the yyyyMMddHHmmss pattern, so a value in
		// another format makes that parse fail.
		if(inCache)
		{
			String oldValue=getUserObject().getCreateTime();
			getUserObject().setCreateTime(createTime);
			super.logUpdate("createTime",oldValue,createTime);
		}
		else
		{
			getUserObject().setCreateTime(createTime);
		}
	}
	/**
	 * 取得 工作项当前状态
	 */
	public int getCurrentState()
	{
		return getUserObject().getCurrentState();
	}
	/**
	 * 设定 工作项当前状态
	 * @param currentState The currentState to set.
	 */
	public void setCurrentState(int currentState)
	{
		if(inCache)
		{
			// Primitive int values are boxed to Integer for logUpdate, which receives objects.
			int oldValue=new Integer(getUserObject().getCurrentState()).intValue();
			getUserObject().setCurrentState(currentState);
			super.logUpdate("currentState",new Integer(oldValue),new Integer(currentState));
		}
		else
		{
			getUserObject().setCurrentState(currentState);
		}
	}
	/**
	 * 取得 工作项完成时间
	 */
	public String getEndTime()
	{
		return StringUtil.ifNullToBlank(getUserObject().getEndTime());
	}
	/**
	 * 设定 工作项完成时间
	 * @param endTime The endTime to set.
	 */
	public void setEndTime(String endTime)
	{
		// Same 14-digit format rule as createTime.
		if(inCache)
		{
			String oldValue=getUserObject().getEndTime();
			getUserObject().setEndTime(endTime);
			super.logUpdate("endTime",oldValue,endTime);
		}
		else
		{
			getUserObject().setEndTime(endTime);
		}
	}
	/**
	 * 取得 工作项是否超时
	 */
	public String getIsTimeOut()
	{
		return StringUtil.ifNullToBlank(getUserObject().getIsTimeOut());
	}
	/**
	 * 设定 工作项是否超时
	 * @param isTimeOut The isTimeOut to set.
	 */
	public void setIsTimeOut(String isTimeOut)
	{
		if(inCache)
		{
			String oldValue=getUserObject().getIsTimeOut();
			getUserObject().setIsTimeOut(isTimeOut);
			super.logUpdate("isTimeOut",oldValue,isTimeOut);
		}
		else
		{
			getUserObject().setIsTimeOut(isTimeOut);
		}
	}
	/**
	 * 获得 工作项限制结束时间毫秒数
	 */
	public long getLimitNum()
	{
		// Read straight from the bean, as a primitive with no null handling.
		return getUserObject().getLimitNum();
	}
	/**
	 * 设定 工作项限制结束时间毫秒数
	 * @param limitNum The limitNum to set.
	 */
	public void setLimitNum(long limitNum)
	{
		if(inCache)
		{
			long oldValue=new Long(getUserObject().getLimitNum()).longValue();
			getUserObject().setLimitNum(limitNum);
			super.logUpdate("limitNum",new Long(oldValue),new Long(limitNum));
		}else{
			getUserObject().setLimitNum(limitNum);
		}
	}
	/**
	 * 获得 工作项限制结束时间描述
	 */
	public String getLimitNumDesc()
	{
		return StringUtil.ifNullToBlank(getUserObject().getLimitNumDesc());
	}
	/**
	 * 设定 工作项限制结束时间描述
	 * @param limitNumDesc The limitNumDesc to set.
	 */
	public void setLimitNumDesc(String limitNumDesc)
	{
		if(inCache)
		{
			String oldValue=getUserObject().getLimitNumDesc();
			getUserObject().setLimitNumDesc(limitNumDesc);
			super.logUpdate("limitNumDesc",oldValue,limitNumDesc);
		}else{
			getUserObject().setLimitNumDesc(limitNumDesc);
		}
	}

	/**
	 * 获得 工作项上的参与者
	 */
	public String getPartiName()
	{
		return StringUtil.ifNullToBlank(getUserObject().getPartiName());
	}
	/**
	 * 设定 工作项上的参与者
	 * @param participant The participant to set.
	 */

	public void setPartiName(String participant)
	{
		if(inCache)
		{
			String oldValue=getUserObject().getPartiName();
			getUserObject().setPartiName(participant);
			// Logged under "partiName", the same name used for the SDO property.
			super.logUpdate("partiName",oldValue,participant);
		}else{
			getUserObject().setPartiName(participant);
		}
	}

	/**
	 * 获得 工作项优先级
	 */
	public int getPriority()
	{
		return getUserObject().getPriority();
	}
	/**
	 * 设定 工作项优先级
	 * @param priority The priority to set.
	 */

	public void setPriority(int priority)
	{
		if(inCache)
		{
			int oldValue=new Integer(getUserObject().getPriority()).intValue();
			getUserObject().setPriority(priority);
			super.logUpdate("priority",new Integer(oldValue),new Integer(priority));
		}else{
			getUserObject().setPriority(priority);
		}
	}
	/**
	 * 获得 流程实例ID
	 */
	public long getProcessInstID()
	{
		return getUserObject().getProcessInstID();
	}
	/**
	 * 设定 流程实例ID
	 * @param processInstID The processInstID to set.
	 */

	public void setProcessInstID(long processInstID)
	{
		if(inCache)
		{
			// The boxed Long is unboxed into a primitive here and boxed again for the log.
			long oldValue=new Long(getUserObject().getProcessInstID());
			getUserObject().setProcessInstID(processInstID);
			super.logUpdate("processInstID",new Long(oldValue),new Long(processInstID));
		}else{
			getUserObject().setProcessInstID(processInstID);
		}
	}
	/**
	 * 获得 流程内部状态
	 */
	public String getStatesList()
	{
		return StringUtil.ifNullToBlank(getUserObject().getStatesList());
	}
	/**
	 * 设定 流程内部状态
	 * @param statesList The statesList to set.
	 */

	public void setStatesList(String statesList)
	{
		// The string is stored as given; nothing here checks it against MAX_STATE_LIST_SIZE.
		if(inCache)
		{
			String oldValue=getUserObject().getStatesList();
			getUserObject().setStatesList(statesList);
			super.logUpdate("statesList",oldValue,statesList);
		}else{
			getUserObject().setStatesList(statesList);
		}
	}
	/**
	 * 获得超时设置时间的int值
	 */
	public int getTimeOutNum()
	{
		return getUserObject().getTimeOutNum();
	}
	/**
	 * 设定 超时设置时间的int值
	 * @param timeOutNum The timeOutNum to set.
	 */

	public void setTimeOutNum(int timeOutNum)
	{
		if(inCache)
		{
			int oldValue=new Integer(getUserObject().getTimeOutNum()).intValue();
			getUserObject().setTimeOutNum(timeOutNum);
			super.logUpdate("timeOutNum",new Integer(oldValue),new Integer(timeOutNum));
		}else{
			getUserObject().setTimeOutNum(timeOutNum);
		}
	}

	/**
	 * 获得工作项描述
	 */
	public String getWorkItemDesc()
	{
		return StringUtil.ifNullToBlank(getUserObject().getWorkItemDesc());
	}
	/**
	 * 设定 工作项描述
	 * @param workItemDesc The workItemDesc to set.
	 */

	public void setWorkItemDesc(String workItemDesc)
	{
		if(inCache)
		{
			String oldValue=getUserObject().getWorkItemDesc();
			getUserObject().setWorkItemDesc(workItemDesc);
			super.logUpdate("workItemDesc",oldValue,workItemDesc);
		}else{
			getUserObject().setWorkItemDesc(workItemDesc);
		}
	}

	/**
	 * 获得工作项的id
	 */
	public long getWorkItemID()
	{
		return getUserObject().getWorkItemID();
	}

	/**
	 * 设定 工作项的id
	 * @param workItemID The workItemID to set.
	 */
	public void setWorkItemID(long workItemID)
	{
		// The work item ID is also what getKeyValue returns, so changing it changes the entity's
		// key.
		if(inCache)
		{
			long oldValue=new Long(getUserObject().getWorkItemID()).longValue();
			getUserObject().setWorkItemID(workItemID);
			super.logUpdate("workItemID",new Long(oldValue),new Long(workItemID));
		}else{
			getUserObject().setWorkItemID(workItemID);
		}
	}

	/**
	 * 获得工作项名称
	 */
	public String getWorkItemName()
	{
		return StringUtil.ifNullToBlank(getUserObject().getWorkItemName());
	}
	/**
	 * 设定 工作项名称
	 * @param workItemName The workItemName to set.
	 */

	public void setWorkItemName(String workItemName)
	{
		if(inCache)
		{
			String oldValue=getUserObject().getWorkItemName();
			getUserObject().setWorkItemName(workItemName);
			super.logUpdate("workItemName",oldValue,workItemName);
		}else{
			getUserObject().setWorkItemName(workItemName);
		}
	}
	/**
	 * 获得工作项类型
	 */
	public String getWorkItemType()
	{
		return StringUtil.ifNullToBlank(getUserObject().getWorkItemType());
	}
	/**
	 * 设定 工作项类型
	 * @param workItemType The workItemType to set.
	 */

	public void setWorkItemType(String workItemType)
	{
		if(inCache)
		{
			String oldValue=getUserObject().getWorkItemType();
			getUserObject().setWorkItemType(workItemType);
			super.logUpdate("workItemType",oldValue,workItemType);
		}else{
			getUserObject().setWorkItemType(workItemType);
		}
	}

	/**
	 * 获得工作项的开始时间
	 */
	public String getStartTime()
	{
		return StringUtil.ifNullToBlank(getUserObject().getStartTime());
	}
	/**
	 * 设定 工作项的开始时间
	 * @param startTime The startTime to set.
	 */

	public void setStartTime(String startTime)
	{
		// Same 14-digit format rule as createTime, since convert2DataObject parses it back.
		if(inCache)
		{
			String oldValue=getUserObject().getStartTime();
			getUserObject().setStartTime(startTime);
			super.logUpdate("startTime",oldValue,startTime);
		}else{
			getUserObject().setStartTime(startTime);
		}
	}

	/**
	 * 获得工作项的强行完成时间
	 */
	public String getFinalTime()
	{
		return StringUtil.ifNullToBlank(getUserObject().getFinalTime());
	}
	/**
	 * 设定 工作项的强行完成时间
	 * @param finalTime The finalTime to set.
	 */

	public void setFinalTime(String finalTime)
	{
		// Same 14-digit format rule as createTime.
		if(inCache)
		{
			String oldValue=getUserObject().getFinalTime();
			getUserObject().setFinalTime(finalTime);
			super.logUpdate("finalTime",oldValue,finalTime);
		}else{
			getUserObject().setFinalTime(finalTime);
		}
	}

	/**
	 * 获得超时设置时间的描述
	 */
	public String getTimeOutNumDesc()
	{
		return StringUtil.ifNullToBlank(getUserObject().getTimeOutNumDesc());
	}
	/**
	 * 设定 超时设置时间的描述
	 * @param timeOutNumDesc The timeOutNumDesc to set.
	 */

	public void setTimeOutNumDesc(String timeOutNumDesc)
	{
		if(inCache)
		{
			String oldValue=getUserObject().getTimeOutNumDesc();
			getUserObject().setTimeOutNumDesc(timeOutNumDesc);
			super.logUpdate("timeOutNumDesc",oldValue,timeOutNumDesc);
		}else{
			getUserObject().setTimeOutNumDesc(timeOutNumDesc);
		}
	}

	/**
	 * 获得actionURL
	 */
	public String getActionURL()
	{
		return StringUtil.ifNullToBlank(getUserObject().getActionURL());
	}
	/**
	 * 设定  actionURL
	 * @param actionURL The actionURL to set.
	 */

	public void setActionURL(String actionURL)
	{
		if(inCache)
		{
			String oldValue=getUserObject().getActionURL();
			getUserObject().setActionURL(actionURL);
			super.logUpdate("actionURL",oldValue,actionURL);
		}else{
			getUserObject().setActionURL(actionURL);
		}
	}

	/**
	 * Returns the work item ID boxed as a Long as the entity's key value.
	 */
	@Override
	public Object getKeyValue()
	{
		return new Long(getUserObject().getWorkItemID());
	}
	/**
	 * 获得actionMask字符串
	 */
	public String getActionMask()
	{
		return  StringUtil.ifNullToBlank(getUserObject().getActionMask());
	}
	/**
	 * 设定  actionMask字符串
	 * @param actionMask The actionMask to set.
	 */
	public void setActionMask(String actionMask)
	{
		// Every setAllow method and setIsAllowSendBack route through here, so permission edits are
		// logged like any other field change when cached.
		if(inCache)
		{
			String oldValue=getUserObject().getActionMask();
			getUserObject().setActionMask(actionMask);
			super.logUpdate("actionMask",oldValue,actionMask);
		}else{
			getUserObject().setActionMask(actionMask);
		}
	}

	public void setIsAllowSendBack(boolean b)
	{
		// Defaults to 'N' and switches to 'Y' only when b is true.
		char flag=IS_ALLOW_N;
		if(b)
			flag=IS_ALLOW_Y;
		// Reads the bean's raw mask rather than getActionMask, edits position 0 and stores the
		// result through setActionMask; with b true, position 0 becomes 'Y'.
		setActionMask(StringUtil.setCharAtPosAppendZero(getUserObject().getActionMask(), POS_IS_ALLOW_SENDBACK, flag));
	}

	public boolean getIsAllowSendBack()
	{
		// Only a 'Y' at position 0 counts as allowed.
		char c=StringUtil.getCharAtPosDefaultZero(getUserObject().getActionMask(), POS_IS_ALLOW_SENDBACK);
		return c==IS_ALLOW_Y;
	}

	/**
	 * 设定urlType字符串
	 */
	public void setUrlType(String url_type)
	{
		getUserObject().setUrlType(String.valueOf(url_type));
	}
	public String getUrlType()
	{
		return  StringUtil.ifNullToBlank(getUserObject().getUrlType());
	}

	/**
	 * 取得 RootProcessInstance
	 */
	public long getRootProcInstID()
	{
		// Reads the userObject field directly, the same object getUserObject returns.
		return userObject.getRootProcInstID();
	}

	public void setRootProcInstID(long r)
	{
		if(inCache)
		{
			// Autoboxing turns the primitives into Long values for logUpdate.
			Long oldValue=getUserObject().getRootProcInstID();
			getUserObject().setRootProcInstID(r);
			super.logUpdate("rootProcInstID",oldValue,r);
		}else{
			getUserObject().setRootProcInstID(r);
		}
	}

	/**
	 * 获得 活动定义ID字段。
	 */
	public String getActivityDefID() {
		return  StringUtil.ifNullToBlank(getUserObject().getActivityDefID());
	}
	/**
	 * 设置 活动定义ID字段。
	 */
	public void setActivityDefID(String activityDefID) {
		if(inCache)
		{
			String oldValue=getUserObject().getActivityDefID();
			getUserObject().setActivityDefID(activityDefID);
			super.logUpdate("activityDefID",oldValue,activityDefID);
		}else{
			getUserObject().setActivityDefID(activityDefID);
		}
	}

	/**
	 * 取得 活动实例名称字段。
	 */
	public String getActivityInstName() {
		return  StringUtil.ifNullToBlank(getUserObject().getActivityInstName());
	}
	/**
	 * 设置 活动实例名称字段。
	 */
	public void setActivityInstName(String activityInstName) {
		if(inCache)
		{
			String oldValue=getUserObject().getActivityInstName();
			getUserObject().setActivityInstName(activityInstName);
			super.logUpdate("activityInstName",oldValue,activityInstName);
		}else{
			getUserObject().setActivityInstName(activityInstName);
		}
	}

	/**
	 * 获得 相应的流程定义中文名称。
	 */
	public String getProcessChName() {
		return StringUtil.ifNullToBlank(getUserObject().getProcessChName());
	}
	/**
	 * 设置 相应的流程定义中文名称。
	 */
	public void setProcessChName(String processChName) {
		if(inCache)
		{
			String oldValue=getUserObject().getProcessChName();
			getUserObject().setProcessChName(processChName);
			super.logUpdate("processChName",oldValue,processChName);
		}else{
			getUserObject().setProcessChName(processChName);
		}
	}

	/**
	 * 取得 流程定义ID。
	 */
	public long getProcessDefID() {
		return getUserObject().getProcessDefID();
	}

	/**
	 * 设置  流程定义ID。
	 */
	public void setProcessDefID(long processDefID) {
		if(inCache)
		{
			long oldValue=new Long(getUserObject().getProcessDefID()).longValue();
			getUserObject().setProcessDefID(processDefID);
			super.logUpdate("processDefID",new Long(oldValue),new Long(processDefID));
		}else{
			getUserObject().setProcessDefID(processDefID);
		}
	}
	/**
	 * 取得 流程定义名称。
	 */
	public String getProcessDefName() {
		return  StringUtil.ifNullToBlank(getUserObject().getProcessDefName());
	}
	/**
	 * 设置  流程定义名称。
	 */
	public void setProcessDefName(String processDefName) {
		if(inCache)
		{
			String oldValue=getUserObject().getProcessDefName();
			getUserObject().setProcessDefName(processDefName);
			super.logUpdate("processDefName",oldValue,processDefName);
		}else{
			getUserObject().setProcessDefName(processDefName);
		}
	}

	/**
	 * 取得 相应的流程实例名称。
	 */
	public String getProcessInstName() {
		return  StringUtil.ifNullToBlank(getUserObject().getProcessInstName());
	}
	/**
	 * 设置 相应的流程实例名称。
	 */
	public void setProcessInstName(String processInstName) {
		if(inCache)
		{
			String oldValue=getUserObject().getProcessInstName();
			getUserObject().setProcessInstName(processInstName);
			super.logUpdate("processInstName",oldValue,processInstName);
		}else{
			getUserObject().setProcessInstName(processInstName);
		}
	}

	public WFWorkItemContext getWorkItemContext()
	{
		// The context is only available while cached; outside the cache this method always throws.
		if(inCache)
		{
			// Double-checked locking: the unsynchronized check avoids locking once the context
			// exists, and the second check inside the lock stops two threads from each creating
			// one.
			if(workItemContext==null)
			{
				synchronized (this) {
					if(workItemContext==null)
					{
						WFWorkItemContext context=WFDASContextFactory.newWorkItemContext();
						// The work item is attached before assignment to the volatile field, so no
						// thread can see a context without its work item.
						context.setWorkItem(this);
						workItemContext=context;
					}
				}
			}
			return workItemContext;
		}else{
			// Thrown for any call made while inCache is false.
			throw new RuntimeException("Can't call getContext when it is not in cache");
		}
	}

	/**
	 * allowAgent 允许代理标志
	 */
	public String getAllowAgent()
	{
		return StringUtil.ifNullToBlank(getUserObject().getAllowAgent());
	}

	public void setAllowAgent(String allowAgent)
	{
		if(inCache)
		{
			String oldValue=getUserObject().getAllowAgent();
			getUserObject().setAllowAgent(allowAgent);
			super.logUpdate("allowAgent",oldValue,allowAgent);
		}else{
			getUserObject().setAllowAgent(allowAgent);
		}
	}	

	/**
	 * assistantName 帮办名称
	 */
	public String getAssistantName()
	{
		return StringUtil.ifNullToBlank(getUserObject().getAssistantName());
	}

	public void setAssistantName(String assistants)
	{
		if(inCache)
		{
			String oldValue=getUserObject().getAssistantName();
			getUserObject().setAssistantName(assistants);
			// Logged under "assistantName", although convert2DataObject writes this value to the
			// SDO property "assistant".
			super.logUpdate("assistantName",oldValue,assistants);
		}else{
			getUserObject().setAssistantName(assistants);
		}
	}

	/**
	 * 工作项状态 业务状态
	 */
	public int getBizState()
	{
		return getUserObject().getBizState();
	}

	public void setBizState(int bizState)
	{
		if(inCache)
		{
			int oldValue=new Integer(getUserObject().getBizState()).intValue();
			getUserObject().setBizState(bizState);
			super.logUpdate("bizState",new Integer(oldValue),new Integer(bizState));
		}else{
			getUserObject().setBizState(bizState);
		}
	}	

	/**
	 * 返回WorkItem允许Submit标志
	 */
	public boolean getAllowSubmit()
	{
		// Reads position 2 of the mask; with mask "NYY" the character is 'Y' and the result is
		// true, with "NYN" it is false.
		char c=StringUtil.getCharAtPosDefaultZero(getUserObject().getActionMask(), POS_SUBMIT);
		return c==IS_ALLOW_Y;
	}

	/**
	 * 返回WorkItem允许Get标志
	 */
	public boolean getAllowGet()
	{
		char c=StringUtil.getCharAtPosDefaultZero(getUserObject().getActionMask(), POS_GET);
		return c==IS_ALLOW_Y;
	}	

	public boolean getAllowDelegate()
	{
		char c=StringUtil.getCharAtPosDefaultZero(getUserObject().getActionMask(), POS_DELEGATE);
		return c==IS_ALLOW_Y;
	}

	public boolean getAllowWithDraw()
	{
		char c=StringUtil.getCharAtPosDefaultZero(getUserObject().getActionMask(), POS_WITHDRAW);
		return c==IS_ALLOW_Y;
	}
	public boolean getAllowHelp()
	{
		char c=StringUtil.getCharAtPosDefaultZero(getUserObject().getActionMask(), POS_HELP);
		return c==IS_ALLOW_Y;
	}
	public boolean getAllowRedo()
	{
		char c=StringUtil.getCharAtPosDefaultZero(getUserObject().getActionMask(), POS_REDO);
		return c==IS_ALLOW_Y;
	}
	public boolean getAllowReject()
	{
		char c=StringUtil.getCharAtPosDefaultZero(getUserObject().getActionMask(), POS_REJECT);
		return c==IS_ALLOW_Y;
	}

	public void setAllowSubmit(boolean b)
	{
		// Rewrites only position 2; with b false and mask "NYY" the stored mask becomes "NYN", and
		// the change goes through setActionMask.
		setActionMask(StringUtil.setCharAtPosAppendZero(getUserObject().getActionMask(), 
				POS_SUBMIT, b?IS_ALLOW_Y:IS_ALLOW_N));
	}	

	public void setAllowWithDraw(boolean b)
	{
		setActionMask(StringUtil.setCharAtPosAppendZero(getUserObject().getActionMask(), 
				POS_WITHDRAW, b?IS_ALLOW_Y:IS_ALLOW_N));
	}

	public void setAllowDelegate(boolean b)
	{
		setActionMask(StringUtil.setCharAtPosAppendZero(getUserObject().getActionMask(), 
				POS_DELEGATE, b?IS_ALLOW_Y:IS_ALLOW_N));
	}	

	public void setAllowGet(boolean b)
	{
		setActionMask(StringUtil.setCharAtPosAppendZero(getUserObject().getActionMask(), 
				POS_GET, b?IS_ALLOW_Y:IS_ALLOW_N));
	}	

	public void setAllowHelp(boolean b)
	{
		setActionMask(StringUtil.setCharAtPosAppendZero(getUserObject().getActionMask(), 
				POS_HELP, b?IS_ALLOW_Y:IS_ALLOW_N));
	}	

	public void setAllowRedo(boolean b)
	{
		setActionMask(StringUtil.setCharAtPosAppendZero(getUserObject().getActionMask(), 
				POS_REDO, b?IS_ALLOW_Y:IS_ALLOW_N));
	}	

	public void setAllowReject(boolean b)
	{
		setActionMask(StringUtil.setCharAtPosAppendZero(getUserObject().getActionMask(), 
				POS_REJECT, b?IS_ALLOW_Y:IS_ALLOW_N));
	}	

	/**
	 * Static form of the mask lookup, for code that has only the mask string and no entity.
	 */
	public static char getCharAtPos(String actionMask, int pos)
	{
		return StringUtil.getCharAtPosDefaultZero(actionMask, pos);
	}

	@Override
	public String toString()
	{
		// Yields a line with a leading space, such as " workitemid=5 procinstid=7 actinstid=9" for
		// IDs 5, 7 and 9.
		StringBuffer sb=new StringBuffer();
		sb.append(" workitemid="+getUserObject().getWorkItemID());
		sb.append(" procinstid="+getUserObject().getProcessInstID());
		sb.append(" actinstid="+getUserObject().getActivityInstID());
		return sb.toString();
	}

	public String getRemindTime() {
		// Returns the bean value as is, without the null-to-blank wrapping most string getters
		// use.
		return getUserObject().getRemindTime();
	}

	public void setRemindTime(String remindTime) {
		// convert2DataObject parses remindTime with the yyyyMMddHHmmss pattern, so the value
		// should use that format.
		if(inCache)
		{
			String oldValue=getUserObject().getRemindTime();
			getUserObject().setRemindTime(remindTime);;
			super.logUpdate("remindTime",oldValue,remindTime);
		}else{
			getUserObject().setRemindTime(remindTime);;
		}
	}

	public Map getBizObject()
	{
		// Passes the bean's map straight through, with no in-cache branch.
		return getUserObject().getBizObject();
	}

	public void setBizObject(Map bizMap)
	{
		getUserObject().setBizObject(bizMap);
	}

	/**
	 * 获得 帮办ID。
	 */
	public String getAssistant() {
		// Returned raw; convert2DataObject writes this value to "assistant" after assistantName,
		// so it is the value that ends up there.
		return getUserObject().getAssistant();
	}

	/**
	 * 设置 帮办ID。
	 */
	public void setAssistant(String assistantID) {
		if(inCache)
		{
			String oldValue=getUserObject().getAssistant();
			getUserObject().setAssistant(assistantID);
			super.logUpdate("assistant",oldValue,assistantID);
		}else{
			getUserObject().setAssistant(assistantID);
		}
	}

	/**
	 * 获得 最终参与者ID。
	 */
	public String getParticipant() {
		return getUserObject().getParticipant();
	}

	/**
	 * 设置 最终参与者ID。
	 */
	public void setParticipant(String participantID) {
		if(inCache)
		{
			String oldValue=getUserObject().getParticipant();
			getUserObject().setParticipant(participantID);
			super.logUpdate("participant",oldValue,participantID);
		}else{
			getUserObject().setParticipant(participantID);
		}
	}

	/**
	 * 取得 最终参与者列表。
	 */
	public List<WFParticipant> getParticipants() {
		// convert2DataObject builds its participants array from this same bean list.
		return getUserObject().getParticipants();
	}

	/**
	 * 取得  目录名称
	 */
	public String getCatalogName() {
		return getUserObject().getCatalogName();
	}

	/**
	 * 设置  目录名称。
	 */
	public void setCatalogName(String catalogName) {
		if(inCache)
		{
			String oldValue=getUserObject().getCatalogName();
			getUserObject().setCatalogName(catalogName);
			super.logUpdate("catalogName",oldValue,catalogName);
		}else{
			getUserObject().setCatalogName(catalogName);
		}
	}

	/**
	 * 取得  目录UUID
	 */
	public String getCatalogUUID() {
		return getUserObject().getCatalogUUID();
	}

	 /**
	  * 设置  目录UUID
	  */
	public void setCatalogUUID(String catalogUUID) {
		if(inCache)
		{
			String oldValue=getUserObject().getCatalogUUID();
			getUserObject().setCatalogUUID(catalogUUID);
			super.logUpdate("catalogUUID",oldValue,catalogUUID);
		}else{
			getUserObject().setCatalogUUID(catalogUUID);
		}
	}

	/**
	 * 获得 处理意见
	 */
	public String getDealOpinion() {
		return getUserObject().getDealOpinion();
	}

	/**
	 * 设置 处理意见
	 */
	public void setDealOpinion(String dealOpinion) {
		if(inCache)
		{
			String oldValue=getUserObject().getDealOpinion();
			getUserObject().setDealOpinion(dealOpinion);
			super.logUpdate("dealOpinion",oldValue,dealOpinion);
		}else{
			getUserObject().setDealOpinion(dealOpinion);
		}
	}

	/**
	 * 获得 处理结果
	 */
	public String getDealResult() {
		return getUserObject().getDealResult();
	}
	/**
	 * 设置 处理结果
	 */
	public void setDealResult(String dealResult) {
		// Logged under "dealResult", matching the SDO property name used in both conversions.
		if(inCache)
		{
			String oldValue=getUserObject().getDealResult();
			getUserObject().setDealResult(dealResult);;
			super.logUpdate("dealResult",oldValue,dealResult);
		}else{
			getUserObject().setDealResult(dealResult);
		}
	}

	@Override
	public long getOwnerProcessInstID()
	{
		// The owning process instance is the work item's own processInstID.
		return getUserObject().getProcessInstID();
	}
}
