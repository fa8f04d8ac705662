/*
 * Serializable bean for an activity's time-limit settings: a strategy name, a fixed limit value or
 * the path of a variable that holds it, and whether and how to remind on overtime. The fields are
 * package-private, so code in the same package can also set them without the setters.
 */
package com.peldelia.workflow.model.definition;

import java.io.Serializable;

/**
 * 活动的时限设置。
 */
public class FinalLimitInfo implements Serializable{//保存节点时限信息的对象
	private static final long serialVersionUID = 4514564270968010132L ;
	String timeLimitStrategy="limit_strategy_designate";//时限策略
	/**
	 * Primitive long, so it reads as 0 until setTimeLimitValue is called.
	 */
	long timeLimitValue;	//活动的实际时限 
	String timeLimitValuePath=""; //活动时限的变量XPath 形式的字符串
	/**
	 * Read through getIsSendMessageForOvertime but written through setSendMessageForOvertime; the
	 * two accessor names differ.
	 */
	boolean  isSendMessageForOvertime=false;//是否超时提醒
	String remindMethod="email";//超时提醒类型
	
	public String getTimeLimitStrategy() {
		return timeLimitStrategy;
	}

	public long getTimeLimitValue() {
		return timeLimitValue;
	}

	public String getTimeLimitValuePath() {
		return timeLimitValuePath;
	}
	public boolean getIsSendMessageForOvertime(){
		return isSendMessageForOvertime;
	}
	
	public void setSendMessageForOvertime(boolean isSendMsg) {
		this.isSendMessageForOvertime = isSendMsg;
	}

	public void setTimeLimitStrategy(String string) {
		timeLimitStrategy = string;
	}

	public void setTimeLimitValue(long value) {
		this.timeLimitValue = value;
	}

	public void setTimeLimitValuePath(String string) {
		timeLimitValuePath = string;
	}

	public String getRemindMethod() {
		return remindMethod;
	}
	/**
	 * @param remindMethod The remindMethod to set.
	 */
	public void setRemindMethod(String remindMethod) {
		this.remindMethod = remindMethod;
	}
}
