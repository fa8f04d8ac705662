/* Stand-in for the application platform (EOS): a contribution (deployed module) of the application: a directory
 * of the application's working directory. */
package com.allavan.internal.system.deploy;

import java.io.File;

public class ContributionModel {

	private final File dir;

	ContributionModel(File dir) {
		this.dir = dir;
	}

	public String getName() {
		return dir.getName();
	}
}
