/*
 * Serializable settings for running an activity as several work items. They cover how the number
 * of items is chosen (a strategy, a fixed count or a variable path), what completes the set (a
 * rule, a required count or a percent), an auto-cancel flag and whether the feature is on at all.
 * They also hold options for sequential execution over an iteration variable and path.
 * ManualActivity reads isMulWIValid into its user bean and data object, and clones this object
 * when it clones itself.
 */
package com.peldelia.workflow.model.definition;

import java.io.Serializable;

/**
 * 表示多工作项的相关设置。
 */

public class MultiWorkItemInfo implements Serializable {

    private static final long serialVersionUID = 3111632309196835602L;

    /**
     * Defaults to participant-number; the strategy is free text and is not checked against the
     * count or path fields here.
     */
    String workitemNumStrategy = "participant-number";

    String workitemNumPath = "";// 根据变量确定工作项目的个数的变量的XPath。
    /**
     * Kept as a string; nothing here parses it or checks its range.
     */
    String finishRequiredPercent = "";// 完成工作项所需要的最小比率。

    /**
     * Primitive int, like workitemNum below, so both read as 0 until set.
     */
    int finishRquiredNum;// Workitem无变量时完成的项目的个数。

    int workitemNum;// Workitem无变量时候需要的工作项的个数。

    /**
     * Defaults to all; the finish count and percent fields sit beside it and are not checked
     * against it here.
     */
    String finishRule = "all";// 完成工作项的规则。
    boolean isAutoCancel;

    /**
     * Off by default; ManualActivity copies this flag out as its multiWorkItem setting.
     */
    boolean isMulWIValid = false;

    /**
     * 是否顺序循环执行。
     */
    private boolean sequentialExecute=false;
    
    /**
     * 循环变量名字。
     */
    String iterationVariableName="iteration";
    
    /**
     * 一个对循环对象取值的xpath。 
     */
    String iterationPath="";
    /**
     * 自己克隆
     */
    public Object clone() {
        // Copies all eleven instance fields one by one; each is a primitive or a String, so the
        // copy shares no mutable state with this object.
        MultiWorkItemInfo mi = new MultiWorkItemInfo();
        mi.workitemNum = workitemNum;
        mi.workitemNumPath = workitemNumPath;
        mi.finishRequiredPercent = finishRequiredPercent;
        mi.finishRquiredNum = finishRquiredNum;
        mi.workitemNumStrategy = workitemNumStrategy;
        mi.finishRule = finishRule;
        mi.isAutoCancel = isAutoCancel;
        mi.isMulWIValid = isMulWIValid;
        mi.sequentialExecute = sequentialExecute;
        mi.iterationVariableName = iterationVariableName;
        mi.iterationPath = iterationPath;
        return mi;
    }

    /**
     * @return 返回 finishRequiredPercent。
     */
    public String getFinishRequiredPercent() {
        return finishRequiredPercent;
    }

    /**
     * @return 返回 finishRquiredNum。
     */
    public int getFinishRquiredNum() {
        return finishRquiredNum;
    }

    /**
     * @return 返回 isAutoCancel。
     */
    public boolean getIsAutoCancel() {
        return isAutoCancel;
    }

    /**
     * @return 返回 workitemNum。
     */
    public int getWorkitemNum() {
        return workitemNum;
    }

    /**
     * @return 返回 workitemNumPath。
     */
    public String getWorkitemNumPath() {
        return workitemNumPath;
    }

    /**
     * @return 返回 workitemNumStrategy。
     */
    public String getWorkitemNumStrategy() {
        return workitemNumStrategy;
    }

    /**
     * @return 返回 isMulWIValid。
     */
    public boolean isMulWIValid() {
        return isMulWIValid;
    }

    /**
     * @return 返回 finishRule。
     */
    public String getFinishRule() {
        return finishRule;
    }

    /**
     * @param finishRequiredPercent
     *            要设置的 finishRequiredPercent。
     */
    public void setFinishRequiredPercent(String finishRequiredPercent) {
        // Stored as given, including an empty string, which is also the default.
        this.finishRequiredPercent = finishRequiredPercent;
    }

    /**
     * @param finishRquiredNum
     *            要设置的 finishRquiredNum。
     */
    public void setFinishRquiredNum(int finishRquiredNum) {
        // No range check; a negative count, or one larger than workitemNum, is stored as it is.
        this.finishRquiredNum = finishRquiredNum;
    }

    /**
     * @param finishRule
     *            要设置的 finishRule。
     */
    public void setFinishRule(String finishRule) {
        this.finishRule = finishRule;
    }

    /**
     * @param isAutoCancel
     *            要设置的 isAutoCancel。
     */
    public void setAutoCancel(boolean isAutoCancel) {
        this.isAutoCancel = isAutoCancel;
    }

    /**
     * @param isMulWIValid
     *            要设置的 isMulWIValid。
     */
    public void setMulWIValid(boolean isMulWIValid) {
        // Turning this on makes ManualActivity report multiWorkItem as true in getUserBean and
        // getDataObject.
        this.isMulWIValid = isMulWIValid;
    }

    /**
     * @param workitemNum
     *            要设置的 workitemNum。
     */
    public void setWorkitemNum(int workitemNum) {
        this.workitemNum = workitemNum;
    }

    /**
     * @param workitemNumPath
     *            要设置的 workitemNumPath。
     */
    public void setWorkitemNumPath(String workitemNumPath) {
        this.workitemNumPath = workitemNumPath;
    }

    /**
     * @param workitemNumStrategy
     *            要设置的 workitemNumStrategy。
     */
    public void setWorkitemNumStrategy(String workitemNumStrategy) {
        this.workitemNumStrategy = workitemNumStrategy;
    }

    /**
     * @return 返回 sequentialExecute。
     */
    public boolean isSequentialExecute() {
        return sequentialExecute;
    }
    
    /**
     * @param sequentialExecute 要设置的 sequentialExecute。
     */
    public void setSequentialExecute(boolean sequentialExecute) {
        this.sequentialExecute = sequentialExecute;
    }

    /**
     * 循环变量名字。
     * @return 返回 iterationVariableName。
     */
    public String getIterationVariableName() {
        return iterationVariableName;
    }
    /**
     * 循环变量名字。
     * @param iterationVariableName 要设置的 iterationVariableName。
     */
    public void setIterationVariableName(String iterationVariableName) {
        this.iterationVariableName = iterationVariableName;
    }
    /**
     * 一个对循环对象取值的xpath。
     * @return 返回 iterationPath。
     */
    public String getIterationPath() {
        return iterationPath;
    }
    /**
     * 一个对循环对象取值的xpath。
     * @param iterationPath 要设置的 iterationPath。
     */
    public void setIterationPath(String iterationPath) {
        this.iterationPath = iterationPath;
    }
}
