/*
 * An Activity of type "subflow" that names the process definition it calls, whether the call is
 * synchronous, which parameter style it uses, and settings for running several subflow instances.
 * When exported through getUserBean, it marks the base definition as a subprocess and copies the
 * sub process id into it.
 */
package com.peldelia.workflow.model.definition;

import com.allavan.workflow.data.WFActivityDefine;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 子流程活动
 */
public class SubProcessActivity extends Activity{
        
    private String subProcessId = "";
    private String syncType = "synchronous"; // 同步异步方式，默认同步方式。
    /**
     * Flag for the 5.x parameter style; the list and the ProcessParameter below hold parameters in
     * that style.
     */
    private boolean isParameterType5x = false;
    private List<ActualParameter5x> actualParameters5x = new ArrayList<ActualParameter5x>();//子流程输入参数(5.x公共参数)
    private ProcessParameter processParameter = new ProcessParameter();//流程接口定义流程参数（5.x）
	public SubProcessActivity() {
		setType("subflow");
    }
    /**
     * 是否为多子流程标记
     */
    boolean isMutliSubflow = false;
    /**
     * 多子流程分支路径
     */
    String iterationPath = "";
    /**
     * 多子流程分支变量
     */
    String iterationVariableName = "iteration";
    
	public String getSubProcessId() {
		return subProcessId;
	}
	@Override
	public WFActivityDefine getUserBean() {
		// Builds on the base class's export, then sets the subprocess flag and name; an unset
		// subProcessId is exported as an empty name.
		WFActivityDefine activity = super.getUserBean();
		activity.setSubProcess(true);
		activity.setSubProcessDefName(subProcessId);
		return activity;
	}
	
	public String getSyncType() {
		return syncType;
	}
	/**
	 * Returns the live list, so callers add parameters directly to it.
	 */
	public List<ActualParameter5x> getActualParameters5x() {
		return actualParameters5x;
	}
	public void setSubProcessId(String subProcessId) {
		this.subProcessId = subProcessId;
	}
	public void setSyncType(String syncType) {
		this.syncType = syncType;
	}
	
	/**
     * 获取流程接口定义（5.x规则）
     */
    public ProcessParameter getProcessParameter() {
        return processParameter;
    }
    /**
     * 设置流程接口定义(5.x规则)
     */
    public void setProcessParameter(ProcessParameter processParameter) {
        this.processParameter = processParameter;
    }
    public boolean isParameterType5x() {
        return isParameterType5x;
    }
    public void setParameterType5x(boolean isParameter5x) {
        this.isParameterType5x = isParameter5x;
    }
    public boolean isMutliSubflow() {
        return isMutliSubflow;
    }
    public void setMutliSubflow(boolean isMutliSubflow) {
        this.isMutliSubflow = isMutliSubflow;
    }
    public String getIterationPath() {
        return iterationPath;
    }
    public void setIterationPath(String iterationPath) {
        this.iterationPath = iterationPath;
    }
    public String getIterationVariableName() {
        return iterationVariableName;
    }
    public void setIterationVariableName(String iterationVariableName) {
        this.iterationVariableName = iterationVariableName;
    }
}
