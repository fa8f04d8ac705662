/*
 * Records that a participant (type, ID, name) holds a given permission type on a catalog, with an
 * update time. The long mappingID is the key, passed to the generic resource layer as a string.
 * Unlike the calendar records, the catalog accessors store a real catalogUUID.
 */
package com.peldelia.workflow.bizresource.manager.model;

import com.peldelia.bps.data.WFBizResourceObject;

public class WFBizCatalogPerm extends WFBizResourceObject {
    private static final long serialVersionUID = 7690529038451980439L;

    /**
     * This default key holds until setMappingID or setPKValue assigns a real value.
     */
    private long mappingID = -9223372036854775807L;

    /**
     * UUID for catalog
     */
    private String catalogUUID;

    /**
     * Permission Type
     */
    private String permissionType;

    /**
     * Parti Type
     */
    private String partiType;

    /**
     * Parti Name
     */
    private String partiName;

    /**
     * Parti ID
     */
    private String partiID;

    /**
     * Update Time
     */
    private String uptTime;

    public String getCatalogUUID() {
        return this.catalogUUID;
    }

    public String getPKValue() {
        return String.valueOf(getMappingID());
    }

    /**
     * The catalogUUID field set here is the same one that getCatalogUUID returns, so catalog
     * membership survives the generic resource interface.
     */
    public void setCatalogUUID(String catalogid) {
        this.catalogUUID = catalogid;
    }

    /**
     * Long.parseLong throws NumberFormatException for null or non-numeric text, so only decimal
     * strings such as "17" are accepted.
     */
    public void setPKValue(String pkvalue) {
        setMappingID(Long.parseLong(pkvalue));
    }

    public long getMappingID() {
        return this.mappingID;
    }

    public void setMappingID(long mappingID) {
        this.mappingID = mappingID;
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

    public String getPermissionType() {
        return this.permissionType;
    }

    public void setPermissionType(String permissionType) {
        this.permissionType = permissionType;
    }

    public String getUptTime() {
        return this.uptTime;
    }

    public void setUptTime(String uptTime) {
        this.uptTime = uptTime;
    }
}
