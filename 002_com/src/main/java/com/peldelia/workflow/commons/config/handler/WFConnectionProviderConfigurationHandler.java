/*
 * Maps a single setting, the class key of the connection_provider group in the first module, to
 * and from the conClass field of a WFConnectionProviderConfigModel. toModel reads it and toModule
 * writes it back. toLoad and toUnload are empty, so the class name is only carried in the model
 * and is not applied here.
 */
package com.peldelia.workflow.commons.config.handler;

import com.allavan.common.config.mbean.AbstractConfigurationHandler;
import com.allavan.infra.config.Configuration;
import com.allavan.infra.config.Configuration.Group;
import com.allavan.infra.config.Configuration.Module;
import com.peldelia.workflow.commons.config.model.WFConnectionProviderConfigModel;

public class WFConnectionProviderConfigurationHandler extends
        AbstractConfigurationHandler<WFConnectionProviderConfigModel> {

    /**
     * <code>WFConnectionProviderConfigurationHandler</code>
     * @param configs
     */
    public WFConnectionProviderConfigurationHandler(Configuration[] configs) {
        super(configs);
    }

    /**
     * <code>WFConnectionProviderConfigurationHandler</code>
     * @param fileLoactions
     */
    public WFConnectionProviderConfigurationHandler(String[] fileLoactions) {
        super(fileLoactions);
    }

    public void toLoad(WFConnectionProviderConfigModel model) {

        
    }

    @Override
    public WFConnectionProviderConfigModel toModel(Module[] module) {
        WFConnectionProviderConfigModel configModel = new WFConnectionProviderConfigModel();
        // For a null or empty module array, the returned model has no class name set.
        if(module != null && module.length>0){
            Group gpr1 = module[0].getGroup("connection_provider");
            configModel.setConClass(gpr1.getConfigValue("class"));
        }
        return configModel;
    }

    public void toModule(WFConnectionProviderConfigModel model, Module[] module) {
        // Skips writing when the model is null or there is no module to hold the value.
        if(model != null && module != null && module.length>0){
            module[0].setValue("connection_provider", "class",model.getConClass());
        }
        
    }

    public void toUnload() {
        
    }

}
