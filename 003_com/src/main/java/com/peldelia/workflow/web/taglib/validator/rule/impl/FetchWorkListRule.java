/*
 * Validates the optional attributes of a fetch-work-list tag with a strategy registered for this
 * class. After the null and type checks, six string attributes are read in a fixed order: task
 * source, task property, work list type, page begin, page count and page length. Only a non-null
 * value is handed to its matching strategy method. The first failed check throws
 * DataValidateException, so later attributes go unchecked, and a tag whose six attributes are all
 * null passes.
 */
package com.peldelia.workflow.web.taglib.validator.rule.impl;

import com.allavan.workflow.web.taglib.FetchWorkListTag;
import com.peldelia.workflow.web.taglib.validator.DataValidateException;
import com.peldelia.workflow.web.taglib.validator.rule.IVRule;
import com.peldelia.workflow.web.taglib.validator.rule.impl.strategy.VFetchWorkListStrategy;

import java.util.HashMap;
import java.util.Map;

public class FetchWorkListRule implements IVRule{
	/**
	 * Filled once at class load with one strategy, keyed by this class, and shared by every
	 * instance.
	 */
	private static Map strategies = new HashMap();
	static{
		strategies.put(FetchWorkListRule.class, new VFetchWorkListStrategy());
	}
	
	/**
	 * 三元组校验策略, 对<workflow:fetchTaskList>标签属性进行校验,
	 * 		属性中需要符合特定的格式或者属于约定的取值范围内
	 * 校验通过,说明符合标签使用规范										
	 * 校验失败, 抛出DataValidateException, 并打印提示信息
	 * 
	 * @exception DataValidateException
	 */
	public void validate(Object object) throws DataValidateException {
		if(object == null){
			throw new DataValidateException("FetchWorkListTag can't be empty.");
		}
		else if(!(object instanceof FetchWorkListTag)){
			throw new DataValidateException("Cant'a cast Object to FetchWorkListTag");
		}
		
		FetchWorkListTag fetch = (FetchWorkListTag)object;
		// Keyed by the runtime class, so a subclass instance misses the entry and is rejected by
		// the else branch.
		if(strategies.containsKey(this.getClass())){
			VFetchWorkListStrategy strategy = (VFetchWorkListStrategy) strategies.get(this.getClass());
			String taskSource = fetch.getTaskSource();
			// Null means the attribute was not set on the tag, so it is skipped rather than
			// rejected; each attribute below follows the same pattern.
			if(taskSource != null){
				if(!strategy.validateTaskSource(taskSource)){
					throw new DataValidateException("attribute taskSource must match (ALL,AGENT,DELEG,HELP,SELF).");
				}
			}
			
			String taskProperty = fetch.getTaskProperty();
			if(taskProperty != null){
				if(!strategy.validateTaskPropery(taskProperty)){
					throw new DataValidateException("attribute taskProperty must match (ALL,PUBLIC,PRIVATE).");
				}
				
			}
			
			String workListType = fetch.getWorkListType();
			if(workListType != null){
				if(!strategy.validateWorkListType(workListType)){
					throw new DataValidateException("attribute workListType must match(ALL,FINISHED,ENTRUST,EFINISHED).");
				}
			}
			
			// The three paging attributes stay strings here and are judged only by the strategy,
			// so this method parses no number.
			String pageBegin = fetch.getPageBegin();
			if(pageBegin != null){
				if(!strategy.validatePageBegin(pageBegin)){
					throw new DataValidateException("attribute pageBegin is not a crerrot numberformat");
				}	
			}
			
			String pageCount = fetch.getPageCount();
			if(pageCount != null){
				if(!strategy.validatePageCount(pageCount)){
					throw new DataValidateException("attribute pageCount is not a crerrot numberformat");
				}		
			}
			
			String pageLength = fetch.getPageLength();
			if(pageLength != null){
				if(!strategy.validatePageLength(pageLength)){
					throw new DataValidateException("attribute pageLength is not a crerrot numberformat");
				}	
			}
			// Reached only when every non-null attribute has passed its strategy check.
			return ;
		}
		else{
			throw new DataValidateException("The " + this.getClass() + "doesn't match FetchMessageListTag rule.");
		}
	}

}
