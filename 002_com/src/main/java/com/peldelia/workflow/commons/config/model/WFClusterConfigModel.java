/*
 * Bundles six cluster and persistence settings, all held as Strings even where the names read like
 * switches or node counts. Nothing here parses, defaults or checks them, so each getter returns
 * null until its setter runs and then returns the text as stored.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFClusterConfigModel implements IConfigModel {
    private static final long serialVersionUID = 9216872231371136644L;
    /**
     * Kept as text, not boolean, so "true", "TRUE" and "yes" are all stored unchanged, and how
     * they are read depends on the code that parses them.
     */
    private String enable;
    /**
     * Cache limits are text too, so a value such as "-1" or "abc" is accepted here without any
     * range check.
     */
    private String inst_cache_max_nodes;
    private String agent_cache_max_nodes;
    private String auto_delete_processinst;
    private String always_persistent_processinst;
    private String always_persistent_activityinst;
    
    public String getAlways_persistent_activityinst() {
        return always_persistent_activityinst;
    }
    public void setAlways_persistent_activityinst(
            String always_persistent_activityinst) {
        this.always_persistent_activityinst = always_persistent_activityinst;
    }
    public String getAlways_persistent_processinst() {
        return always_persistent_processinst;
    }
    public void setAlways_persistent_processinst(
            String always_persistent_processinst) {
        this.always_persistent_processinst = always_persistent_processinst;
    }
    public String getAuto_delete_processinst() {
        return auto_delete_processinst;
    }
    public void setAuto_delete_processinst(String auto_delete_processinst) {
        this.auto_delete_processinst = auto_delete_processinst;
    }
    public String getEnable() {
        return enable;
    }
    public void setEnable(String enable) {
        this.enable = enable;
    }
    public String getAgent_cache_max_nodes() {
        return agent_cache_max_nodes;
    }
    public void setAgent_cache_max_nodes(String agent_cache_max_nodes) {
        this.agent_cache_max_nodes = agent_cache_max_nodes;
    }
    public String getInst_cache_max_nodes() {
        return inst_cache_max_nodes;
    }
    public void setInst_cache_max_nodes(String inst_cache_max_nodes) {
        this.inst_cache_max_nodes = inst_cache_max_nodes;
    }

}
