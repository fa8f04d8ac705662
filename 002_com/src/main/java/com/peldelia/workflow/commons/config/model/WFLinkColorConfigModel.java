/*
 * Holds four String settings for link display: three colors for runtime, finished and unstarted
 * links, plus a thickness value. Nothing here checks the color format or that the thickness is
 * numeric; each getter hands back exactly what its setter stored, or null.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFLinkColorConfigModel implements IConfigModel {

    private static final long serialVersionUID = 3870943455894210211L;
    private String runtime_color;
    private String finished_color;
    private String unstart_color;
    /**
     * Typed as String, so a numeric thickness must be parsed by whoever reads it, and text such as
     * "thick" is accepted unchanged.
     */
    private String thickness_degree;

    public String getFinished_color() {
        return finished_color;
    }

    public void setFinished_color(String finished_color) {
        this.finished_color = finished_color;
    }

    public String getRuntime_color() {
        return runtime_color;
    }

    public void setRuntime_color(String runtime_color) {
        this.runtime_color = runtime_color;
    }

    public String getThickness_degree() {
        return thickness_degree;
    }

    public void setThickness_degree(String thickness_degree) {
        this.thickness_degree = thickness_degree;
    }

    public String getUnstart_color() {
        return unstart_color;
    }

    public void setUnstart_color(String unstart_color) {
        this.unstart_color = unstart_color;
    }

}
