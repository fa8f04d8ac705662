/*
 * Holds the definition of one process activity: identity, performer, split and join modes, start
 * and finish modes, trigger events, time limits, rollback data and start strategy. The constructor
 * registers the fixed set of event types an activity accepts. getTriggerEvents and hasTriggerEvent
 * check a requested type against that set before they filter the stored events. The split
 * transition list, the form and the extended attributes are created on first read when unset, so
 * those getters never return null. getUserBean and getDataObject export the same six fields, one
 * to a bean and one to an SDO data object.
 */
package com.peldelia.workflow.model.definition;

import com.allavan.workflow.data.WFActivityDefine;
import com.peldelia.workflow.commons.utility.ToStringHelp;
import com.peldelia.workflow.model.WFDefinitionException;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Activity。
 * 
 */
public class Activity implements Serializable {
	private static final long serialVersionUID = -4288008092179330659L;
	/**
	 * 活动ID
	 */
	private String id = "";
	/**
	 * 活动名称
	 */
	private String name = "";

	/**
	 * 活动节点类型
	 */
	private String type = "";
	/**
	 * 参与者ID
	 */
	private String performer = "";

	/**
	 * 活动节点优先级
	 */
	private String priority = "";

	/**
	 * 活动代码说明
	 */
	private String description = "";

	/**
	 * 启动类型
	 */
	private String startMode = "auto";

	/**
	 * 结束模式
	 */
	private String finishMode = "auto";
	
	/**
	 * Read and written through getDefaultState and setDefalutState rather than through bean-style
	 * accessors.
	 */
	private boolean isDefault = false;

	/**
	 * 是否为开始活动节点。
	 */
	private boolean startActivity = false;

	/**
	 * 活动节点状态回撤信息
	 */
	private RollBackInfo rollbackInfo = new RollBackInfo();

	/**
	 * 拆分转移列表
	 */
	private List<String> splitTransitionIDS = null;

	/**
	 * 拆分类型
	 */
	private String splitMode = "AND";

	/**
	 * 汇聚类型
	 */
	private String joinMode = "AND";

	/**
	 * 触发事件集合,每个元素为TriggerEvent对象
	 */
	private List<TriggerEvent> triggerEvents = new ArrayList<TriggerEvent>();

	/**
	 * 支持的事件类型
	 */
	private java.util.HashSet<String> supportEventType = new HashSet<String>();

	/**
	 * 扩展属性
	 */
	private HashMap<String, Object> extendAttribute;

	/**
	 * 表单
	 */
	private Form forms;

	/**
	 * 流程时限控制信息
	 */
	private TimeLimitInfo timeLimitInfo = new TimeLimitInfo();

	/**
	 * 该活动节点的启动活动策略
	 */
	private StartActivityStrategy startActivityStrategy = new StartActivityStrategy(
			this);
	
	private boolean splitTransaction =  false;
	
	/**
	 * Null until setProcess is called; nothing in this class fills it in.
	 */
	private WFProcess process = null; //Activity对应的Process
	
	public WFProcess getProcess() {
		return process;
	}

	public void setProcess(WFProcess process) {
		this.process = process;
	}

	/**
	 * Field initializers run before init, including the StartActivityStrategy built with this
	 * object, so the strategy receives an activity whose supported event set is still empty.
	 */
	public Activity() {
		init();
	}

	/**
	 * Registers the fifteen event types this activity accepts. getTriggerEvents throws for any
	 * other name, so a new event type must be added here first.
	 */
	private void init() {
		this.supportEventType.add("before-start-act");
		this.supportEventType.add("after-start-act");
		this.supportEventType.add("before-finish-act");
		this.supportEventType.add("after-finish-act");
		this.supportEventType.add("after-suspend-act");
		this.supportEventType.add("after-resume-act");
		this.supportEventType.add("after-create-wi");
		this.supportEventType.add("after-cancel-wi");
		this.supportEventType.add("after-get-wi");
		this.supportEventType.add("after-suspend-wi");
		this.supportEventType.add("after-resume-wi");
		this.supportEventType.add("after-timeout-wi");
		this.supportEventType.add("after-remind-wi");
		this.supportEventType.add("before-finish-wi");
		this.supportEventType.add("after-finish-wi");
	}

	public String toString() {
		// Only five fields are printed, each formatted by ToStringHelp after a line prefix.
		String ret = ToStringHelp.getPreLineString() + "Activity:   ";
		ret += ToStringHelp.getFieldString("id", this.id);
		ret += ToStringHelp.getFieldString("name", this.name);
		ret += ToStringHelp.getFieldString("type", this.type);
		ret += ToStringHelp.getFieldString("performer", this.performer);
		ret += ToStringHelp.getFieldString("priority", this.priority);

		return ret;
	}

	/***************************************************************************
	 * 判断是否包含指定类型的事件。
	 * 
	 * @param EventType
	 *            事件类型,必须为当前活动支持的类型
	 * @return true -- 如果有该事件; false -- 如果没有该事件
	 */
	public boolean hasTriggerEvent(String EventType)
			throws WFDefinitionException {
		// An unsupported type is not reported as false: the exception from getTriggerEvents
		// propagates to the caller.
		if (this.getTriggerEvents(EventType).size() == 0) {
			return false;
		} else {
			return true;
		}
	}

	public boolean isSupportEventType(String eventType) {
		return this.supportEventType.contains(eventType);
	}

	/***************************************************************************
	 * 取得指定类型的触发事件列表.
	 * 
	 * @param eventType
	 *            事件类型, 必须为当前活动支持的类型
	 * @return 触发事件列表
	 * @throws WFDefinitionException
	 *             如果 不是当前活动环节支持的事件,则抛出该异常
	 */
	public List<TriggerEvent> getTriggerEvents(String eventType)
			throws WFDefinitionException {
		List<TriggerEvent> list = new ArrayList<TriggerEvent>();

		// Validation comes before filtering, so a supported type with no stored events returns an
		// empty list, while an unknown type throws.
		if (this.isSupportEventType(eventType)) {
			for (int i = 0; i < triggerEvents.size(); i++) {
				// Matching is exact and case-sensitive, and the result keeps the stored order; for
				// example, two after-finish-act events among five are returned in the order they
				// were added.
				if (triggerEvents.get(i).getEventType().equals(eventType)) {
					list.add(triggerEvents.get(i));
				}
			}

			return list;
		} else {
			throw new WFDefinitionException("Error EventType :" + eventType);
		}
	}

	public String getDescription() {
		return description;
	}

	public String getFinishMode() {
		return finishMode;
	}

	public String getId() {
		return id;
	}

	public String getJoinMode() {
		return joinMode;
	}

	public String getPerformer() {
		return performer;
	}

	public String getPriority() {
		return priority;
	}

	public RollBackInfo getRollbackInfo() {
		return rollbackInfo;
	}

	public String getSplitMode() {
		return splitMode;
	}

	/**
	 * Created on first read and then returned as the same list, so changes made to the returned
	 * list are kept in this activity.
	 */
	public List<String> getSplitTransitionIDS() {
		if (splitTransitionIDS != null) {
			return splitTransitionIDS;
		} else {
			splitTransitionIDS = new ArrayList<String>();
			return splitTransitionIDS;
		}
	}

	public String getStartMode() {
		return startMode;
	}

	/**
	 * Returns the live list that getTriggerEvents filters, so events added to it become visible
	 * there.
	 */
	public List<TriggerEvent> getTriggerEvents() {
		return triggerEvents;
	}

	public String getType() {
		return type;
	}

	/**
	 * Uses the same lazy creation as getSplitTransitionIDS; a null stored through the setter is
	 * replaced by a new empty map on the next read.
	 */
	public HashMap<String, Object> getExtendAttribute() {
		if (extendAttribute != null) {
			return extendAttribute;
		} else {
			extendAttribute = new HashMap<String, Object>();
			return extendAttribute;
		}
	}

	public Form getForms() {
		if (forms != null) {
			return forms;
		} else {
			forms = new Form();
			return forms;
		}
	}

	public String getName() {
		return name;
	}

	public TimeLimitInfo getTimeLimitInfo() {
		return timeLimitInfo;
	}

	public StartActivityStrategy getStartActivityStrategy() {
		return startActivityStrategy;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Takes a raw HashMap, so the compiler does not check entries against the String keys of the
	 * field.
	 */
	public void setExtendAttribute(HashMap extendAttribute) {
		this.extendAttribute = extendAttribute;
	}

	public void setFinishMode(String finishMode) {
		this.finishMode = finishMode;
	}

	public void setForms(Form forms) {
		this.forms = forms;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJoinMode(String joinMode) {
		this.joinMode = joinMode;
	}

	public void setPerformer(String performer) {
		this.performer = performer;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public void setSplitMode(String splitMode) {
		this.splitMode = splitMode;
	}

	public void setStartMode(String startMode) {
		this.startMode = startMode;
	}
	
	/**
	 * 设置是否默认状态
	 * @param isDefault 是否默认
	 */
	public void setDefalutState(boolean isDefault){
		this.isDefault = isDefault;
	}
	
	/**
	 * 获取当前默认状态
	 * @return 默认
	 */
	public boolean getDefaultState(){
		return this.isDefault;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isSplitTransaction() {
		return splitTransaction;
	}

	public void setSplitTransaction(boolean splitTransaction) {
		this.splitTransaction = splitTransaction;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRollbackInfo(RollBackInfo rollbackInfo) {
		this.rollbackInfo = rollbackInfo;
	}

	public void setStartActivityStrategy(
			StartActivityStrategy startActivityStrategy) {
		this.startActivityStrategy = startActivityStrategy;
	}

	public void setTimeLimitInfo(TimeLimitInfo timeLimitInfo) {
		this.timeLimitInfo = timeLimitInfo;
	}

	/**
	 * Copies six fields into a new WFActivityDefine; performer, start and finish modes, events and
	 * the remaining fields are left out.
	 */
	public WFActivityDefine getUserBean() {
		WFActivityDefine activity = new WFActivityDefine();
		activity.setId(this.id);
		activity.setName(this.name);
		activity.setType(this.type);
		activity.setPriority(this.priority);
		activity.setJoinMode(this.joinMode);
		activity.setSplitMode(this.splitMode);
		return activity;
	}

	public DataObject getDataObject() {
		// Creates the object by namespace URI and type name through the SDO default factory; the
		// property names set below must match that type.
		DataObject data = DataFactory.INSTANCE.create(
				"com.allavan.workflow.data", "WFActivityDefine");

		data.setString("id", this.id);
		data.setString("name", this.name);
		data.setString("type", this.type);
		data.setString("priority", this.priority);
		data.setString("joinMode", this.joinMode);
		data.setString("splitMode", this.splitMode);

		return data;
	}

	public boolean isStartActivity() {
		return startActivity;
	}

	public void setStartActivity(boolean isStartActivity) {
		this.startActivity = isStartActivity;
	}
}
