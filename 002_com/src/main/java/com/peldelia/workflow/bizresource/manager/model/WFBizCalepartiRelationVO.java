/*
 * Holds one record linking a participant (type, ID, name) to a calendar (calendarUUID, caleType)
 * along with its update time, as a WFBizResourceObject. Its long particaleUUID is the primary key,
 * which the generic layer reads and writes as text through getPKValue and setPKValue.
 */
package com.peldelia.workflow.bizresource.manager.model;

import com.peldelia.bps.data.WFBizResourceObject;

public class WFBizCalepartiRelationVO extends WFBizResourceObject {
    private static final long serialVersionUID = -9064200656668895887L;

    /**
     * This default key stays until setParticaleUUID or setPKValue replaces it, and getPKValue
     * renders it as its decimal digits.
     */
    private long particaleUUID = -9223372036854775807L;

    /**
     * 参与者类型
     */
    private String partiType;

    /**
     * 参与者ID
     */
    private String partiID;

    /**
     * 参与者名称
     */
    private String partiName;

    private String calendarUUID;

    /**
     * 日历类型
     */
    private String caleType;

    /**
     * 更新时间
     */
    private String uptTime;

    public String getCaleType() {
        return this.caleType;
    }

    public void setCaleType(String caleType) {
        this.caleType = caleType;
    }

    public long getParticaleUUID() {
        return this.particaleUUID;
    }

    public void setParticaleUUID(long particaleUUID) {
        this.particaleUUID = particaleUUID;
    }

    public String getPartiID() {
        return this.partiID;
    }

    public void setPartiID(String partiID) {
        this.partiID = partiID;
    }

    public String getPartiName() {
        return this.partiName;
    }

    public void setPartiName(String partiName) {
        this.partiName = partiName;
    }

    public String getPartiType() {
        return this.partiType;
    }

    public void setPartiType(String partiType) {
        this.partiType = partiType;
    }

    public String getUptTime() {
        return this.uptTime;
    }

    public void setUptTime(String uptTime) {
        this.uptTime = uptTime;
    }

    /**
     * The record has no catalog, so this always returns null and setCatalogUUID discards its
     * argument.
     */
    public String getCatalogUUID() {
        return null;
    }

    public String getPKValue() {
        return String.valueOf(getParticaleUUID());
    }

    public void setCatalogUUID(String catalogid) {
    }

    /**
     * Long.parseLong throws NumberFormatException for null, empty or non-numeric text, so only
     * plain decimal keys such as "42" are accepted; a key written by getPKValue reads back
     * unchanged.
     */
    public void setPKValue(String pkvalue) {
        setParticaleUUID(Long.parseLong(pkvalue));
    }

    public String getCalendarUUID() {
        return this.calendarUUID;
    }

    public void setCalendarUUID(String calendarUUID) {
        this.calendarUUID = calendarUUID;
    }
}
