/*
 * Carries one Boolean permission flag; because it is a wrapper, an unset flag reads as null rather
 * than false, and unboxing it in a condition throws NullPointerException.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFComposerConfigModel implements IConfigModel {
    private static final long serialVersionUID = 2806434151345102507L;
    private Boolean permissionEnabled;

    public Boolean getPermissionEnabled() {
        return permissionEnabled;
    }

    public void setPermissionEnabled(final Boolean permissionEnabled) {
        this.permissionEnabled = permissionEnabled;
    }
    

}
