package com.peldelia.workflow.model.definition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * isSuccess stays false until it is set, even when errorMassages is empty. The getter returns the
 * live list.
 */
public class WFValidateResponse implements Serializable {
	private static final long serialVersionUID = 3534230894528135984L;
	
	/** 流程属性验证,结果是否成功 */
	private boolean isSuccess = false;
	
	/** 相关流程参数的错误信息 */
	private List<String> errorMassages = new ArrayList<String>();
	
	/**
	 * @return the errorMassages
	 */
	public List<String> getErrorMassages() {
		return errorMassages;
	}
	/**
	 * @return the isSuccess
	 */
	public boolean isSuccess() {
		return isSuccess;
	}

	/**
	 * @param isSuccess the isSuccess to set
	 */
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

}
