/*
 * Holds one workflow process definition as a graph of activities linked by from/to transitions,
 * plus trigger events, participants, parameters and business resources. Builder methods such as
 * createWFProcess, addActivity and addTransition grow the graph, while findActivity,
 * findTransition and the next/previous transition lookups walk it by activity id. Outgoing and
 * incoming transition lookups are cached per activity id in two tables, which both addTransition
 * overloads and removeTransition clear whenever they change the transition list. The constructor
 * fills the set of accepted trigger event types, and getTriggerEvents rejects any other type with
 * a WFDefinitionException.
 */
package com.peldelia.workflow.model.definition;

import com.peldelia.workflow.commons.utility.ToStringHelp;
import com.peldelia.workflow.commons.utility.i18n.ResourceMessageUtil;
import com.peldelia.workflow.model.WFDefinitionException;
import com.peldelia.workflow.model.consts.BizConst;
import com.peldelia.workflow.model.definition.biz.BizResource;
import com.peldelia.workflow.model.definition.biz.BizRule;
import com.peldelia.workflow.model.definition.biz.BizVariable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class WFProcess implements Serializable {
	private static final long serialVersionUID = 4530119112311063190L;

	String id = "";

	String name = "";

	String priority = "";

	String author = "";

	String description = "";

	String accessLevel = "";

	String durationUnit = "MS";

	String startActivityID = "";

	String endActivityID = "";

	/**
	 * Stays null until getTransitions or an add method creates it; findTransition and the
	 * transition lookups read the field directly, so the list must exist before they run.
	 */
	List<Transition> transitions;

	/**
	 * Stays null until getActivitys or an add method creates it; findActivity reads the field
	 * directly, so the list must exist before it runs.
	 */
	List<Activity> activitys;

	List<WFNote> notes;

	/**
	 * Filled by addTriggerEvent; getTriggerEvents matches each entry's event type against the
	 * requested type by exact string comparison.
	 */
	List<TriggerEvent> triggerEvents = new ArrayList<TriggerEvent>();// 进程前，进程事件，进程后，提醒，超时

	TimeLimitInfo timeLimitInfo = new TimeLimitInfo();

	HashMap<String, Object> extendAttribute;

	/**
	 * Starts as "all"; setProcStarter switches the process it is given to "organization-list" when
	 * it adds a starter participant.
	 */
	String processStarterType = "all";

	List<Participant> participants;

	Hashtable<String, Activity> nextActivityCache = new Hashtable<String, Activity>();

	/**
	 * Per target activity id, the incoming transitions found by getPreviousTransitions; both
	 * addTransition overloads and removeTransition clear it so that an outdated array is not
	 * returned.
	 */
	Hashtable<String, Transition[]> priviouseTransCache = new Hashtable<String, Transition[]>();

	/**
	 * Per source activity id, the outgoing transitions found by getNextTransitions; cleared
	 * together with the incoming cache on every add or remove through this class.
	 */
	Hashtable<String, Transition[]> nextTransCache = new Hashtable<String, Transition[]>();

	private List<RelativeDataField> relativeDataFields ;

	private ProcessParameter processParameter = new ProcessParameter();

	private String department = "";

	private boolean splitTransaction = false;
	
	private boolean longProcess = true;

	private String productVersion = "";

	private String bizEntityName = "";

	private String bizEntityRelevantKey = "";

	/**
	 * Accepted trigger event types, filled once by init; isSupportEventType checks against this
	 * set and getTriggerEvents throws for anything outside it.
	 */
	private HashSet<String> supportEventType = new HashSet<String>();

	private BizResource calendarInfo;

	private Hashtable<String, BizRule> bizRules = new Hashtable<String, BizRule>();

	private Hashtable<String, BizVariable> bizVariables = new Hashtable<String, BizVariable>();

	private List<BizResource> referenceList = new ArrayList<BizResource>();

	public WFProcess() {
		init();
	}

	/**
	 * Runs from the constructor, so every new process, including the one built by createWFProcess,
	 * starts with the eight supported event types and a calendar resource named "default" of the
	 * calendar resource kind.
	 */
	private void init() {
		supportEventType.add("before-start-proc");
		supportEventType.add("after-start-proc");
		supportEventType.add("before-finish-proc");
		supportEventType.add("after-finish-proc");
		supportEventType.add("after-suspend-proc");
		supportEventType.add("after-resume-proc");
		supportEventType.add("after-timeout-proc");
		supportEventType.add("after-remind-proc");

		calendarInfo = new BizResource("default", "",
				BizConst.RESOURCE_CALENDAR);
	}

	/**
	 * 相关数据字段
	 */
	public List<RelativeDataField> getRelativeDataFields() {
		// Creates and stores an empty list on the first call, so fields added to the returned list
		// are seen by later calls.
		List<RelativeDataField> relativeDataFields = this.relativeDataFields;
		if (relativeDataFields != null) {
			return relativeDataFields;
		}
		this.relativeDataFields =  relativeDataFields = new ArrayList<RelativeDataField>();
		return relativeDataFields;
	}

	public String toString() {
		String ret = "";
		ret += ToStringHelp.getPreLineString() + "WFProcess:  ";
		ret += ToStringHelp.getFieldString("id", id);
		ret += ToStringHelp.getFieldString("name", name);
		ret += ToStringHelp.getFieldString("description", description);
		ret += ToStringHelp.getFieldString("author", author);
		ret += ToStringHelp.getFieldString("accessLevel", accessLevel);
		ret += ToStringHelp.getFieldString("startActivityID", startActivityID);
		ret += ToStringHelp.getFieldString("endActivityID", endActivityID);
		ret += ToStringHelp.getFieldString("accessLevel", accessLevel);
		ret += ToStringHelp.getFieldString("accessLevel", accessLevel);
		ret += timeLimitInfo.getRemindInfo();
		ret += ToStringHelp.getListStringPro("activitys", activitys);
		ret += ToStringHelp.getListStringPro("transitions", transitions);
		ret += ToStringHelp.getListStringPro("triggerEvents", triggerEvents);
		return ret;
	}

	/**
	 * 在本实例中查找活动
	 * 
	 * @param actID
	 * @return Activity
	 */
	public Activity findActivity(String actID) {
		// Linear scan in list order that returns the first activity whose id equals actID, or null
		// when none matches.
		for (int i = 0; i < activitys.size(); i++) {
			if (activitys.get(i).getId().equals(actID)) {
				return activitys.get(i);
			}
		}
		return null;
	}

	/**
	 * 找到流程的开始活动，找不到就抛出错误
	 * 
	 * @return Activity
	 */
	public Activity getStartActivity() throws WFDefinitionException {
		// Relies on startActivityID naming an activity in the list; createWFProcess sets it to
		// "StartActivity", and an unmatched id ends in the exception below.
		Activity act = findActivity(startActivityID);
		if (act != null)
			return act;
		throw new WFDefinitionException("can't find the start activity");
	}

	/**
	 * 找到流程的结束活动，找不到就抛出错误
	 * 
	 * @return Activity
	 */
	public Activity getEndActivity() throws WFDefinitionException {
		Activity act = findActivity(endActivityID);
		if (act != null)
			return act;
		throw new WFDefinitionException("can't find the end activity");
	}

	/**
	 * 创建一个默认的自动活动
	 * 
	 * @param aid
	 *            活动定义ID
	 * @return 新创建的Activity
	 */
	public Activity createAutoActivity(String aid) {
		// Builds a "toolapp" activity bound to this process but does not put it into the activity
		// list, so findActivity will not see it until the caller adds it.
		AutoActivity act = (AutoActivity) ActivityFactory
				.createActivity("toolapp");
		act.setProcess(this);
		act.setId(aid);
		return act;
	}

	public Transition[] getNextTransitions(String aid) {
		// The result for an activity id is built once from the transition list, in list order, and
		// kept in nextTransCache; for transitions A→B, A→C, B→C a call for "A" returns [A→B, A→C].
		Transition[] arr = nextTransCache.get(aid);
		if (arr == null)
			synchronized (this) {
				if (arr == null) {
					List<Transition> list = new ArrayList<Transition>(5);
					Iterator it = transitions.iterator();
					while (it.hasNext()) {
						Transition trans = (Transition) it.next();
						if (trans.getFrom().equals(aid))
							list.add(trans);
					}
					arr = new Transition[list.size()];
					for (int i = 0; i < arr.length; i++)
						arr[i] = list.get(i);
					// An id with no outgoing transitions is stored as an empty array, so repeated
					// calls for it also skip the scan.
					nextTransCache.put(aid, arr);
				}
			}
		return arr;
	}

	public Transition[] getPreviousTransitions(String aid) {
		// Mirror of getNextTransitions that matches on the target id; for A→C and B→C, asking for
		// "C" yields both in list order, and the array is kept in priviouseTransCache.
		Transition[] arr = priviouseTransCache.get(aid);
		if (arr == null)
			synchronized (this) {
				if (arr == null) {
					List<Transition> list = new ArrayList<Transition>(5);
					Iterator<Transition> it = transitions.iterator();
					while (it.hasNext()) {
						Transition trans = it.next();
						if (trans.getTo().equals(aid))
							list.add(trans);
					}
					arr = new Transition[list.size()];
					for (int i = 0; i < arr.length; i++) {
						arr[i] = list.get(i);
					}
					priviouseTransCache.put(aid, arr);
				}
			}
		return arr;
	}

	/**
	 * Delegates to getTriggerEvents, so an unsupported type throws a WFDefinitionException instead
	 * of returning false.
	 */
	public boolean hasTriggerEvent(String trigType) throws WFDefinitionException {
		if (getTriggerEvents(trigType).size() == 0)
			return false;
		return true;
	}

	public boolean isSupportEventType(String eventType) {
		return supportEventType.contains(eventType);
	}

	public List<TriggerEvent> getTriggerEvents(String eventType)
			throws WFDefinitionException {
		List<TriggerEvent> list = new ArrayList<TriggerEvent>();
		// Only the event types registered in init pass this check; a supported type with no stored
		// events gives an empty list, not an exception.
		if (isSupportEventType(eventType)) {
			for (int i = 0; i < triggerEvents.size(); i++) {
				if (triggerEvents.get(i).getEventType().equals(eventType)) {
					list.add(triggerEvents.get(i));
				}
			}
		} else
			throw new WFDefinitionException("Error trigType :" + eventType);
		return list;
	}

	/**
	 * @return Returns the accessLevel.
	 */
	public String getAccessLevel() {
		return accessLevel;
	}

	/**
	 * @return Returns the activitys.
	 */
	public List<Activity> getActivitys() {
		// Same lazy pattern as the other collection getters here: the first call stores a new
		// empty list in the field and returns it, so all later calls share that instance.
		List<Activity> activitys;
		if (this.activitys != null) {
			return this.activitys;
		}
		this.activitys = activitys = new ArrayList<Activity>();
		return activitys;
	}

	/**
	 * @return Returns the notes.
	 */
	public List<WFNote> getNotes() {
		List<WFNote> notes;
		if (this.notes != null) {
			return this.notes;
		}
		this.notes = notes = new ArrayList<WFNote>();
		return notes;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return Returns the durationUnit.
	 */
	public String getDurationUnit() {
		return durationUnit;
	}

	/**
	 * @return Returns the endActivityID.
	 */
	public String getEndActivityID() {
		return endActivityID;
	}

	/**
	 * @return Returns the extendAttribute.
	 */
	public HashMap<String, Object> getExtendAttribute() {
		// Created empty on first access and kept, so attributes put into the returned map stay
		// with the process.
		HashMap<String, Object> extendAttribute;
		if (this.extendAttribute != null) {
			return this.extendAttribute;
		}
		this.extendAttribute = extendAttribute = new HashMap<String, Object>();
		return extendAttribute;
	}

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return Returns the priority.
	 */
	public String getPriority() {
		return priority;
	}

	/**
	 * @return Returns the startActivityID.
	 */
	public String getStartActivityID() {
		return startActivityID;
	}

	/**
	 * @return Returns the transitions.
	 */
	public List<Transition> getTransitions() {
		List<Transition> transitions;
		if (this.transitions != null) {
			return this.transitions;
		}
		this.transitions = transitions = new ArrayList<Transition>();
		return transitions;
	}

	/**
	 * @return Returns the triggerEvents.
	 */
	public List<TriggerEvent> getTriggerEvents() {
		List<TriggerEvent> triggerEvents;
		// triggerEvents is set at construction, so this null guard matters only if the field is
		// cleared inside the package.
		if (this.triggerEvents != null) {
			return this.triggerEvents;
		}
		this.triggerEvents = triggerEvents = new ArrayList<TriggerEvent>();
		return triggerEvents;
	}

	/**
	 * @return Returns the author.
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * @return the timeLimitInfo
	 */
	public TimeLimitInfo getTimeLimitInfo() {
		return timeLimitInfo;
	}

	/**
	 * find the transition according to src and dest activity definition's id
	 * 
	 * @param srcActDefID
	 * @param destActDefID
	 * @return Transition
	 */
	public Transition findTransition(String srcActDefID, String destActDefID) {
		// Searches from the end, so when the same from/to pair was added more than once the most
		// recently added one wins; with A→B at index 0 and index 3, index 3 is returned.
		for (int i = transitions.size() - 1; i >= 0; i--) {
			Transition tmp = transitions.get(i);
			if (tmp.getFrom().equals(srcActDefID)
					&& tmp.getTo().equals(destActDefID))
				return tmp;
		}
		return null;
	}

	/**
	 * @return Returns the participantList.
	 */
	public List<Participant> getParticipants() {
		List<Participant> participants;
		if (this.participants != null) {
			return this.participants;
		}
		this.participants = participants = new ArrayList<Participant>();
		return participants;
	}

	public String getProcessStarterType() {
		return processStarterType;
	}

	/**
	 * @param accessLevel
	 *            The accessLevel to set.
	 */
	public void setAccessLevel(String accessLevel) {
		this.accessLevel = accessLevel;
	}

	/**
	 * @param author
	 *            The author to set.
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param endActivityID
	 *            The endActivityID to set.
	 */
	public void setEndActivityID(String endActivityID) {
		this.endActivityID = endActivityID;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param priority
	 *            The priority to set.
	 */
	public void setPriority(String priority) {
		this.priority = priority;
	}

	/**
	 * @param processStarterType
	 *            The processStarterType to set.
	 */
	public void setProcessStarterType(String processStarterType) {
		this.processStarterType = processStarterType;
	}

	/**
	 * @param startActivityID
	 *            The startActivityID to set.
	 */
	public void setStartActivityID(String startActivityID) {
		this.startActivityID = startActivityID;
	}

	// ////////////////////////////////////////////
	// 创建流程对象
	// ////////////////////////////////////////////
	/**
	 * 创建一个新的流程，包含开始活动和结束活动
	 * 
	 * @param procDefName
	 * @param desc
	 * @return WFProcess
	 */
	public WFProcess createWFProcess(String procDefName, String desc) {
		// Builds and returns a separate new process and leaves this instance unchanged; id and
		// name both take procDefName, and the two activities get the fixed ids that become
		// startActivityID and endActivityID.
		WFProcess process = new WFProcess();
		process.description = desc;
		process.id = procDefName;
		process.name = procDefName;
		List<Activity> actList = process.getActivitys();
		// 创建开始活动
		Activity startAct;
		startAct = ActivityFactory.createActivity("start");
		startAct.setProcess(process);
		startAct.setStartActivity(true);
		startAct.setId("StartActivity");
		// Display names come from ResourceMessageUtil under the keys WFProcess.start and
		// WFProcess.end.
		startAct.setName(ResourceMessageUtil
				.getResourceMessage("WFProcess.start"));
		// The start activity splits in AND mode and the end activity joins in AND mode; no
		// transition between them is created here.
		startAct.setSplitMode("AND");
		actList.add(startAct);
		// 创建结束活动
		Activity endAct;
		endAct = ActivityFactory.createActivity("finish");
		endAct.setProcess(process);
		endAct.setId("EndActivity");
		endAct.setName(ResourceMessageUtil.getResourceMessage("WFProcess.end"));
		endAct.setJoinMode("AND");
		actList.add(endAct);
		process.startActivityID = startAct.getId();
		process.endActivityID = endAct.getId();
		return process;
	}

	public void setProcStarter(WFProcess process, String id, String type,
			String name) throws WFDefinitionException {
		// Works on the process passed in, not on this instance: it switches its starter type and
		// appends one participant built from id, name and type.
		process.setProcessStarterType("organization-list");
		List<Participant> procStarterList = process.getParticipants();
		// 创建流程发起人计算信息
		Participant procStarter = new Participant();
		procStarter.setParticipantID(id);
		procStarter.setParticipantName(name);
		procStarter.setParticipantType(type);
		procStarterList.add(procStarter);
	}

	/**
	 * 添加活动，不能添加开始或结束活动
	 */
	public Activity addActivity(String actID, String actName, String actType)
			throws WFDefinitionException {
		List<Activity> actList;
		Activity tempAct;
		// Start and finish activities come only from createWFProcess; this method rejects those
		// two type strings and builds any other type through ActivityFactory, binding it to this
		// process.
		if ((actType.equals("start"))
				|| (actType.equals("finish"))) {
			throw new WFDefinitionException(
					"Can't add this activity which the type of 'start' or 'end'! ");
		} else {
			tempAct = ActivityFactory.createActivity(actType);
			tempAct.setProcess(this);
			tempAct.setId(actID);
			tempAct.setName(actName);
			actList = this.getActivitys();
			actList.add(tempAct);
			return tempAct;
		}
	}

	/**
	 * 根据活动id号删除活动
	 * 
	 * @param actID
	 * @throws WFDefinitionException
	 */
	public void removeActivity(String actID) throws WFDefinitionException {
		List<Activity> actList;
		Activity tempAct;
		actList = this.getActivitys();
		// Throws when the list is empty, when the matching activity is flagged as start or has
		// type "finish", or when no activity has actID; j counts the removals.
		if (actList.size() > 0) {
			int j = 0;
			for (int i = 0; i < actList.size(); i++) {
				tempAct = actList.get(i);
				if (tempAct.getId().equals(actID)) {
					if ((tempAct.isStartActivity())
							|| (tempAct.getType().equals("finish"))) {
						throw new WFDefinitionException(
								"Start activity or End activity can't be removed! ");
					} else {
						actList.remove(tempAct);
						j += 1;
					}
				}
			}
			if (j == 0)
				throw new WFDefinitionException("This activity doesn't exist."
						+ "activityID= " + actID);
		} else
			throw new WFDefinitionException(
					"This process hasn't any activity!");
	}

	/**
	 * 为流程添加转移
	 * 
	 * @param fromAct
	 * @param toAct
	 */
	public void addTransition(Activity fromAct, Activity toAct) {
		List<Transition> transList;
		Transition tempTrans;
		// Transition(this) ties the transition to this process; the ids are read from the
		// activities now, so changing an activity's id later leaves the transition with the old
		// id.
		tempTrans = new Transition(this);
		tempTrans.from = fromAct.getId();
		tempTrans.to = toAct.getId();
		transList = this.getTransitions();
		transList.add(tempTrans);
		// Both caches are cleared because any cached array for the source or target id would not
		// yet list the new transition.
		nextTransCache.clear();
		priviouseTransCache.clear();
	}

	/**
	 * 为流程添加转移
	 * 
	 * @param fromActID
	 * @param toActID
	 */
	public void addTransition(String fromActID, String toActID) {
		List<Transition> transList;
		Transition tempTrans;
		tempTrans = new Transition(this);
		// Same as the Activity overload but takes ids directly; nothing checks that they name
		// activities in this process.
		tempTrans.from = fromActID;
		tempTrans.to = toActID;
		transList = getTransitions();
		transList.add(tempTrans);
		nextTransCache.clear();
		priviouseTransCache.clear();
	}

	/**
	 * 根据前节点和后节点的id号删除转移
	 * 
	 * @param fromAct
	 * @param toAct
	 * @throws WFDefinitionException
	 */
	public void removeTransition(Activity fromAct, Activity toAct)
			throws WFDefinitionException {
		List<Transition> transList;
		Transition trans;
		transList = this.getTransitions();
		if (transList.size() > 0) {
			int j = 0;
			for (int i = 0; i < transList.size(); i++) {
				trans = transList.get(i);
				if ((trans.getFrom().equals(fromAct.getId()))
						&& (trans.getTo().equals(toAct.getId()))) {
					// i-- after removing keeps the index on the element that slid into the freed
					// slot; with matches at indexes 2 and 3, the first removal makes i 1, the loop
					// moves it to 2, and the former index 3 is checked and removed too.
					transList.remove(i--);
					j += 1;
				}
			}
			// Caches are cleared before the not-found check, so they are reset even when the call
			// ends by throwing.
			nextTransCache.clear();
			priviouseTransCache.clear();
			if (j == 0)
				throw new WFDefinitionException(
						"Doesn't find this transition." + "from"
								+ fromAct.getId() + "to" + toAct.getId());
		} else
			throw new WFDefinitionException(
					"This process hasn't any transition!");
	}

	/**
	 * 在手动Activity中添加新的PartiInfo,并返回去便以后维护
	 */
	public Participant addManualActParticipant(Activity activity, String id,
			String type, String name) {
		ManualActivity manualActivity;
		Participant tempPart = null;
		// Only ManualActivity instances get the participant; for any other activity nothing
		// changes and null is returned. Each call forces the participant list type to
		// "organization-list".
		if (activity instanceof ManualActivity) {
			manualActivity = (ManualActivity) activity;
			manualActivity.getParticipantInfo().setParticipantType("organization-list");
			tempPart = new Participant(id, type, name);
			manualActivity.getParticipantInfo().getParticipants().add(tempPart);
		}
		return tempPart;
	}

	/**
	 * 设置手动Activity中的ParticipantList的属性（ParticipantType）
	 */
	public void setManualActPartiListType(Activity activity, String type) {
		ManualActivity manualActivity;
		// Non-manual activities are left as they are without any error.
		if (activity instanceof ManualActivity) {
			manualActivity = (ManualActivity) activity;
			manualActivity.getParticipantInfo().setParticipantType(type);
		}
	}
	
	/**
	 * Adds the given activity as it is, without binding it to this process or checking its type,
	 * then links it to the optional neighbours; a null neighbour just skips that transition.
	 */
	public void addActivity(Activity act_before,Activity act,Activity act_after) throws WFDefinitionException{
		//添加并连接该节点
		this.getActivitys().add(act);
		if(act_before!=null)this.addTransition(act_before, act);
		if(act_after!=null)this.addTransition(act, act_after);
	}
	/**
	 * 连接前后节点,并返回该节点
	 * @param act_before
	 * @param actid id,name
	 * @param acttype
	 * @param act_after
	 * @return Activity
	 * @throws WFDefinitionException
	 */
	public Activity addActivity(Activity act_before,String actid,String acttype,Activity act_after) throws WFDefinitionException{
		//连接并返回该节点
		Activity act = this.addActivity(actid, actid, acttype);
		if(act_before!=null)this.addTransition(act_before, act);
		if(act_after!=null)this.addTransition(act, act_after);
		return act;
	}
	
	/**
	 * 连接前后节点,并返回该节点
	 * @param act_before
	 * @param actid
	 * @param act_after
	 * @return Activity
	 * @throws WFDefinitionException
	 */
	public Activity addManualActivity(Activity act_before,String actid,Activity act_after) throws WFDefinitionException{
		//连接并返回该节点
		Activity act = this.addActivity(actid, actid, "manual");
		// The participant list type becomes "process-starter" only when the created activity is a
		// ManualActivity.
		this.setManualActPartiListType(act, "process-starter");
		if(act_before!=null)this.addTransition(act_before, act);
		if(act_after!=null)this.addTransition(act, act_after);
		return act;
	}

	/**
	 * 添加触发事件
	 * 
	 * @param eventtype
	 */
	public void addTriggerEvent(String eventtype) {
		// The event type is not checked against the supported set here; an unsupported type is
		// stored, but getTriggerEvents throws when asked for it.
		TriggerEvent te = new TriggerEvent();
		te.setEventType(eventtype);
		this.getTriggerEvents().add(te);
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * @return the processParameter
	 */
	public ProcessParameter getProcessParameter() {
		return processParameter;
	}

	/**
	 * @param processParameter
	 *            the processParameter to set
	 */
	public void setProcessParameter(ProcessParameter processParameter) {
		this.processParameter = processParameter;
	}

	/**
	 * @return the splitTransaction
	 */
	public boolean isSplitTransaction() {
		return splitTransaction;
	}

	/**
	 * @param splitTransaction
	 *            the splitTransaction to set
	 */
	public void setSplitTransaction(boolean splitTransaction) {
		this.splitTransaction = splitTransaction;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	/**
	 * @return the bizEntityName
	 */
	public String getBizEntityName() {
		return bizEntityName;
	}

	/**
	 * @param bizEntityName
	 *            the bizEntityName to set
	 */
	public void setBizEntityName(String bizEntityName) {
		this.bizEntityName = bizEntityName;
	}

	/**
	 * @return the bizEntityRelevantKey
	 */
	public String getBizEntityRelevantKey() {
		return bizEntityRelevantKey;
	}

	/**
	 * @param bizEntityRelevantKey
	 *            the bizEntityRelevantKey to set
	 */
	public void setBizEntityRelevantKey(String bizEntityRelevantKey) {
		this.bizEntityRelevantKey = bizEntityRelevantKey;
	}

	/**
	 * @return the referneceList
	 */
	public List<BizResource> getReferneceList() {
		// Returns the referenceList field itself, created at construction, so callers change the
		// process's list directly.
		return referenceList;
	}

	/**
	 * @return the bizRules
	 */
	public Hashtable<String, BizRule> getBizRules() {
		// Rules keyed by string, created empty at construction; callers fill the returned table
		// directly.
		return bizRules;
	}

	/**
	 * @return the bizVariables
	 */
	public Hashtable<String, BizVariable> getBizVariables() {
		return bizVariables;
	}

	/**
	 * @return the calendarInfo
	 */
	public BizResource getCalendarInfo() {
		// Holds the "default" calendar resource set by init until setCalendarInfo replaces it.
		return calendarInfo;
	}

	/**
	 * @param calendarInfo
	 *            the calendarInfo to set
	 */
	public void setCalendarInfo(BizResource calendarInfo) {
		this.calendarInfo = calendarInfo;
	}

	/**
	 * Defaults to true for every new process until setLongProcess changes it.
	 */
	public boolean isLongProcess() {
		return longProcess;
	}

	public void setLongProcess(boolean longProcess) {
		this.longProcess = longProcess;
	}

}
