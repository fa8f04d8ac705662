/*
 * Serializable form bound to a process: its list of form fields, a reference form and a form type.
 */
package com.allavan.workflow.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程绑定的表单。
 * 
 */
public class WFForm extends WFUserObject {

    private static final long serialVersionUID = 4439990873349764979L;

    /**
     * Starts as an empty list, but setFormFields can replace it with null.
     */
    private List<WFFormField> formFields = new ArrayList<WFFormField>();

    private String referenceForm;
 
    private String formType;

    public List<WFFormField> getFormFields() {
        return formFields;
    }

    public void setFormFields(List<WFFormField> formFields) {
        this.formFields = formFields;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getReferenceForm() {
        return referenceForm;
    }

    public void setReferenceForm(String referenceForm) {
        this.referenceForm = referenceForm;
    }

}
