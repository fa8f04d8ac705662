/*
 * Plain holder for one WSDL-described call: the service, port and operation, the endpoint URL,
 * where the WSDL document lies, the invoke type, and input and output parameter lists. Nothing is
 * checked or defaulted, so every field, the lists included, is null until set.
 */
package com.peldelia.workflow.model.definition.wsdl;

import com.peldelia.workflow.model.definition.WFParameter;

import java.util.List;

/**
 * 参见 WebService
 * 
 */
public class WSDL {

    private String locationURL; // 应用程序绑定的侦听和服务端口的 URL 地址。

    private String operation; // WSDL 中定义的绑定操作的名称。

    private String wsdlLocation; // WSDL 文档的位置信息。

    private String port; // 端口名称

    private String service; // 服务名称。

    /**
     * Free-form string; this class does not restrict its values.
     */
    private String invokeType; // 调用类型

    private List<WFParameter> inputParameters;

    private List<WFParameter> outputParameters;

    /**
     * Unlike SOAPHeader and SOAPAttachment, this getter never creates a list, so callers must
     * handle null before adding.
     */
    public List<WFParameter> getInputParameters() {
        return inputParameters;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setInputParameters(List<WFParameter> inputParameters) {
        this.inputParameters = inputParameters;
    }

    public List<WFParameter> getOutputParameters() {
        return outputParameters;
    }

    public void setOutputParameters(List<WFParameter> outputParameters) {
        this.outputParameters = outputParameters;
    }

    public String getLocationURL() {
        return locationURL;
    }

    public void setLocationURL(String locationURL) {
        this.locationURL = locationURL;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getWsdlLocation() {
        return wsdlLocation;
    }

    public void setWsdlLocation(String wsdlLocation) {
        this.wsdlLocation = wsdlLocation;
    }

    public String getInvokeType() {
        return invokeType;
    }

    public void setInvokeType(String invokeType) {
        this.invokeType = invokeType;
    }

}
