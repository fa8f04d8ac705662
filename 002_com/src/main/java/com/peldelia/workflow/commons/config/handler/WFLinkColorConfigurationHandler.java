/*
 * Carries the link drawing settings between the wfcache group of the first module and a
 * WFLinkColorConfigModel: three colours for running, finished and not-yet-started links, plus a
 * thickness degree. toModel copies each value only when it is not blank, toModule writes all four
 * back, and toLoad copies them into the cluster part of the shared WFConfiguration. The cluster
 * handler also uses the wfcache group, so both handlers read and write different keys of the same
 * group.
 */
package com.peldelia.workflow.commons.config.handler;

import com.allavan.common.config.mbean.AbstractConfigurationHandler;
import com.allavan.infra.config.Configuration;
import com.allavan.infra.config.Configuration.Module;
import com.allavan.system.utility.StringUtil;
import com.peldelia.workflow.commons.config.WFClusterConfiguration;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;
import com.peldelia.workflow.commons.config.model.WFLinkColorConfigModel;

public class WFLinkColorConfigurationHandler extends
		AbstractConfigurationHandler<WFLinkColorConfigModel> {

	/**
	 * <code>WFLinkColorConfigurationHandler</code>
	 * 
	 * @param configs
	 */
	public WFLinkColorConfigurationHandler(Configuration[] configs) {
		super(configs);
	}

	/**
	 * <code>WFLinkColorConfigurationHandler</code>
	 * 
	 * @param fileLoactions
	 */
	public WFLinkColorConfigurationHandler(String[] fileLoactions) {
		super(fileLoactions);
	}

	
    /**
     * A null model changes nothing. Otherwise all four values are copied even when null, and they
     * are silently dropped if no cluster configuration exists.
     */
    public void toLoad(WFLinkColorConfigModel model) {
        if(model!=null){
            String runtimeColor = model.getRuntime_color();
            String finishedColor = model.getFinished_color();
            String unstartColor = model.getUnstart_color();
            String thicknessDegree = model.getThickness_degree();
            WFClusterConfiguration configuration = WFConfigurationHelper
                    .retrieveWFConfiguration().getClusterConfig();
            if (configuration != null) {
              configuration.setRuntimeColor(runtimeColor);
              configuration.setFinishedColor(finishedColor);
              configuration.setUnstartColor(unstartColor);
              configuration.setThicknessDegree(thicknessDegree);
            }
        }
    }

	@Override
	public WFLinkColorConfigModel toModel(Module[] modules) {
		WFLinkColorConfigModel configModel = new WFLinkColorConfigModel();
		// Only module[0] is read, so at least one module is required.
		String runtimeColor = modules[0].getConfigValue("wfcache", "runtime_color");
		String finishedColor = modules[0].getConfigValue("wfcache", "finished_color");
		String unstartColor = modules[0].getConfigValue("wfcache", "unstart_color");
		String thicknessDegree = modules[0].getConfigValue("wfcache", "thickness_degree");
		
		try {
            // Blank values are skipped, so the model keeps the value it was constructed with; for
            // example, a blank unstart_color leaves that field as the model created it.
            if (StringUtil.isNotNullAndBlank(runtimeColor)) {
                configModel.setRuntime_color(runtimeColor);
            }
            if (StringUtil.isNotNullAndBlank(finishedColor)) {
                configModel.setFinished_color(finishedColor);
            }
            if (StringUtil.isNotNullAndBlank(unstartColor)) {
                configModel.setUnstart_color(unstartColor);
            }
            if (StringUtil.isNotNullAndBlank(thicknessDegree)) {
                configModel.setThickness_degree(thicknessDegree);
            }
        } catch (Throwable t) {
            
        }
		return configModel;
	}

	public void toModule(WFLinkColorConfigModel model, Module[] module) {
		// Values are written as they are, so a field that toModel left unset is written back with
		// whatever value the model holds for it.
		if(model != null && module != null && module.length>0){
            module[0].setValue("wfcache", "runtime_color",model.getRuntime_color());
            module[0].setValue("wfcache", "finished_color",model.getFinished_color());
            module[0].setValue("wfcache", "unstart_color",model.getUnstart_color());
            module[0].setValue("wfcache", "thickness_degree",model.getThickness_degree());
		}
	}
	
	public void toUnload() {
		
	}

}
