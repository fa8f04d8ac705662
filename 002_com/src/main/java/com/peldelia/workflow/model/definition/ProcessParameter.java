package com.peldelia.workflow.model.definition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessParameter implements Serializable {
	private static final long serialVersionUID = 1838229017142452606L;
	
	protected List<WFParameter> parameters;

	/**
	 * Gets the value of the parameters property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <p>
	 * getParameters().add(newItem);
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link WFParameter }
	 * 
	 */
	public List<WFParameter> getParameters() {
		// The list is created on first access so that items added through the returned reference
		// are kept. The input and output getters below do not create it.
		if (parameters != null) {
			return this.parameters;
		}
		this.parameters = new ArrayList<WFParameter>();
		return this.parameters;
	}
	
	/**
	 * 获取流程定义对于的输入参数
	 * @return ArrayList<WFParameter>
	 */
	public List<WFParameter> getInputParameters(){
	    List<WFParameter> inParameters = new ArrayList<WFParameter>();
	    // Results go into a fresh list, so editing it does not change this object. A null list
	    // gives an empty result, and every parameter needs a non-null mode or the equals call
	    // throws.
	    if(parameters == null){
	        return inParameters;
	    }
	    for (WFParameter parameter : parameters) {
	        // 输入参数，权限为parameter
            if(parameter.getMode().equals("parameter")){
                inParameters.add(parameter);
            }
        }
	    return inParameters;
	}
	/**
	 * 获取流程定义对于的输出参数
	 * @return ArrayList<WFParameter>
	 */
	public List<WFParameter> getOutputParameters(){
	    List<WFParameter> outParameters = new ArrayList<WFParameter>(1);
	    if(parameters == null){
	        return outParameters;
	    }
        for (WFParameter parameter : parameters) {
            // 输出参数 内部变量 权限均为result
            if(parameter.getMode().equals("result")){
                outParameters.add(parameter);
            }
        }
        return outParameters;
	}
}
