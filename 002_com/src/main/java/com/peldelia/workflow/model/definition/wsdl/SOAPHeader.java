/*
 * Holds the input and output parameter lists for a SOAP header. Each getter creates and stores an
 * empty list on first read, so the result is never null and additions made through it are kept.
 */
package com.peldelia.workflow.model.definition.wsdl;

import com.peldelia.workflow.model.definition.WFParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 参见 WebService
 * 
 */
public class SOAPHeader {

    private List<WFParameter> inputParameter;

    private List<WFParameter> outputParameter;

    public List<WFParameter> getInputParameter() {

        if (inputParameter != null) {
            return inputParameter;
        }

        inputParameter = new ArrayList<WFParameter>();
        return inputParameter;
    }

    /**
     * Setting null resets the list, and the next read returns a fresh empty one.
     */
    public void setInputParameter(List<WFParameter> inputParameter) {
        this.inputParameter = inputParameter;
    }

    public List<WFParameter> getOutputParameter() {

        if (outputParameter != null) {
            return outputParameter;
        }

        outputParameter = new ArrayList<WFParameter>();
        return outputParameter;
    }

    public void setOutputParameter(List<WFParameter> outputParameter) {
        this.outputParameter = outputParameter;
    }
}
