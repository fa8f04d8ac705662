/*
 * Gives a time-limit calculator the limit type, the current process instance, work item and
 * activity instance, and a calculator UUID.
 */
package com.peldelia.workflow.service.timer;

import com.allavan.workflow.data.WFActivityInst;
import com.allavan.workflow.data.WFProcessInst;
import com.allavan.workflow.data.WFWorkItem;

public interface TimeLimitContext {

    TimeLimitType getTimeLimitType();

    WFProcessInst getCurrentProcessInst();

    WFWorkItem getCurrentWFWorkItem();

    WFActivityInst getCurrentWFActivityInst();

    String getCalculatorUUID();

}
