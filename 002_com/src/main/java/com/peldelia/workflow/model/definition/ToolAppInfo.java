/*
 * Describes an application call: the Application, business operation, web service and assignment
 * list it uses, plus string settings for invocation pattern, transaction type and exception
 * handling, which default to "synchronous", "join" and "rollback". Several getters create an empty
 * object when the field is null and keep it, so callers get a non-null object they can fill in
 * place. The setters store whatever they are given, including null. An exception handler is itself
 * a ToolAppInfo, so the structure can nest.
 */
package com.peldelia.workflow.model.definition;

import com.peldelia.workflow.model.definition.biz.BizOperation;
import com.peldelia.workflow.model.definition.biz.BizResource;
import com.peldelia.workflow.model.definition.wsdl.WebService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ToolAppInfo implements Serializable{
	private static final long serialVersionUID = -5368695094537405826L;
	private Application application; // 流程应用工具
	private BizOperation bizOperation;//业务资源
	private List<SimpleCondition> assignments;

	/**
	 * Empty unless it is set directly or copied from the Application in the one-argument
	 * constructor.
	 */
	private String applicationType = "";
	boolean isOldVersion = false;
    private WebService webService;
    
	/**
	 * 调用方式，同步调用、异步调用。默认为同步调用。
	 */
	protected String invokePattern = "synchronous";
	
	/**
	 * 调用事务类型，默认为连接（join）
	 */
	private String transactionType = "join";

	/**
	 * 异常策略，默认为回滚（rollback）
	 */
	private String exceptionStrategy = "rollback";

	/**
	 * 跳转到的节点
	 */
	private String destActivityInException = "";

	/**
	 * 异常时使用的工具应用
	 */
	private ToolAppInfo exceptionAppInfo = null;


	/**
	 * @return 返回 invokePattern。
	 */
	public String getInvokePattern() {
		return this.invokePattern;
	}
	/**
	 * @param synType
	 *            要设置的 invokePattern。
	 */
	public void setInvokePattern(String synType) {
		this.invokePattern = synType;
	}
	/**
	 * @return 返回 transactionType。
	 */
	public String getTransactionType() {
		return this.transactionType;
	}
	
	/**
	 * @param transactionType 要设置的 transactionType。
	 */
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}
	
	/**
	 * @return 返回 exceptionStrategy。
	 */
	public String getExceptionStrategy() {
		return this.exceptionStrategy;
	}
	
	/**
	 * @param exceptionStrategy 要设置的 exceptionStrategy。
	 */
	public void setExceptionStrategy(String exceptionStrategy) {
		this.exceptionStrategy = exceptionStrategy;
	}
	
	/**
	 * @return 返回 destActivityInException。
	 */
	public String getDestActivityInException() {
		return this.destActivityInException;
	}
	
	/**
	 * @param destActivityInException 要设置的 destActivityInException。
	 */
	public void setDestActivityInException(String destActivityInException) {
		this.destActivityInException = destActivityInException;
	}
	
	/**
	 * @return 返回 exceptionAppInfo。
	 */
	public ToolAppInfo getExceptionAppInfo() {
		// Created and kept on first read; the new nested object starts with its own null
		// exceptionAppInfo, so nesting only grows as deeper levels are read.
		if (this.exceptionAppInfo == null) {
			this.exceptionAppInfo = new ToolAppInfo();
		}
		return this.exceptionAppInfo;
	}
	
	/**
	 * @param exceptionAppInfo 要设置的 exceptionAppInfo。
	 */
	public void setExceptionAppInfo(ToolAppInfo exceptionAppInfo) {
		this.exceptionAppInfo = exceptionAppInfo;
	}
	public ToolAppInfo() {
		super();
	}
	/**
	 * @param application
	 */
	public ToolAppInfo(Application application) {
		super();
		this.application = application;
		// Copies the action type once, so later changes to the application's type are not
		// reflected here; a null application throws a NullPointerException at this line.
		applicationType = application.getActionType();
	}
	public Application getApplication() {
		if (this.application != null) {
			return this.application;
		}
		this.application = new Application();
		return this.application;
	}
	
	public String getApplicationType() {
		return applicationType;
	}
	public void setApplicationType(String applicationType) {
		this.applicationType = applicationType;
	}
	public boolean isOldVersion() {
		return isOldVersion;
	}
	/**
	 * @param isOldVersion
	 */
	public void setOldVersion(boolean isOldVersion) {
		this.isOldVersion = isOldVersion;
	}
	public BizResource getBusinessOperate() {
		if(this.bizOperation ==null)
			this.bizOperation = new BizOperation();
		return bizOperation.getBusinessOperation();
	}
	public void setBusinessOperate(BizResource businessOperate) {
		// Goes through getBizOperation, so a missing BizOperation is created before the resource
		// is stored in it.
		getBizOperation().setBusinessOperation(businessOperate);
	}
	/**
	 * @return Returns the assignments.
	 */
	public List<SimpleCondition> getAssignments() {
		// Returns the live list, so items that callers add are kept; after setAssignments(null),
		// the next call starts a fresh empty list.
		if (this.assignments != null) {
			return this.assignments;
		}
		this.assignments = new ArrayList<SimpleCondition>();
		return this.assignments;
	}
	/**
	 * @param assignments The assignments to set.
	 */
	public void setAssignments(List<SimpleCondition> assignments) {
		this.assignments = assignments;
	}
	public WebService getWebService() {
		if(this.webService == null){
			this.webService = new WebService();
		}
		return webService;
	}
	public void setWebService(WebService webService) {
		this.webService = webService;
	}
	/**
	 * @return Returns the bizOperation.
	 */
	public BizOperation getBizOperation() {
		if(this.bizOperation == null){
			this.bizOperation = new BizOperation();
		}
		return bizOperation;
	}
	/**
	 * @param bizOperation
	 */
	public void setBizOperation(BizOperation bizOperation) {
		this.bizOperation = bizOperation;
	}
}
