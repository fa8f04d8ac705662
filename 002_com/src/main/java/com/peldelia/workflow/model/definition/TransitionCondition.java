/*
 * Holds the condition on one transition: a type string that selects among simple, complex and
 * branch-rule conditions, a priority string, a description, and one object for each kind of
 * condition. All three condition objects are created up front, so they are never null unless a
 * setter replaces them. Many value accessors just forward to the simple or complex condition
 * object, so writes land in those nested objects. The owning Transition is given at construction
 * and reads this object when exporting.
 */
package com.peldelia.workflow.model.definition;

import com.peldelia.workflow.model.definition.biz.BizResource;
import com.peldelia.workflow.model.exp.BooleanExpression;

import java.io.Serializable;

public class TransitionCondition implements Serializable {

	private static final long serialVersionUID = 8509229789314099766L;
	
    /**
     * Separate from Transition's own isDefault flag; the exports in Transition read that flag, not
     * this one.
     */
    private boolean isDefault = true;
    /**
     * 流转条件类型 简单条件，复杂条件，分支规则条件
     */
    private String type;
    //优先级，影响同级的流转的处理顺序
    private String priority = "60";
    private String description = "";
    /**
     * The three condition objects exist side by side; only the type string says which one applies,
     * and setting values on one does not clear the others.
     */
    private SimpleCondition simpleCondition = new SimpleCondition();
    private ComplexCondition complexCondition = new ComplexCondition();
    private BranchRuleCondition branchRuleCondition = new BranchRuleCondition();
    
    private Transition transition = null;
    
    /**
     * The back reference may be null; within this class it is only read by getTransition.
     */
    public TransitionCondition(Transition transition){
    	this.transition = transition;
    }

    public String getDescription() {
        return description;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getLeftValue() {
        return getSimpleCondition().getLeftValue();
    }

    public String getLeftValueType() {
        return getSimpleCondition().getLeftValueType();
    }

    public String getOperator() {
        return getSimpleCondition().getOperator();
    }

    public String getPriority() {
        return priority;
    }

    public String getRightValue() {
        return getSimpleCondition().getRightValue();
    }

    public String getRightValueType() {
        return getSimpleCondition().getRightValueType();
    }

    public String getComplexExpressionValue() {
        return getComplexCondition().getComplexExpressionValue();
    }

    public boolean isSimpleExpression() {
        // Comparing against the literal means a null type yields false instead of throwing, so a
        // null type counts as neither simple, complex nor branch-rule.
        return "simpleCondition".equals(this.type);
    }

    public void setComplexExpressionValue(String complexExpressionValue) {
        getComplexCondition().setComplexExpressionValue(complexExpressionValue);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Writes into the current simple condition object, so a later setSimpleCondition replaces this
     * value along with the object.
     */
    public void setLeftValue(String leftValue) {
        this.simpleCondition.setLeftValue(leftValue);
    }

    public void setOperator(String operator) {
        this.simpleCondition.setOperator(operator);
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setRightValue(String rightValue) {
        this.simpleCondition.setRightValue(rightValue);
    }

    public void setRightValueType(String rightValueType) {
        this.simpleCondition.setRightValueType(rightValueType);
    }

    public BooleanExpression getComplexBooleanExp() {
        return complexCondition.getComplexBooleanExp();
    }

    public void setComplexBooleanExp(BooleanExpression complexBooleanExp) {
        complexCondition.setComplexBooleanExp(complexBooleanExp);
    }

	/**
	 * @return Returns the transition.
	 */
	public Transition getTransition() {
		return transition;
	}
	/**
	 * @param transition The transition to set.
	 */
	public void setTransition(Transition transition) {
		this.transition = transition;
	}
	public BizResource getLeftBizVariable() {
		return this.simpleCondition.getLeftBizVariable();
	}
	public BizResource getRightBizVariable() {
		return this.simpleCondition.getRightBizVariable();
	}
	public ComplexCondition getComplexCondition() {
		return complexCondition;
	}
	/**
	 * Passing null here makes the complex forwarding methods, such as getComplexExpressionValue,
	 * throw a NullPointerException.
	 */
	public void setComplexCondition(ComplexCondition complexCondition) {
		this.complexCondition = complexCondition;
	}
	
	public SimpleCondition getSimpleCondition() {
		return simpleCondition;
	}
	public void setSimpleCondition(SimpleCondition simpleCondition) {
		this.simpleCondition = simpleCondition;
	}
	public String getComplexExpressionType() {
		return this.complexCondition.getComplexExpressionType();
	}
	public void setComplexExpressionType(String complexExpressionType) {
		this.complexCondition.setComplexExpressionType(complexExpressionType);
	}

    /**
     * @return Returns the type.
     */
    public String getType() {
        return type;
    }

    /**
     * 流转条件类型 简单条件，复杂条件，分支规则条件
     * 
     * @param type
     *            The type to set.
     */
    public void setType(String type) {
        // The type tests in this class recognise "simpleCondition", "complexCondition" and
        // "branch-rule"; any other string makes all three tests return false.
        this.type = type;
    }
    /**
     * @return Returns the branchRuleCondition.
     */
    public BranchRuleCondition getBranchRuleCondition() {
        return branchRuleCondition;
    }
    /**
     * @param branchCondition
     *            The branchRuleCondition to set.
     */
    public void setBranchRuleCondition(BranchRuleCondition branchCondition) {
        this.branchRuleCondition = branchCondition;
    }
    
    public boolean isBranchRuleCondition() {
        return "branch-rule".equals(this.type);
    }

    public boolean isComplexCondition() {
        return "complexCondition".equals(this.type);
    }
}
