/*
 * Names activity kinds by string code and maps each code to an English label.
 */
package com.peldelia.workflow.model.consts;

public class ActivityType {
	public static final String AT_MANUAL = "manual";
	public static final String AT_ROUTE = "route";
	/**
	 * The code is "toolapp", but getTypeName labels it an auto activity.
	 */
	public static final String AT_TOOL = "toolapp";
	public static final String AT_SUBFLOW = "subflow";
	public static final String AT_WEBSERVICE = "webservice";
	public static final String AT_START = "start";
	public static final String AT_FINISH = "finish";
	
	/**
	 * 根据节点类型的代码获得节点类型的文字说明
	 * @param type
	 * @return
	 */
	public static String getTypeName(String type){
		// equals is called on the argument, so a null type throws NullPointerException. An
		// unrecognised code returns the empty string.
		String name="";
		if(type.equals(AT_MANUAL))
			name = "manual activity";
		else if(type.equals(AT_ROUTE))
			name =  "route activity";
		else if(type.equals(AT_TOOL))
			name = "auto activity";
		else if(type.equals(AT_SUBFLOW ))
			name = "sub-process activity";
		else if(type.equals(AT_START))
			name = "start activity";
		else if(type.equals(AT_FINISH))
			name = "end activity";	
		else if(type.equals(AT_WEBSERVICE))
			name = "webservice activity";			
		return name;
	}	
}
