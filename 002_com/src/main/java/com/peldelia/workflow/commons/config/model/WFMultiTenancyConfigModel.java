/*
 * Holds two Boolean switches, multiTenant and permissionEnabled, each null until its setter runs;
 * because they are wrappers, using a null one directly in a condition throws NullPointerException
 * on unboxing, so a reader needs a null check or Boolean.TRUE.equals.
 */
package com.peldelia.workflow.commons.config.model;

import com.allavan.common.config.mbean.IConfigModel;

public class WFMultiTenancyConfigModel implements IConfigModel {
	
    private static final long serialVersionUID = -285695276156455463L;
    
    private Boolean multiTenant;
    private Boolean permissionEnabled;

	public Boolean getMultiTenant() {
		return multiTenant;
	}

	public void setMultiTenant(Boolean multiTenant) {
		this.multiTenant = multiTenant;
	}

    public Boolean getPermissionEnabled() {
        return permissionEnabled;
    }

    public void setPermissionEnabled(Boolean permissionEnabled) {
        this.permissionEnabled = permissionEnabled;
    }
	

}
