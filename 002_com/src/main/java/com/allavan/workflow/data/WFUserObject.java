/*
 * Empty abstract base that makes its subclasses, the workflow data beans, Serializable.
 */
package com.allavan.workflow.data;

import java.io.Serializable;

public abstract class WFUserObject implements Serializable {
	
	
}
