/*
 * Declares calendar management, where each operation takes a WFBizCalendar or WFBizCalendardetail,
 * as data or as a query condition, and returns a WFBizResponse. Calendars can be saved, deleted
 * one at a time or as a list, expanded, paged through with a PageCond, and checked with canInsert
 * before insertion. Detail rows are queried one month at a time and saved singly.
 */
package com.peldelia.workflow.bizresource.manager.api;

import com.peldelia.bps.data.WFBizCalendar;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.bizresource.manager.model.WFBizCalendardetail;
import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

import java.util.List;

/**
 * Every method, canInsert included, answers through WFBizResponse instead of a plain value or
 * boolean, so callers must unpack the response to learn the outcome or read the returned objects.
 */
public interface IWFBizCalendarManager {
    /*说明：该常量表名应与BizCalendardetail的mapping中表名一致。*/
    public static final String TABLE_NAME = "WFBIZ_CALENDAR_DETAIL";

    /**
     * 该方法用于新增或修改wFBizCalendar对象
     *
     * @param WFBizCalendarObject
     * @return IWFResponse ：返回WFBizCalendar对象
     */
    public WFBizResponse saveBizCalendar(WFBizCalendar WFBizCalendarObject);

    /**
     * 该方法用于删除WFBizCalendar 对象集
     *
     * @param WFBizCalendarList
     * @return
     */
    public WFBizResponse deleteBizCalendarList(List<WFBizCalendar> WFBizCalendarList);

    /**
     * 该方法用于删除wFBizCalendar对象
     *
     * @param WFBizCalendarObject
     * @return
     */
    public WFBizResponse deleteBizCalendar(WFBizCalendar WFBizCalendarObject);

    /**
     * 该方法用于获取wFBizCalendar对象
     *
     * @param condition
     * @return IWFResponse：返回所对应的WFBizCalendar对象
     */
    public WFBizResponse expandBizCalendar(WFBizCalendar condition);

    /**
     * 根据条件获取WFBizCalendar对象集
     *
     * @param condition,pageCond
     * @return
     */
    public WFBizResponse queryBizCalendar(WFBizCalendar condition, PageCond pageCond);

    /**
     * 该方法用于判断要新增的是否已经存在WFBizCalendar对象
     *
     * @return
     */
    public WFBizResponse canInsert(WFBizCalendar wFBizCalendarObject);

    /**
     * 该方法用于按月份查询所对应的WFBizCalendardetail对象集
     *
     * @param condition
     * @return
     */
    public WFBizResponse queryCalendarDetailsByMonth(WFBizCalendardetail condition);

    /**
     * 该方法用于新增或修改WFBizCalendarDetail对象
     *
     * @param condition
     * @return
     */
    public WFBizResponse saveCalendarDetail(WFBizCalendardetail condition);

}
