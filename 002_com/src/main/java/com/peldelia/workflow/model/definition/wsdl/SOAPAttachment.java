/*
 * Holds the input and output parameter lists of a SOAP attachment, each created empty on first
 * read so callers can add to it directly.
 */
package com.peldelia.workflow.model.definition.wsdl;

import com.peldelia.workflow.model.definition.WFParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 表示 SOAP 附件信息
 * 
 */
public class SOAPAttachment {

    /**
     * Package-private, so same-package code reading the field directly sees null before the getter
     * has run.
     */
    List<WFParameter> inputParameters;

    List<WFParameter> outputParameters;

    public List<WFParameter> getInputParameters() {
        if (inputParameters != null) {
            return inputParameters;
        }
        inputParameters = new ArrayList<WFParameter>();
        return inputParameters;
    }

    /**
     * Passing null makes the next getInputParameters call create a new empty list.
     */
    public void setInputParameter(List<WFParameter> inputParameters) {
        this.inputParameters = inputParameters;
    }

    public List<WFParameter> getOutputParameters() {
        if (outputParameters != null) {
            return outputParameters;
        }
        outputParameters = new ArrayList<WFParameter>();
        return outputParameters;
    }

    public void setOutputParameter(List<WFParameter> outputParameters) {
        this.outputParameters = outputParameters;
    }

}
