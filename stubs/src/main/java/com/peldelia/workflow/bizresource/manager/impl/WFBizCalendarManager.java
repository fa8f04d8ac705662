/* Stand-in for the BPS server: the business calendars of the catalogs, kept in the H2 table WFBizCalendar. */
package com.peldelia.workflow.bizresource.manager.impl;

import java.util.List;

import com.peldelia.bps.data.WFBizCalendar;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.api.IWFBizCalendarManager;
import com.peldelia.workflow.bizresource.manager.model.WFBizCalendardetail;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;
import com.peldelia.workflow.engine.common.EngineDB;

public class WFBizCalendarManager extends AbstractBizResourceManager<WFBizCalendar> implements IWFBizCalendarManager {

	public WFBizCalendarManager() {
		super("WFBizCalendar", "CALENDARUUID", "CALENDARNAME", WFBizCalendar.class);
	}

	public WFBizResponse saveBizCalendar(WFBizCalendar o) {
		return save(o);
	}

	/** Refused while a participant uses one of the calendars; otherwise they go with their participants' links. */
	public WFBizResponse deleteBizCalendarList(List<WFBizCalendar> list) {
		try {
			for (WFBizCalendar c : list) {
				if (EngineDB.queryLong("SELECT COUNT(*) FROM WFBizCaleParti WHERE CALENDARUUID=?", c.getCalendarUUID()) > 0) {
					return BizResourceStore.fail(WFBizResponse.MSG_DELWARN_ReferenceExist());
				}
			}
		} catch (Exception e) {
			return BizResourceStore.error(e);
		}
		return delete(list);
	}

	public WFBizResponse deleteBizCalendar(WFBizCalendar o) {
		return deleteBizCalendarList(java.util.Collections.singletonList(o));
	}

	public WFBizResponse expandBizCalendar(WFBizCalendar condition) {
		return expand(condition);
	}

	public WFBizResponse queryBizCalendar(WFBizCalendar condition, PageCond pageCond) {
		return query(condition, pageCond);
	}

	public WFBizResponse canInsert(WFBizCalendar o) {
		return super.canInsert(o);
	}

	/** WFBizCalendardetail names no calendar, month or day (the class has no properties): nothing can be looked up. */
	public WFBizResponse queryCalendarDetailsByMonth(WFBizCalendardetail condition) {
		return BizResourceStore.fail("The calendar detail names no calendar and no month");
	}

	/** WFBizCalendardetail carries no calendar, day or working time (the class has no properties): nothing to save. */
	public WFBizResponse saveCalendarDetail(WFBizCalendardetail condition) {
		return BizResourceStore.fail("The calendar detail carries no calendar, day or working time");
	}
}
