/*
 * Maps the OM service settings between configuration modules and a WFOmserviceConfigModel, reading
 * one key from each of four sections: the class of permission_provider and omservice_provider,
 * maxnodes of ommodel and max_tier of fetch_leaf_participant. Values are copied as raw strings in
 * both directions, and nothing is applied to the runtime.
 */
package com.peldelia.workflow.commons.config.handler;

import com.allavan.common.config.mbean.AbstractConfigurationHandler;
import com.allavan.infra.config.Configuration;
import com.peldelia.workflow.commons.config.model.WFOmserviceConfigModel;

public class WFOMServiceConfigurationHandler extends AbstractConfigurationHandler<WFOmserviceConfigModel>{
	
	public WFOMServiceConfigurationHandler(Configuration[] configs) {
		super(configs);
	}

	public WFOMServiceConfigurationHandler(String[] fileLoactions) {
		super(fileLoactions);
	}

	@Override
	public WFOmserviceConfigModel toModel(Configuration.Module[] module) {
		WFOmserviceConfigModel configModel = new WFOmserviceConfigModel();
		// No blank check is made here, so the model receives whatever getConfigValue returns for a
		// missing key.
		if (module != null && module.length > 0) {
			configModel.setPermissionServiceProvider(module[0].getConfigValue("permission_provider", "class"));
			configModel.setOmServiceProvider(module[0].getConfigValue("omservice_provider", "class"));
			configModel.setMaxnodes(module[0].getConfigValue("ommodel", "maxnodes"));
			configModel.setMax_tier(module[0].getConfigValue("fetch_leaf_participant", "max_tier"));
		}
		return configModel;
	}

	/**
	 * Writes to the same section and key pairs that toModel reads, only for a non-null model and a
	 * non-empty module array.
	 */
	public void toModule(WFOmserviceConfigModel model, Configuration.Module[] module) {
		if (model != null && module != null && module.length > 0) {
			module[0].setValue("permission_provider", "class", model.getPermissionServiceProvider());
			module[0].setValue("omservice_provider", "class", model.getOmServiceProvider());
			module[0].setValue("ommodel", "maxnodes", model.getMaxnodes());
			module[0].setValue("fetch_leaf_participant", "max_tier", model.getMax_tier());
		}
	}

	/**
	 * Loading does nothing, so the values are kept only in the model.
	 */
	public void toLoad(WFOmserviceConfigModel omModel) {
	}

	public void toUnload() {
	}

}
