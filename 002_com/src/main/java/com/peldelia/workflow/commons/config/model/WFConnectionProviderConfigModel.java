/*
 * Holds a single String conClass setting behind a getter and setter; it is null until set and is
 * not validated.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFConnectionProviderConfigModel implements IConfigModel {

    private String conClass;
    
    public String getConClass() {
        return conClass;
    }

    public void setConClass(String conClass) {
        this.conClass = conClass;
    }
    
}
