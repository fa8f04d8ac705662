/*
 * Declares no fields beyond serialVersionUID, so instances carry no state of their own.
 */
package com.peldelia.workflow.bizresource.manager.model;

import java.io.Serializable;

/**
 * 业务日历的明细(表WFBIZ_CALENDAR_DETAIL)，作IWFBizCalendarManager的查询与保存条件
 */
public class WFBizCalendardetail implements Serializable {

	private static final long serialVersionUID = -1520458470284719650L;
}
