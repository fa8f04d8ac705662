/*
 * Plain data holder for a timer record, stored under the table name WFTimer and keyed by its
 * timerID. Type and state codes are kept as short strings, like the constants declared here.
 * String getters pass their field through StringUtil.ifNullToBlank, and long getters return the
 * field as is. Unlike WFTransCtrl, its setters assign fields directly and never check inCache or
 * call logUpdate, so changes made here are not reported through that path.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFUserObject;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;

import java.io.Serializable;

public class WFTimer extends PersistentObject implements Serializable {
    
    /**
     * 定时器类型：一次性定时器
     */
    public static final String TYPE_ONCE  = "0";
    
    /**
     * 定时器类型：周期定时器
     */
    public static final String TYPE_CYCLE = "1";
    
	/**
	 * Codes for currentState, held as strings in the same style as the type codes above.
	 */
	public static final String STAT_ACTIVE = "1";
	public static final String STAT_SUSPEND = "2";
	public static final String STAT_ENDED = "3";
  
    long timerID;					// 定时器唯一标识
    String timerName;				// 定时器名称
    String timerType;				// 定时器类型
    String timerKind;				// 定时器种类
    String objectID;				// 所驱动对象的唯一标识
    String parameter;
    String currentState;			// 定时器状态
    long registeTime;				// 定时器注册时间
    long firstTriggeTime;
    long cycleTimes;
    long nextTriggeTime;
    long leftCycleTimes;
    long cycleInterval;
    String regTimeDesc;				// 定时器注册时间描述
    String trigTimeDesc;

    
    /**
     * Builds a template timer in which every string field is null and every numeric field holds
     * the same negative constant, one above Integer.MIN_VALUE, widened into the long fields. The
     * fields are assigned directly rather than through the setters.
     */
    public static WFTimer getCriteriaObject(){
        WFTimer o = new WFTimer();
        o.timerID = -2147483647;
        o.timerType = null;
        o.timerKind = null;
        o.objectID = null;
        o.timerName = null;
        o.parameter = null;
        o.currentState = null;
        o.registeTime = -2147483647;
        o.firstTriggeTime = -2147483647;
        o.cycleTimes = -2147483647;
        o.leftCycleTimes = -2147483647;
        o.nextTriggeTime = -2147483647;
        o.cycleInterval = -2147483647;
        o.regTimeDesc = null;
        o.trigTimeDesc = null;
        return o;
    }
    
    /**
     * Shows only timerID and timerType, read from the raw field, so an unset type prints as null
     * rather than going through ifNullToBlank.
     */
    public String toString(){        
        String ret = "";
        ret += "timerID=" + timerID;
        ret += " timerType=" + timerType;
        return ret;
    }

    public String getCurrentState(){
        return StringUtil.ifNullToBlank(currentState);
    }

    /**
     * Accepts any string; nothing here checks it against the STAT_ constants.
     */
    public void setCurrentState(String currentState){
        this.currentState = currentState;
    }

    public long getCycleInterval(){
        return cycleInterval;
    }

    public void setCycleInterval(long cycleInterval){
        this.cycleInterval = cycleInterval;
    }

    public long getCycleTimes(){
        return cycleTimes;
    }

    public void setCycleTimes(long cycleTimes){
        this.cycleTimes = cycleTimes;
    }

    public long getFirstTriggeTime(){
        return firstTriggeTime;
    }

    public void setFirstTriggeTime(long firstTriggeTime){
        this.firstTriggeTime = firstTriggeTime;
    }

    public long getLeftCycleTimes(){
        return leftCycleTimes;
    }

    public void setLeftCycleTimes(long leftCycleTimes){
        this.leftCycleTimes = leftCycleTimes;
    }

    public long getNextTriggeTime(){
        return nextTriggeTime;
    }

    public void setNextTriggeTime(long nextTriggeTime){
        this.nextTriggeTime = nextTriggeTime;
    }

    public String getObjectID(){
        return StringUtil.ifNullToBlank(objectID);
    }

    public void setObjectID(String objectID){
        this.objectID = objectID;
    }

    public String getParameter(){
        return StringUtil.ifNullToBlank(parameter);
    }

    public void setParameter(String parameter){
        this.parameter = parameter;
    }

    public long getRegisteTime(){
        return registeTime;
    }

    public void setRegisteTime(long registeTime){
        this.registeTime = registeTime;
    }

    public String getRegTimeDesc(){
        return StringUtil.ifNullToBlank(regTimeDesc);
    }

    public void setRegTimeDesc(String regTimeDesc){
        this.regTimeDesc = regTimeDesc;
    }

    public long getTimerID(){
        return timerID;
    }

    public void setTimerID(long timerID){
        this.timerID = timerID;
    }

    public String getTimerKind(){
        return StringUtil.ifNullToBlank(timerKind);
    }

    public void setTimerKind(String timerKind){
        this.timerKind = timerKind;
    }

    public String getTimerName(){
        return StringUtil.ifNullToBlank(timerName);
    }

    public void setTimerName(String timerName){
        this.timerName = timerName;
    }

    public String getTimerType(){
        return StringUtil.ifNullToBlank(timerType);
    }

    /**
     * Accepts any string; nothing here checks it against TYPE_ONCE or TYPE_CYCLE.
     */
    public void setTimerType(String timerType){
        this.timerType = timerType;
    }

    public String getTrigTimeDesc(){
        return StringUtil.ifNullToBlank(trigTimeDesc);
    }

    public void setTrigTimeDesc(String trigTimeDesc){
        this.trigTimeDesc = trigTimeDesc;
    }


    
    public String getTableName() {
        return "WFTimer";
    }

    /**
     * The key is timerID boxed as a Long, so timer 42 gives Long 42.
     */
    public Object getKeyValue() {
        return new Long(this.getTimerID());
    }

    public DataObject convert2DataObject() {
        return null;
    }

    public WFUserObject getUserObject() {
        return null;
    }
    
}
