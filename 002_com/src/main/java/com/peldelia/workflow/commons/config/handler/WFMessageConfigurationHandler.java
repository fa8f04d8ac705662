/*
 * Moves the message and executer settings of the "wfcache" section between configuration modules,
 * a WFMessageConfigModel and the live system configuration. toModel reads each key from the first
 * module into a model, and toModule writes a model back into that module. toLoad copies a model's
 * values onto the WFSysConfiguration that WFConfigurationHelper returns. Four flags are parsed as
 * booleans; every other value stays a string and is passed along unconverted.
 */
package com.peldelia.workflow.commons.config.handler;

import com.allavan.common.config.mbean.AbstractConfigurationHandler;
import com.allavan.infra.config.Configuration;
import com.allavan.system.utility.StringUtil;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;
import com.peldelia.workflow.commons.config.WFSysConfiguration;
import com.peldelia.workflow.commons.config.model.WFMessageConfigModel;

public class WFMessageConfigurationHandler extends AbstractConfigurationHandler<WFMessageConfigModel> {

	/**
	 * Both constructors only hand their argument to AbstractConfigurationHandler; this class
	 * declares no fields of its own.
	 */
	public WFMessageConfigurationHandler(Configuration[] configs) {
		super(configs);
	}

	public WFMessageConfigurationHandler(String[] fileLoactions) {
		super(fileLoactions);
	}

	/**
	 * Applies a model to the running system, so later readers of WFSysConfiguration see the new
	 * settings. A null model, or a helper that returns no system configuration, leaves everything
	 * unchanged. Values are copied as they are, with no range or format checks, so an interval or
	 * count string reaches the system configuration exactly as it was read.
	 */
	public void toLoad(WFMessageConfigModel model) {
		if (model != null) {
			// Every value is read into a local before the configuration is fetched or changed, so
			// a getter that throws leaves the system configuration untouched.
			boolean message_enable = model.getMessage_enable();
			boolean frontend_enable = model.getFrontend_enable();
			String frontend_tablePrefix = model.getFrontend_tablePrefix();
			String frontend_executerCoun = model.getFrontend_executerCoun();
			String frontend_dispatcher_checkFreeInterval = model.getFrontend_dispatcher_checkFreeInterval();
			String frontend_dispatcher_strategy = model.getFrontend_dispatcher_strategy();
			boolean executer_enable = model.getExecuter_enable();
			String executer_loader_nodeIndex = model.getExecuter_loader_nodeIndex();
			String executer_loader_loadMaxNum = model.getExecuter_loader_loadMaxNum();
			String executer_loader_reLoadWaitInterval = model.getExecuter_loader_reLoadWaitInterval();
			String executer_thread_maxQueueLength = model.getExecuter_thread_maxQueueLength();
			String executer_thread_maxThreadNum = model.getExecuter_thread_maxThreadNum();
			String executer_thread_retryWaitInterval = model.getExecuter_thread_retryWaitInterval();
			boolean executer_consumer_deleteOnFinished = model.getExecuter_consumer_deleteOnFinished();
			String executer_assistant_deemedDeadInterval = model.getExecuter_assistant_deemedDeadInterval();
			String executer_assistant_checkDeadInterval = model.getExecuter_assistant_checkDeadInterval();
			String executer_nurse_checkHealthInterval = model.getExecuter_nurse_checkHealthInterval();

			// The system configuration is looked up on each call rather than cached, so toLoad
			// writes to whatever instance the helper holds at that moment.
			WFSysConfiguration configuration = WFConfigurationHelper.retrieveWFConfiguration().getSysConfig();

			if (configuration != null) {
				configuration.setMessage_enable(message_enable);
				configuration.setFrontend_enable(frontend_enable);
				configuration.setFrontend_tablePrefix(frontend_tablePrefix);
				configuration.setFrontend_executerCoun(frontend_executerCoun);
				configuration.setFrontend_dispatcher_checkFreeInterval(frontend_dispatcher_checkFreeInterval);
				configuration.setFrontend_dispatcher_strategy(frontend_dispatcher_strategy);
				
				configuration.setExecuter_enable(executer_enable);
				configuration.setExecuter_loader_nodeIndex(executer_loader_nodeIndex);
				configuration.setExecuter_loader_loadMaxNum(executer_loader_loadMaxNum);
				configuration.setExecuter_loader_reLoadWaitInterval(executer_loader_reLoadWaitInterval);
				configuration.setExecuter_thread_maxQueueLength(executer_thread_maxQueueLength);
				configuration.setExecuter_thread_maxThreadNum(executer_thread_maxThreadNum);
				configuration.setExecuter_thread_retryWaitInterval(executer_thread_retryWaitInterval);
				configuration.setExecuter_consumer_deleteOnFinished(executer_consumer_deleteOnFinished);
				configuration.setExecuter_assistant_deemedDeadInterval(executer_assistant_deemedDeadInterval);
				configuration.setExecuter_assistant_checkDeadInterval(executer_assistant_checkDeadInterval);
				configuration.setExecuter_nurse_checkHealthInterval(executer_nurse_checkHealthInterval);
			}

		}
	}

	/**
	 * Reads every key of the "wfcache" section from the first module only, and entries after
	 * modules[0] are never consulted. modules must be non-null with at least one entry, since
	 * modules[0] is read without a check.
	 */
	@Override
	public WFMessageConfigModel toModel(Configuration.Module[] modules) {
		WFMessageConfigModel configModel = new WFMessageConfigModel();
		String message_enable = modules[0].getConfigValue("wfcache", "message_enable");
		String frontend_enable = modules[0].getConfigValue("wfcache", "frontend_enable");
		String frontend_tablePrefix = modules[0].getConfigValue("wfcache", "frontend_tablePrefix");
		String frontend_executerCoun = modules[0].getConfigValue("wfcache", "frontend_executerCoun");
		String frontend_dispatcher_checkFreeInterval = modules[0].getConfigValue("wfcache",
				"frontend_dispatcher_checkFreeInterval");
		String frontend_dispatcher_strategy = modules[0].getConfigValue("wfcache", "frontend_dispatcher_strategy");

		String executer_enable = modules[0].getConfigValue("wfcache", "executer_enable");
		String executer_loader_nodeIndex = modules[0].getConfigValue("wfcache", "executer_loader_nodeIndex");
		String executer_loader_loadMaxNum = modules[0].getConfigValue("wfcache", "executer_loader_loadMaxNum");
		String executer_loader_reLoadWaitInterval = modules[0].getConfigValue("wfcache",
				"executer_loader_reLoadWaitInterval");

		String executer_thread_maxQueueLength = modules[0].getConfigValue("wfcache",
				"executer_thread_maxQueueLength");
		String executer_thread_maxThreadNum = modules[0].getConfigValue("wfcache", "executer_thread_maxThreadNum");
		String executer_thread_retryWaitInterval = modules[0].getConfigValue("wfcache",
				"executer_thread_retryWaitInterval");

		String executer_consumer_deleteOnFinished = modules[0].getConfigValue("wfcache",
				"executer_consumer_deleteOnFinished");
		String executer_assistant_deemedDeadInterval = modules[0].getConfigValue("wfcache",
				"executer_assistant_deemedDeadInterval");
		String executer_assistant_checkDeadInterval = modules[0].getConfigValue("wfcache",
				"executer_assistant_checkDeadInterval");
		String executer_nurse_checkHealthInterval = modules[0].getConfigValue("wfcache",
				"executer_nurse_checkHealthInterval");

		// A key that is null or blank is skipped, so the model keeps its own default for that
		// field rather than an empty string. Any throwable raised while filling the model is
		// caught and dropped, and the model is returned with only the fields set before the
		// failure.
		try {
			if (StringUtil.isNotNullAndBlank(message_enable)) {
				// Boolean.valueOf yields true only for "true" in any letter case: "TRUE" gives
				// true, while "yes" or "1" give false without an error.
				configModel.setMessage_enable(Boolean.valueOf(message_enable));
			}
			if (StringUtil.isNotNullAndBlank(frontend_enable)) {
				configModel.setFrontend_enable(Boolean.valueOf(frontend_enable));
			}
			if (StringUtil.isNotNullAndBlank(frontend_tablePrefix)) {
				configModel.setFrontend_tablePrefix(frontend_tablePrefix);
			}
			if (StringUtil.isNotNullAndBlank(frontend_executerCoun)) {
				configModel.setFrontend_executerCoun(frontend_executerCoun);
			}
			if (StringUtil.isNotNullAndBlank(frontend_dispatcher_checkFreeInterval)) {
				configModel.setFrontend_dispatcher_checkFreeInterval(frontend_dispatcher_checkFreeInterval);
			}
			if (StringUtil.isNotNullAndBlank(frontend_dispatcher_strategy)) {
				configModel.setFrontend_dispatcher_strategy(frontend_dispatcher_strategy);
			}
			if (StringUtil.isNotNullAndBlank(executer_enable)) {
				configModel.setExecuter_enable(Boolean.valueOf(executer_enable));
			}
			if (StringUtil.isNotNullAndBlank(executer_loader_nodeIndex)) {
				configModel.setExecuter_loader_nodeIndex(executer_loader_nodeIndex);
			}
			if (StringUtil.isNotNullAndBlank(executer_loader_loadMaxNum)) {
				configModel.setExecuter_loader_loadMaxNum(executer_loader_loadMaxNum);
			}
			if (StringUtil.isNotNullAndBlank(executer_loader_reLoadWaitInterval)) {
				configModel.setExecuter_loader_reLoadWaitInterval(executer_loader_reLoadWaitInterval);
			}
			if (StringUtil.isNotNullAndBlank(executer_thread_maxQueueLength)) {
				configModel.setExecuter_thread_maxQueueLength(executer_thread_maxQueueLength);
			}
			if (StringUtil.isNotNullAndBlank(executer_thread_maxThreadNum)) {
				configModel.setExecuter_thread_maxThreadNum(executer_thread_maxThreadNum);
			}
			if (StringUtil.isNotNullAndBlank(executer_thread_retryWaitInterval)) {
				configModel.setExecuter_thread_retryWaitInterval(executer_thread_retryWaitInterval);
			}
			if (StringUtil.isNotNullAndBlank(executer_consumer_deleteOnFinished)) {
				// Same parsing as the other flags, so a value such as "on" quietly turns
				// deleteOnFinished off.
				configModel
						.setExecuter_consumer_deleteOnFinished(Boolean.valueOf(executer_consumer_deleteOnFinished));
			}

			if (StringUtil.isNotNullAndBlank(executer_assistant_deemedDeadInterval)) {
				configModel.setExecuter_assistant_deemedDeadInterval(executer_assistant_deemedDeadInterval);
			}
			if (StringUtil.isNotNullAndBlank(executer_assistant_checkDeadInterval)) {
				configModel.setExecuter_assistant_checkDeadInterval(executer_assistant_checkDeadInterval);
			}
			if (StringUtil.isNotNullAndBlank(executer_nurse_checkHealthInterval)) {
				configModel.setExecuter_nurse_checkHealthInterval(executer_nurse_checkHealthInterval);
			}
		} catch (Throwable t) {
		}

		return configModel;
	}

	/**
	 * Uses the same section and key names as toModel, so a key renamed in one method must be
	 * renamed in the other. Flags are written through String.valueOf, so true becomes "true",
	 * which toModel parses back to true. Nothing is written for a null model or a null or empty
	 * module array.
	 */
	public void toModule(WFMessageConfigModel model, Configuration.Module[] module) {
		if (model != null && module != null && module.length > 0) {
			module[0].setValue("wfcache", "message_enable", String.valueOf(model.getMessage_enable()));
			module[0].setValue("wfcache", "frontend_enable", String.valueOf(model.getFrontend_enable()));
			module[0].setValue("wfcache", "frontend_tablePrefix", model.getFrontend_tablePrefix());
			module[0].setValue("wfcache", "frontend_executerCoun", model.getFrontend_executerCoun());
			module[0].setValue("wfcache", "frontend_dispatcher_checkFreeInterval",
					model.getFrontend_dispatcher_checkFreeInterval());
			module[0].setValue("wfcache", "frontend_dispatcher_strategy", model.getFrontend_dispatcher_strategy());

			module[0].setValue("wfcache", "executer_enable", String.valueOf(model.getExecuter_enable()));
			module[0].setValue("wfcache", "executer_loader_nodeIndex", model.getExecuter_loader_nodeIndex());
			module[0].setValue("wfcache", "executer_loader_loadMaxNum", model.getExecuter_loader_loadMaxNum());
			module[0].setValue("wfcache", "executer_loader_reLoadWaitInterval",
					model.getExecuter_loader_reLoadWaitInterval());
			module[0].setValue("wfcache", "executer_thread_maxQueueLength",
					model.getExecuter_thread_maxQueueLength());
			module[0].setValue("wfcache", "executer_thread_maxThreadNum", model.getExecuter_thread_maxThreadNum());
			module[0].setValue("wfcache", "executer_thread_retryWaitInterval",
					model.getExecuter_thread_retryWaitInterval());

			module[0].setValue("wfcache", "executer_consumer_deleteOnFinished",
					String.valueOf(model.getExecuter_consumer_deleteOnFinished()));
			module[0].setValue("wfcache", "executer_assistant_deemedDeadInterval",
					model.getExecuter_assistant_deemedDeadInterval());
			module[0].setValue("wfcache", "executer_assistant_checkDeadInterval",
					model.getExecuter_assistant_checkDeadInterval());
			module[0].setValue("wfcache", "executer_nurse_checkHealthInterval",
					model.getExecuter_nurse_checkHealthInterval());
		}
	}

	/**
	 * Nothing is undone on unload, so the values toLoad put into the system configuration remain
	 * there.
	 */
	public void toUnload() {

	}

}
