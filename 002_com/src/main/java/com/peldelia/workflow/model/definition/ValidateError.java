/*
 * Records one validation problem found in a definition: an id, a free-text type, a description and
 * whether it is an error or a warning, with error as the default level.
 */
package com.peldelia.workflow.model.definition;

import java.io.Serializable;

public class ValidateError implements Serializable {

	public enum ProblemType{
		ERROR,WARNING;
	}

	private static final long serialVersionUID = -3370514966240078875L;

	private String ID = "";

	private String errorDescription = "";

	private String type = "";

	private ProblemType problemType = ProblemType.ERROR;
	
	public ValidateError() {

	}

	public ValidateError(ProblemType problemType) {
		this.problemType = problemType;
	}

	public String toString() {
		String ret = "ID=" + ID;
		ret += "   " + "ErrorType=" + type;
		ret += "   " + "Error Descrition=" + errorDescription;
		ret += "   " + "ProblemType=" + problemType;
		return ret;
	}

	/**
	 * @return Returns the errorDescription.
	 */
	public String getErrorDescription() {
		return errorDescription;
	}

	/**
	 * @return Returns the ID.
	 */
	public String getID() {
		return ID;
	}

	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param errorDescription
	 *            The errorDescription to set.
	 */
	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	/**
	 * @param id
	 *            The ID to set.
	 */
	public void setID(String id) {
		ID = id;
	}

	/**
	 * @param type
	 *            The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public ProblemType getProblemType() {
		return problemType;
	}

	public void setProblemType(ProblemType problemType) {
		this.problemType = problemType;
	}

	/**
	 * Builds an ERROR-level problem, because the no-argument constructor keeps the default problem
	 * type; use setProblemType or the other constructor to make a warning.
	 */
	public static ValidateError createValidateError(String id, String type,
			String description) {
		ValidateError validateError = new ValidateError();
		validateError.setID(id);
		validateError.setType(type);
		validateError.setErrorDescription(description);
		return validateError;
	}

	/**
	 * Two ValidateError objects are compared by their toString text, which joins ID, type,
	 * description and problem type, so all four must match for a true result.
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else {
			if (obj instanceof ValidateError) {
				ValidateError ve = (ValidateError) obj;
				if (!this.toString().equals(ve.toString())) {
					return false;
				}
			}
		}
		return true;
	}
}
