/*
 * Lists diagram states and finds one by its string ID.
 */
package com.allavan.workflow.web.taglib.image;

public abstract interface States
{
  public abstract State[] getStates();

  public abstract State getStateByID(String stateId);
}
