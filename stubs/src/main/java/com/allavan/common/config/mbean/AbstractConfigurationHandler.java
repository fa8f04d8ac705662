/* Stand-in for the application platform (EOS): base of a configuration handler that maps the modules of
 * configurations to a model (toModel), back (toModule), and applies it (toLoad / toUnload). */
package com.allavan.common.config.mbean;

import com.allavan.infra.config.Configuration;

public abstract class AbstractConfigurationHandler<T> {

	private final Configuration[] configs;

	public AbstractConfigurationHandler(Configuration[] configs) {
		this.configs = configs;
	}

	public AbstractConfigurationHandler(String[] fileLocations) {
		configs = new Configuration[fileLocations.length];
		for (int i = 0; i < fileLocations.length; i++) {
			configs[i] = Configuration.initConfiguration(fileLocations[i]);
		}
	}

	public abstract T toModel(Configuration.Module[] modules);

	public abstract void toModule(T model, Configuration.Module[] modules);

	public abstract void toLoad(T model);

	public abstract void toUnload();
}
