/*
 * Describes a business operation as a resource plus three parameter lists. The general list starts
 * empty, while the separate input and output lists stay null until their setters run.
 */
package com.peldelia.workflow.model.definition.biz;

import com.peldelia.workflow.model.definition.WFParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 与构件平台 构件操作对应的类
 * 
 */
public class BizOperation {

    /**
     * Starts as an empty string and has no accessor here, so only subclasses or same-package code
     * can read or change it.
     */
    protected String actionType = "";

    private BizResource businessOperation;// 封装业务操作信息的类

    protected List<WFParameter> parameters = new ArrayList<WFParameter>();

    private List<WFParameter> parameters_input;

    private List<WFParameter> parameters_out;

    /**
     * With no resource set, each call returns a new empty resource without storing it, so changes
     * made to that result are lost; call setBusinessOperation first to keep them.
     */
    public BizResource getBusinessOperation() {
        if (this.businessOperation == null) {
            return new BizResource();
        }
        return businessOperation;
    }

    public void setBusinessOperation(BizResource businessOperation) {
        this.businessOperation = businessOperation;
    }

    public List<WFParameter> getParameters() {
        return parameters;
    }

    public void setParameters(List<WFParameter> parameters) {
        this.parameters = parameters;
    }

    public List<WFParameter> getParameters_input() {
        return parameters_input;
    }

    public void setParameters_input(List<WFParameter> parameters_input) {
        this.parameters_input = parameters_input;
    }

    public List<WFParameter> getParameters_out() {
        return parameters_out;
    }

    public void setParameters_out(List<WFParameter> parameters_out) {
        this.parameters_out = parameters_out;
    }

}
