/*
 * Maps the record_opt group of the first configuration module to and from a WFAuditLogConfigModel
 * holding three string settings: activity, workItem and query. toModel reads them into a fresh
 * model, and toModule writes the same three keys back, so reading a model and then writing it
 * leaves the module's values the same. toLoad and toUnload do nothing, so this handler never
 * pushes these values into a runtime configuration.
 */
package com.peldelia.workflow.commons.config.handler;

import com.allavan.common.config.mbean.AbstractConfigurationHandler;
import com.allavan.infra.config.Configuration;
import com.allavan.infra.config.Configuration.Group;
import com.allavan.infra.config.Configuration.Module;
import com.peldelia.workflow.commons.config.model.WFAuditLogConfigModel;

public class WFAuditLogConfigurationHandler extends
        AbstractConfigurationHandler<WFAuditLogConfigModel> {

    /**
     * <code>WFAuditLogConfigurationHandler</code>
     * @param configs
     */
    public WFAuditLogConfigurationHandler(Configuration[] configs) {
        super(configs);
    }

    /**
     * <code>WFAuditLogConfigurationHandler</code>
     * @param fileLoactions
     */
    public WFAuditLogConfigurationHandler(String[] fileLoactions) {
        super(fileLoactions);
    }

    /**
     * Empty on purpose: the audit options are only mapped between module and model, and nothing is
     * applied on load.
     */
    public void toLoad(WFAuditLogConfigModel model) {
        
    }

    @Override
    public WFAuditLogConfigModel toModel(Module[] module) {
        WFAuditLogConfigModel configModel = new WFAuditLogConfigModel();
        // A null or empty module array yields a model whose fields were never set.
        if(module != null && module.length>0){
            Group group = module[0].getGroup("record_opt");
            configModel.setActivity(group.getConfigValue("activity"));
            configModel.setWorkItem(group.getConfigValue("workItem"));
            configModel.setQuery(group.getConfigValue("query"));
        }
        return configModel;
    }

    public void toModule(WFAuditLogConfigModel model, Module[] module) {
        if(model != null && module != null && module.length>0){
            module[0].setValue("record_opt", "activity",model.getActivity());
            module[0].setValue("record_opt", "workItem", model.getWorkItem());
            module[0].setValue("record_opt", "query", model.getQuery());
        }
    }

    public void toUnload() {
        
    }

}
