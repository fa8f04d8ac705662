/*
 * Maps the wfcache group of the first configuration module to and from a WFClusterConfigModel that
 * carries six string settings for caching and persistence. toModel reads all six and supplies
 * "true" for auto_delete_processinst when that value is missing or blank; toModule writes all six
 * back under the same keys. toLoad applies only the two always_persistent values, copying them
 * into the shared WFConfiguration that WFConfigurationHelper returns. The enable, node-limit and
 * auto-delete settings are stored in the model but not applied here.
 */
package com.peldelia.workflow.commons.config.handler;

import com.allavan.common.config.mbean.AbstractConfigurationHandler;
import com.allavan.infra.config.Configuration;
import com.allavan.infra.config.Configuration.Group;
import com.allavan.infra.config.Configuration.Module;
import com.peldelia.workflow.commons.config.WFConfiguration;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;
import com.peldelia.workflow.commons.config.model.WFClusterConfigModel;
import com.peldelia.workflow.commons.utility.StringUtil;

public class WFClusterConfigurationHandler extends
        AbstractConfigurationHandler<WFClusterConfigModel> {

    /**
     * <code>WFClusterConfigurationHandler</code>
     * @param configs
     */
    public WFClusterConfigurationHandler(Configuration[] configs) {
        super(configs);
    }

    /**
     * <code>WFClusterConfigurationHandler</code>
     * @param fileLoactions
     */
    public WFClusterConfigurationHandler(String[] fileLoactions) {
        super(fileLoactions);
    }

    /**
     * Pushes the process and activity persistence flags into the shared configuration; if no
     * configuration is available yet, the values are dropped without error.
     */
    public void toLoad(WFClusterConfigModel model) {
        String alwaysPersistentProcessInst = model.getAlways_persistent_processinst();
        String alwaysPersistentActivityInst = model.getAlways_persistent_activityinst();
        WFConfiguration config = WFConfigurationHelper.retrieveWFConfiguration();
        if(null != config){
	        WFConfigurationHelper.retrieveWFConfiguration().setAlwaysPersistentProcessInst(alwaysPersistentProcessInst);
	        WFConfigurationHelper.retrieveWFConfiguration().setAlwaysPersistentActivityInst(alwaysPersistentActivityInst);
        }
    }

    @Override
    public WFClusterConfigModel toModel(Module[] module) {
        WFClusterConfigModel configModel = new WFClusterConfigModel();
        // With no modules, every field of the returned model stays unset, and
        // auto_delete_processinst gets no default on this path.
        if(module != null && module.length>0){
            Group gpr1 = module[0].getGroup("wfcache");
            configModel.setEnable(gpr1.getConfigValue("enable"));
            configModel.setInst_cache_max_nodes(gpr1.getConfigValue("inst_cache_max_nodes"));
            configModel.setAgent_cache_max_nodes(gpr1.getConfigValue("agent_cache_max_nodes"));
            // For example, an empty or whitespace-only auto_delete_processinst becomes "true",
            // while "false" passes through unchanged. The default is applied only when reading, so
            // a later toModule writes "true" into the module.
            String s = gpr1.getConfigValue("auto_delete_processinst");
        	if(StringUtil.isNullOrBlank(s))
            	s = "true";
            configModel.setAuto_delete_processinst(s);
            configModel.setAlways_persistent_processinst(gpr1.getConfigValue("always_persistent_processinst"));
            configModel.setAlways_persistent_activityinst(gpr1.getConfigValue("always_persistent_activityinst"));
        }
        return configModel;
    }

    /**
     * Writes nothing unless the model is non-null and at least one module exists; only module[0]
     * is changed.
     */
    public void toModule(WFClusterConfigModel model, Module[] module) {
        if(model != null && module != null && module.length>0){
            module[0].setValue("wfcache", "enable",model.getEnable());
            module[0].setValue("wfcache", "inst_cache_max_nodes",model.getInst_cache_max_nodes());
            module[0].setValue("wfcache", "agent_cache_max_nodes",model.getAgent_cache_max_nodes());
            module[0].setValue("wfcache", "auto_delete_processinst",model.getAuto_delete_processinst());
            module[0].setValue("wfcache", "always_persistent_processinst",model.getAlways_persistent_processinst());
            module[0].setValue("wfcache", "always_persistent_activityinst",model.getAlways_persistent_activityinst());
        }
    }

    public void toUnload() {
        
    }

}
