/*
 * Models a directed link between two activities, identified by their ids, with a display name, a
 * default flag, extension attributes and a TransitionCondition that points back to this
 * transition. It exports itself either as a WFConnector bean or as an SDO DataObject of type
 * WFConnector. Depending on the condition type, the export copies either the simple condition's
 * operands or the complex expression text. Both exports look up the two end activities in the
 * owning process to fill in their names.
 */
package com.peldelia.workflow.model.definition;

import com.allavan.workflow.data.WFConnector;
import com.peldelia.workflow.commons.utility.ToStringHelp;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataFactory;

import java.io.Serializable;
import java.util.HashMap;

public class Transition implements Serializable{
	private static final long serialVersionUID = -7450910828460789435L;
	/**
	 * Not read by getId, which builds the id from from and to instead.
	 */
	String id = "";//ID，对外按照联合id（from-to）
	String from = "";//出发点ID
	String to = "";//目标点ID
	String name = "";//名称
	HashMap<String, Object> extendAttribute;
	/**
	 * Created with this transition as its owner, so the condition can reach back to its
	 * transition.
	 */
	TransitionCondition transitionCondition = new TransitionCondition(this);
	boolean isDefault = true;
	
	/**
	 * Must be set, by the constructor or by setProcess, before either export method runs, because
	 * both look up activity names through it.
	 */
	WFProcess process = null;
	public WFProcess getProcess() {
		return process;
	}
	public void setProcess(WFProcess process){
		this.process = process;
	}
	public Transition(WFProcess process){
		this.process = process;
	}
	public Transition(){
		
	}
		
	public boolean isDefault() {
		return isDefault;
	}
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	@Override
	public String toString() {
	    String ret = "";
	    ret = ret + ToStringHelp.getFieldString("id", this.getId());
	    ret = ret + ToStringHelp.getFieldString("from", this.from);
	    ret = ret + ToStringHelp.getFieldString("to", this.to);
	    ret = ret + ToStringHelp.getFieldString("name", this.name);
	    return ret;
	}
	public String getFrom() {
		return from;
	}
	public String getId() {
	
		// For example, from "a1" and to "a2" give "a1-a2"; with both empty the result is "-".
		return from+"-"+to;
	}
	public String getName() {
		return name;
	}
	public String getTo() {
		return to;
	}
	public TransitionCondition getTransitionCondition() {
		return transitionCondition;
	}
	public HashMap<String, Object> getExtendAttribute() {
		if (this.extendAttribute != null) {
			return this.extendAttribute;
		}
		this.extendAttribute = new HashMap<String, Object>();
		return this.extendAttribute;
	}
	public void setFrom(String from) {
		this.from = from;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setTo(String to) {
		this.to = to;
	}
	/**
	 * 导出
	 * @return WFConnector
	 */
	public WFConnector getUserObject(){
		WFConnector transition = new WFConnector();
		transition.setSrcActID(from);
		transition.setDestActID(to);
		transition.setDisplayName(name);
		transition.setDefault(isDefault);
		transition.setPriority(transitionCondition.getPriority());
		transition.setSimpleExpression(transitionCondition.isSimpleExpression());
		// Only a type of "simpleCondition" selects the simple branch; every other type, including
		// "branch-rule" and a null type, exports the complex expression.
		if(transition.isSimpleExpression()){
			transition.setLeftValue(transitionCondition.getSimpleCondition().getLeftValue());
			transition.setOperator(transitionCondition.getSimpleCondition().getOperator());
			transition.setRightValue(transitionCondition.getSimpleCondition().getRightValue());
			transition.setRightValueType(transitionCondition.getSimpleCondition().getRightValueType());
		}else{
			transition.setComplexExpression(transitionCondition.getComplexCondition().getComplexExpressionValue());
		}
		// Both end ids are looked up in the owning process to add the activities' display names.
		transition.setSrcActName(this.process.findActivity(from).getName());
		transition.setDestActName(this.process.findActivity(to).getName());
		return transition;
	}
	
	public DataObject getDataObject(){
		DataObject transition = DataFactory.INSTANCE.create("com.allavan.workflow.data","WFConnector");
		transition.setString("srcActID", from);
		transition.setString("destActID", to);
		transition.setString("displayName", name);
		transition.setBoolean("isDefault", isDefault);
		// The priority string is parsed as an int here, so a non-numeric priority makes this
		// method throw NumberFormatException, while getUserObject passes the string on unparsed.
		transition.setInt("priority", Integer.parseInt(transitionCondition.getPriority()));
		boolean simpleExpression = transitionCondition.isSimpleExpression();
		transition.setBoolean("simpleExpression", simpleExpression);
		if(simpleExpression){
			transition.setString("leftValue", transitionCondition.getSimpleCondition().getLeftValue());
			transition.setString("operator", transitionCondition.getSimpleCondition().getOperator());
			transition.setString("rightValue", transitionCondition.getSimpleCondition().getRightValue());
			transition.setString("rightValueType", transitionCondition.getSimpleCondition().getRightValueType());
		}else{
			transition.setString("complexExpression", transitionCondition.getComplexCondition().getComplexExpressionValue());
		}
		transition.setString("srcActName", this.process.findActivity(from).getName());
		transition.setString("destActName", this.process.findActivity(to).getName());
		return transition;
		
	}
	
}
