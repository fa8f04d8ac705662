/*
 * Describes a form of a workflow definition: its type (one of the IForm constants, bpsform by
 * default), a reference to a default form and an ordered list of FormField entries. getUserObject
 * turns it into a WFForm and converts each field in turn.
 */
package com.peldelia.workflow.model.definition;

import com.allavan.workflow.data.WFForm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 表单。
 */
public class Form implements IForm {
	private static final long serialVersionUID = 206288012294527705L;
	
	private List<FormField> formFields = new ArrayList<>();//数据成员表单字段 的集合

	private String referenceForm;//缺省表单的引用。
	/**
	 * 表单类型。BPS表单或者BFS表单。
	 */
	private String formType=FORM_TYPE_BPS;
	/**
	 * default constructor.
	 */
	public Form() {		
	}

	public Form(String formType){
		this.formType=formType;
	}

	public String getFormType() {
		return formType;
	}

	public void setFormType(String formType) {
		this.formType = formType;
	}

	/**
	 * @return FormField 的集合
	 */
	public List<FormField> getFormFields() {
		return formFields;
	}

	/**
	 * FormField 的集合
	 * @param list
	 */
	public void setFormFields(List<FormField> list) {
		formFields = list;
	}

	/**
	 *	缺省表单的引用
	 */
	public String getReferenceForm() {
		return referenceForm;
	}

	public void setReferenceForm(String referenceForm) {
		this.referenceForm = referenceForm;
	}

	
	/**
	 * Copies type and reference, then appends each field's own user object to the new WFForm's
	 * list in list order; the field list must not be null, because the iterator call would throw.
	 */
	public WFForm getUserObject() {
		WFForm form=new WFForm();
		form.setFormType(formType);
		form.setReferenceForm(referenceForm);
		Iterator iter=formFields.iterator();
		while(iter.hasNext()){
			FormField element=(FormField)iter.next();
			form.getFormFields().add(element.getUserObject());
		}
		return form;
	}
	
}
