/*
 * Serializable expression contract exposing only its source text.
 */
package com.peldelia.workflow.model.exp;

import java.io.Serializable;

public interface Expression extends Serializable {
	public String getSource();
}
