/*
 * Carries the web service security settings of the "ws_security" section between configuration
 * modules, a WFWebServiceConfigModel and the running system. toModel reads the enable flag, user
 * name and password as strings, and toModule writes them back. toLoad pushes them to the cluster
 * configuration and to the web service security objects. The password passes through
 * CryptoUtil.decrypt only when set on the token; everywhere else it is kept as read from the
 * module.
 */
package com.peldelia.workflow.commons.config.handler;

import com.allavan.common.config.mbean.AbstractConfigurationHandler;
import com.allavan.infra.config.Configuration;
import com.allavan.system.utility.CryptoUtil;
import com.allavan.system.utility.StringUtil;
import com.peldelia.workflow.api.webservice.security.SecurityServiceManager;
import com.peldelia.workflow.api.webservice.security.UserNameToken;
import com.peldelia.workflow.commons.config.WFClusterConfiguration;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;
import com.peldelia.workflow.commons.config.model.WFWebServiceConfigModel;

public class WFWebServiceConfigurationHandler extends AbstractConfigurationHandler<WFWebServiceConfigModel>{
	
	public WFWebServiceConfigurationHandler(Configuration[] configs) {
		super(configs);
	}

	public WFWebServiceConfigurationHandler(String[] fileLoactions) {
		super(fileLoactions);
	}

	/**
	 * The cluster configuration is updated only when present, but the security manager and the
	 * default token are set in either case.
	 */
	public void toLoad(WFWebServiceConfigModel model) {
		if (model != null) {
			String securityEnable = model.getSecurity_enable();
			String user = model.getUser();
			String password = model.getPassword();
			WFClusterConfiguration configuration = WFConfigurationHelper.retrieveWFConfiguration().getClusterConfig();
			if (configuration != null) {
				configuration.setSecurityEnable(securityEnable);
				configuration.setUser(user);
				configuration.setPassword(password);
			}

			// parseBoolean treats null and anything other than "true" in any case as false, so a
			// missing security_enable turns the security policy off.
			SecurityServiceManager.INSTANCE.setSecurityPolicyEnable(Boolean.parseBoolean(securityEnable));
			UserNameToken.DEFALUT.setUserName(user);
			// The token gets the decrypted password, while the cluster configuration above keeps
			// the value as it came from the module.
			UserNameToken.DEFALUT.setPassword(CryptoUtil.decrypt(password));
		}
	}

	@Override
	public WFWebServiceConfigModel toModel(Configuration.Module[] modules) {
		WFWebServiceConfigModel configModel = new WFWebServiceConfigModel();
		// modules must hold at least one entry, since modules[0] is read without a check.
		String securityEnable = modules[0].getConfigValue("ws_security", "security_enable");
		String user = modules[0].getConfigValue("ws_security", "user");
		String password = modules[0].getConfigValue("ws_security", "password");
		// Blank keys are left unset in the model, and any throwable while filling it is caught and
		// dropped.
		try {
			if (StringUtil.isNotNullAndBlank(securityEnable)) {
				configModel.setSecurity_enable(securityEnable);
			}
			if (StringUtil.isNotNullAndBlank(user)) {
				configModel.setUser(user);
			}
			if (StringUtil.isNotNullAndBlank(password)) {
				configModel.setPassword(password);
			}

		} catch (Throwable t) {
		}

		return configModel;
	}

	/**
	 * Writes the three values back unchanged, so the password is stored in the same form toModel
	 * read it in.
	 */
	public void toModule(WFWebServiceConfigModel model, Configuration.Module[] module) {
		if (model != null && module != null && module.length > 0) {
			module[0].setValue("ws_security", "security_enable", model.getSecurity_enable());
			module[0].setValue("ws_security", "user", model.getUser());
			module[0].setValue("ws_security", "password", model.getPassword());
		}
	}

	public void toUnload() {
	}

}
