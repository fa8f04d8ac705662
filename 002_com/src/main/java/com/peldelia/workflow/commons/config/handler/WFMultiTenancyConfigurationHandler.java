/*
 * Converts the two flags of the "tenancy" section between configuration modules, a
 * WFMultiTenancyConfigModel and the cluster configuration. toModel parses is_multi_tenant and
 * is_auth_tenant into nullable flags and toModule writes them back. toLoad applies them to
 * WFClusterConfiguration and treats an unset flag as false.
 */
package com.peldelia.workflow.commons.config.handler;

import com.allavan.common.config.mbean.AbstractConfigurationHandler;
import com.allavan.infra.config.Configuration;
import com.allavan.system.utility.StringUtil;
import com.peldelia.workflow.commons.config.WFClusterConfiguration;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;
import com.peldelia.workflow.commons.config.model.WFMultiTenancyConfigModel;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;

public class WFMultiTenancyConfigurationHandler extends AbstractConfigurationHandler<WFMultiTenancyConfigModel> {
	/**
	 * Used only to report flag values that fail to parse in toModel.
	 */
	private WFTraceLogger logger = WFTraceLogger.getWFTraceLogger(WFMultiTenancyConfigurationHandler.class);

	public WFMultiTenancyConfigurationHandler(String[] fileLoactions) {
		super(fileLoactions);
	}

	public WFMultiTenancyConfigurationHandler(Configuration[] configs) {
		super(configs);
	}

	@Override
	public WFMultiTenancyConfigModel toModel(Configuration.Module[] modules) {
		WFMultiTenancyConfigModel model = new WFMultiTenancyConfigModel();

		// A null or empty module array yields a model with both flags unset, not an exception.
		if (null == modules || 0 == modules.length) {
			return model;
		}
		String multiTenant = modules[0].getConfigValue("tenancy", "is_multi_tenant");
		String permissionEnabled = modules[0].getConfigValue("tenancy", "is_auth_tenant");
		// A blank or missing value leaves the flag null; a parse failure is logged and also leaves
		// it null.
		if (StringUtil.isNotNullAndBlank(multiTenant)) {
			try {
				model.setMultiTenant(Boolean.valueOf(multiTenant));
			} catch (Throwable t) {
				logger.log(LogService.LEVEL_ERROR, multiTenant + " can not parse to boolean type", t);
			}
		}
		if (StringUtil.isNotNullAndBlank(permissionEnabled)) {
			try {
				model.setPermissionEnabled(Boolean.valueOf(permissionEnabled));
			} catch (Throwable t) {
				logger.log(LogService.LEVEL_ERROR, permissionEnabled + " can not parse to boolean type", t);
			}
		}

		return model;
	}

	public void toModule(WFMultiTenancyConfigModel model, Configuration.Module[] modules) {
		if (null == model || null == modules || 0 == modules.length) {
			return;
		}
		// A null flag is written as an empty string. toModel skips blank values, so reading the
		// module back keeps the flag null instead of turning it into false.
		if (null == model.getMultiTenant()) {
			modules[0].setValue("tenancy", "is_multi_tenant", "");
		} else {
			modules[0].setValue("tenancy", "is_multi_tenant", model.getMultiTenant().toString());
		}
		if (null == model.getPermissionEnabled()) {
			modules[0].setValue("tenancy", "is_auth_tenant", "");
		} else {
			modules[0].setValue("tenancy", "is_auth_tenant", model.getPermissionEnabled().toString());
		}

	}

	public void toLoad(WFMultiTenancyConfigModel model) {
		if (null == model) {
			return;
		}

		// Defaults of false mean an unset flag turns the feature off. For example, a model with
		// only multiTenant set to true gives multi-tenancy on and tenant authorisation off.
		boolean multiTenant = false;
		boolean permisstionEnabled = false;
		if (null != model.getPermissionEnabled()) {
			permisstionEnabled = model.getPermissionEnabled();
		}

		if (null != model.getMultiTenant()) {
			multiTenant = model.getMultiTenant();
		}

		// permissionEnabled feeds setAuthTenancy, the runtime side of the is_auth_tenant key.
		WFClusterConfiguration configuration = WFConfigurationHelper.retrieveWFConfiguration().getClusterConfig();
		if (null != configuration) {
			configuration.setMultiTenancy(multiTenant);
			configuration.setAuthTenancy(permisstionEnabled);
		}
	}

	public void toUnload() {
	}

}
