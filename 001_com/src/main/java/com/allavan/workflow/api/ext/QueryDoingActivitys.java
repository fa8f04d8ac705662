/*
 * Builds a JSON list of the manual activities still open for one job in one tenant. It first reads
 * WFBusiinfo rows matching both jobid and appid, then collects their distinct process instance
 * ids. It loads each process instance and keeps only those in state 2 or 3. For each kept process
 * it queries the activity instances in state 2 or 3 and gathers the participants of every work
 * item under each manual activity. It returns null when no WFBusiinfo row matches, and wraps
 * workflow and JSON errors in RuntimeException.
 */
package com.allavan.workflow.api.ext;

import com.allavan.das.entity.DASManager;
import com.allavan.das.entity.ExpressionHelper;
import com.allavan.das.entity.IDASCriteria;
import com.allavan.foundation.data.DataObjectUtil;
import com.allavan.foundation.database.DatabaseUtil;
import com.allavan.workflow.api.BPSServiceClientFactory;
import com.allavan.workflow.api.IBPSServiceClient;
import com.allavan.workflow.api.IWFQueryManager;
import com.allavan.workflow.data.WFActivityInst;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.omservice.WIParticipantInfo;
import com.peldelia.das.entity.impl.hibernate.criterion.SimpleExpression;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryDoingActivitys {
	
	

	/**
	 * Example: three WFBusiinfo rows with processinstid "7", "7" and "9", where only process 9 is
	 * in state 2, give one JSON object per manual activity of process 9. Process 7 is dropped.
	 */
	public static String findDoingActivitys(String jobid,String appid){
		System.out.println("Begin findDoingActivitys*******");
		JSONArray js=new JSONArray();
		try {
		IBPSServiceClient client =  BPSServiceClientFactory.getDefaultClient();
		IWFQueryManager queryManager = client.getCommonQueryManage();
		
		//根据jobid和appid，从WFBusiinfo中查询流程实例
		DataObject criteriaEntity = DataObjectUtil.createDataObject("com.peldelia.das.criteria.criteriaType");

		// The _expr[n] paths add two equality conditions, and the criteria engine combines them.
		// Note that appid is compared against the tenantId column, not a column named appid.
		criteriaEntity.set("_entity", "com.allavan.workflow.api.ext.bizdataset.WFBusiinfo");
        
		criteriaEntity.set("_expr[1]/tenantId", appid);
		criteriaEntity.set("_expr[1]/_op", "=");

		criteriaEntity.set("_expr[2]/jobid", jobid);
		criteriaEntity.set("_expr[2]/_op", "=");
		      
	    DataObject[] datas = DatabaseUtil.queryEntitiesByCriteriaEntity("default", criteriaEntity);
		  // An unmatched job returns null rather than "[]", so callers must handle both results.
		  if (datas==null||datas.length<1) {
		  return null;
		}
		System.out.println("findDoingActivitys1*******"+datas.length);
		int dl=datas.length;
		String[] str=new String[dl];
		for(int i=0;i<dl;i++){
		  str[i] = datas[i].getString("processinstid");
		}
		
		//用来存放数组中所有不同的字符  
		List<String> list = new ArrayList<String>();  
		  
		//遍历字符数组中的每一个字符  
		for(int i=0;i<str.length;i++){  
		  //如果list中不包含str[i]  
		  if(!list.contains(str[i])){  
		     
		   list.add(str[i]);    //把字符str[i]添加到list中  
		  }  
		}  
		
		// The list keeps first-seen order and holds each id once, so a process shared by several
		// rows is queried only once. A null processinstid reaches Long.parseLong and throws
		// NumberFormatException, which the catch blocks below do not handle.
		for (String proinstid:list) {
			
		// 根据实例id，查找流程
		WFProcessInst pi = client.getProcessInstManager().queryProcessInstDetail(Long.parseLong(proinstid));
		
		int CurrentState=pi.getCurrentState();
		System.out.println("findDoingActivitys2*******"+CurrentState);
		// Processes in any other state are skipped without producing output.
		if(CurrentState==2||CurrentState==3){//只处理状态为2或3的流程实例
		// The parent id is turned into text here, before the activity loop, so every entry of this
		// process carries the same value.
		String parproinstid=pi.getParentProcID()+"";//获取父流程实例id
		IDASCriteria criteria2 = DASManager.createCriteria("com.allavan.workflow.data.WFActivityInst");
		SimpleExpression tj1 = ExpressionHelper.eq("processInstID", proinstid);
		SimpleExpression tj2 = ExpressionHelper.eq("currentState", 2);
		SimpleExpression tj3 = ExpressionHelper.eq("currentState", 3);
		// The filter is processInstID equal to proinstid, passed as a String, and currentState
		// equal to 2 or 3.
		criteria2.add(ExpressionHelper.and(tj1, ExpressionHelper.or(tj2, tj3)));
		// The page size is Integer.MAX_VALUE, which is meant to return all matches in one page.
		PageCond pageCond2 = new PageCond(Integer.MAX_VALUE);
		// 查找流程实例下节点实例
		List<WFActivityInst> queryActivityIns = queryManager.queryActivityInstancesCriteria(criteria2,pageCond2);
		System.out.println("findDoingActivitys3*******"+queryActivityIns.size());
		for(WFActivityInst act :queryActivityIns){
		String ActivityType=act.getActivityType();
		String actinstid=act.getActivityInstID()+"";
		System.out.println("findDoingActivitys4*******"+ActivityType);
		// Calling equals on the activity type means a null type would throw NullPointerException.
		// Non-manual activities fall through to the continue below.
		if(ActivityType.equals("manual")){//人工活动
        JSONObject jsObj=new JSONObject();
                String rootproinstid=null;
			String  actinstname=act.getActivityInstName();
			PageCond pageCond4 = new PageCond(Integer.MAX_VALUE);
			List<WFWorkItem> WorkItems = client.getWorkItemManager().queryWorkItemsByActivityInstID(Long.parseLong(actinstid), pageCond4);//获得里面的所有工作项
			JSONArray partjsArray=new JSONArray();
			for(WFWorkItem wi : WorkItems){ 
				// The root id is overwritten for each work item, so the last one wins. It stays
				// null if the activity has no work items.
				rootproinstid=wi.getRootProcInstID()+"";
			List<WIParticipantInfo>  ParticipantInfo=client.getWorkItemManager().queryWorkItemParticipantInfo(wi.getWorkItemID()); 
			for(WIParticipantInfo wip : ParticipantInfo){ 
				JSONObject partjsObj=new JSONObject();
			partjsObj.put("id", wip.getId());
			partjsObj.put("name", wip.getName());		
			partjsObj.put("typecode", wip.getTypeCode());
			// Participants from all work items of the activity are merged into one array without
			// removing duplicates.
			partjsArray.put(partjsObj);
			}
			} 
			jsObj.put("actinstid", actinstid);
			jsObj.put("actinstname", actinstname);
			jsObj.put("participants", partjsArray);
			jsObj.put("rootproinstid", rootproinstid);
			jsObj.put("parproinstid", parproinstid);
			jsObj.put("proinstid", proinstid);
			js.put(jsObj);
		}else{
			
		continue;	
		}
		}
				
		}
		}
	
	} catch (WFServiceException e) {
		throw new RuntimeException(e);
	}catch (JSONException e) {
		throw new RuntimeException(e);
	}	
		
		// If business rows exist but no process or activity qualifies, the result is "[]" rather
		// than null.
		return js.toString();
	}

}
