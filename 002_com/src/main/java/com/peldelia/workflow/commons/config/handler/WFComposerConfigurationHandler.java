/*
 * Maps the catalog permission flag between the catalog_cfg group of the first module and a
 * WFComposerConfigModel, then applies it to the cluster configuration. The flag is held as a
 * nullable Boolean. toModel leaves it unset for a blank value, toModule stores an unset flag as an
 * empty string, and toLoad treats an unset flag as false.
 */
package com.peldelia.workflow.commons.config.handler;

import com.allavan.common.config.mbean.AbstractConfigurationHandler;
import com.allavan.infra.config.Configuration;
import com.allavan.infra.config.Configuration.Module;
import com.allavan.system.utility.StringUtil;
import com.peldelia.workflow.commons.config.WFClusterConfiguration;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;
import com.peldelia.workflow.commons.config.model.WFComposerConfigModel;

public class WFComposerConfigurationHandler extends
        AbstractConfigurationHandler<WFComposerConfigModel> {

	public WFComposerConfigurationHandler(String[] fileLoactions) {
		super(fileLoactions);
	}
    public WFComposerConfigurationHandler(Configuration[] configs) {
        super(configs);
    }
    /*
    
    <workflow>
        <catalog_cfg>
    
            <permission_enable></permission_enable>                   
        </catalog_cfg>
    </workflow>
    
    
    */
	@Override
	public WFComposerConfigModel toModel(Module[] modules) {
		WFComposerConfigModel model = new WFComposerConfigModel();
		// Only module[0] is read, so the caller must pass at least one module.
		String permissionEnabled = modules[0].getConfigValue("catalog_cfg", "permission_enable");
		if(StringUtil.isNotNullAndBlank(permissionEnabled)){
		    try {
                // Boolean.valueOf yields true only for "true" in any letter case; values such as
                // "yes" or "1" become false rather than an error.
                model.setPermissionEnabled(Boolean.valueOf(permissionEnabled));
            } catch (Throwable t) {
                
            }
		}
		return model;
	}

	public void toModule(WFComposerConfigModel model, Module[] modules) {
		if(model != null){
		    // Writing "" for an unset flag lets toModel read it back as unset on the next round
		    // trip.
		    if(model.getPermissionEnabled() == null){
		    	modules[0].setValue("catalog_cfg", "permission_enable", "");
		    }else{
		    	modules[0].setValue("catalog_cfg", "permission_enable", model.getPermissionEnabled().toString());
		    }
		}
	}

	public void toLoad(WFComposerConfigModel model) {
		if(model != null){
    		boolean bool = false;
    		if(model.getPermissionEnabled() != null){
    		    bool = model.getPermissionEnabled();
    		}
    		WFClusterConfiguration configuration = WFConfigurationHelper.retrieveWFConfiguration().getClusterConfig();
    		if( configuration != null ){   
    		    configuration.setBPSCatalogPermission(bool);
    		}
    	}
	}

	public void toUnload() {
		
	}
}
