/*
 * Helpers shared by the workflow JSP tags. They write text to the page, resolve tag attribute
 * values that may be XPath expressions against a root object, and turn a submitted auto-form
 * request into a map keyed by field path. An attribute starting with one "@" is looked up as
 * XPath, one starting with "@@" is kept literally with one "@" removed, and any other value is
 * returned unchanged. The form path fetches the field list from the manager service using
 * whichever of three ID parameters is present, then reads each field's request values, converting
 * "user" fields to participants and "date" fields to dates.
 */
package com.allavan.workflow.web.taglib;

import com.allavan.data.xpath.XPathLocator;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.ParticipantType;
import com.peldelia.workflow.commons.logging.Logger;
import com.peldelia.workflow.commons.logging.LoggerFactory;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.manager.api.AutoFormFieldTagBean;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class TagUtil {

	private static Logger log = LoggerFactory.getLogger(TagUtil.class);
	/**
	 * Name of the request parameter whose trimmed value, followed by "/", is put before each field
	 * path when reading form values; e.g. prefix " order " and path "amount" read parameter
	 * "order/amount".
	 */
	public static String WF_AUTO_FORM_TAG_PREFIX = "__wf_auto_form_tag_prefix";
	
	/**
	 * An IOException is logged at warn level and not rethrown, so the JspException in the
	 * signature is never raised here.
	 */
	public static void write(PageContext pageContext, String s) throws JspException {
		JspWriter writer = pageContext.getOut();
		try {
			writer.print(s);
		} catch (IOException e) {
			if(log.isWarnEnabled()){
                log.warn(null, e);
            }
		}
	}
	
	public static String getStringByXpathSupport(Object rootObj, String attrValue) throws JspException {
		return getStringByXpathSupport(rootObj, attrValue, null);
	}
	
	/**
	 * A null attribute and a null lookup result both yield defaultString; any other result becomes
	 * text through String.valueOf, e.g. an Integer 5 gives "5".
	 */
	public static String getStringByXpathSupport(Object rootObj, String attrValue, String defaultString) throws JspException {
		if(attrValue == null){
			return defaultString;
		}
		Object result = getObjectByXpathSupport(rootObj, attrValue);
		if(result != null){
			return String.valueOf(result);
		}
		return defaultString;
	}
	
	public static Object getObjectByXpathSupport(Object rootObj, String attrValue) {
		if(attrValue == null){
			return null;
		}
		// For example "abc" returns "abc", "@name" evaluates the XPath "name", and "@@name"
		// returns "@name".
		if(!attrValue.startsWith("@")){
            return attrValue;
        }
		attrValue = attrValue.substring(1);
		if(attrValue.startsWith("@")){
            return attrValue;
        }
		return getObjectByXpath(rootObj, attrValue);
	}
	
	/**
	 * With no root object there is nothing to evaluate against, so the result is null and the
	 * locator is not called.
	 */
	public static Object getObjectByXpath(Object rootObj, String xpath) {
		if(rootObj != null){
            return XPathLocator.getInstance().getValue(rootObj, xpath);
        }
		return null;
	}
	
	public static Map<String, Object> getAutoFormSubmitData(HttpServletRequest request){
		List<AutoFormFieldTagBean> autoFormfieldList = null;
		// The three ID parameters are checked in this order and only the first one present is
		// used; a failed lookup or an ID that Long.parseLong rejects is logged and leaves the list
		// null, which yields an empty map.
		if(request.getParameter("processDefID4AutoForm") != null){
			String processDefID = request.getParameter("processDefID4AutoForm");
			try {
				autoFormfieldList = ServiceClientManager.getManagerServiceClient().getBPSWSManager().getProcessFormfields(Long.parseLong(processDefID),null,null, null, false);
			} catch (Exception e) {
				if(log.isWarnEnabled()){
	                log.warn(null, e);
	            }
			}
		} else if(request.getParameter("workitemID4AutoForm") != null){
			String workitemID = request.getParameter("workitemID4AutoForm");
			try {
				autoFormfieldList = ServiceClientManager.getManagerServiceClient().getBPSWSManager().getFormFieldByWorkItemID(Long.parseLong(workitemID),null,null,null, false);
			} catch (Exception e) {
				if(log.isWarnEnabled()){
	                log.warn(null, e);
	            }
			}
		} else if(request.getParameter("activityInstID4AutoForm") != null){
			String activityInstID = request.getParameter("activityInstID4AutoForm");
			try {
				autoFormfieldList = ServiceClientManager.getManagerServiceClient().getBPSWSManager().getFormFieldByActivityInstID(Long.parseLong(activityInstID),null,null, null, false);
			} catch (Exception e) {
				if(log.isWarnEnabled()){
	                log.warn(null, e);
	            }
			}
		}
		return getAutoFormData(autoFormfieldList, request);
	}
	
	private static Map<String, Object> getAutoFormData(List<AutoFormFieldTagBean> autoFormfieldList, HttpServletRequest request){
		Map<String, Object> map = new HashMap<String, Object>();
		if(autoFormfieldList != null){
			String prefix = request.getParameter(WF_AUTO_FORM_TAG_PREFIX);
			if(prefix == null || prefix.trim().length() == 0){
                prefix = "";
            }else{
                prefix = prefix.trim() + "/";
            }
			for(AutoFormFieldTagBean autoFormField : autoFormfieldList){
				String path = autoFormField.getPath();
				String type = autoFormField.getDataType();
				// getParameter returns "" when the parameter is absent, a String for one value, or
				// a String[] for several.
				Object value = getParameter(request, prefix + path);
				
				if("user".equalsIgnoreCase(type)){
					// Several values are joined with commas, so multi-valued input and
					// comma-separated input are split the same way below; an absent parameter
					// gives "", so no entry is put for that path.
					String userValue = value instanceof String[] ? joinValues((String[])value) : (String)value;
					if(userValue.length() > 0){
						String[] userIDs = userValue.split(",");
						WFParticipant[] users = new WFParticipant[userIDs.length];
						for(int i = 0; i < userIDs.length; i++){
							// An entry may carry a type code after "_"; e.g. "42_emp" looks up
							// participant "42" with type "emp", while "42" alone uses the cached
							// leaf type. An entry with more than one "_" also falls back to the
							// leaf type.
							String[] typeUsers = userIDs[i].split("_");
							String participantID = typeUsers[0];
							String typeCode =  typeUsers.length == 2? typeUsers[1] : getLeafParticipantType();
							users[i] = ServiceClientManager.getOMService().findParticipantByID(typeCode, participantID);
						}
						// One participant is stored as a single object, several as an array.
						if(users.length == 1){
                            map.put(path, users[0]);
                        }else{
                            map.put(path, users);
                        }
					}
				}else if("date".equalsIgnoreCase(type)){
					// Several submitted dates give a Date array and one gives a single Date, all
					// parsed with the pattern yyyy-MM-dd.
					if(value.getClass().isArray()){
						String[] dateStrings = (String[])value;
						Date[] dates = new Date[dateStrings.length];
						for(int i = 0; i < dateStrings.length; i++){
                            dates[i] = StringUtil.string2Date(dateStrings[i], "yyyy-MM-dd");
                        }
						map.put(path, dates);
					}else{
						map.put(path, StringUtil.string2Date((String)value, "yyyy-MM-dd"));
					}
				}
				else{
					// Other types keep the raw value: "", a String or a String[].
					map.put(path, value);
				}
			}
		}
		return map;
	}
	
	private static Object getParameter(HttpServletRequest request, String name){
		String[] values = request.getParameterValues(name);
		if(values == null || values.length == 0){
            return "";
        }
		if(values.length == 1){
            return values[0];
        }else{
            return values;
        }
	}
	
	private static String joinValues(String[] values){
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < values.length; i++){
			if(i > 0){
				sb.append(",");
			}
			sb.append(values[i]);
		}
		return sb.toString();
	}
	
	private static String leafType = null;
	public static String getLeafParticipantType(){
		// Computed on first call and then cached in the static field. The loop visits every type,
		// so when several are leaves the last one's code is kept; if none is a leaf the field
		// stays null and the service is asked again on the next call.
		if(leafType == null){
			List<ParticipantType> ptl = ServiceClientManager.getOMService().getParticipantTypes();
			Iterator<ParticipantType> iter = ptl.iterator();
			while(iter.hasNext()){
				ParticipantType pt = iter.next();
				if(pt.isLeafParticipant()){
					leafType = pt.getCode();
				}
			}
		}
		return leafType;
	}
}
