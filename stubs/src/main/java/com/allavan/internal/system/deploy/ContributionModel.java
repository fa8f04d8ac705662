/* Stand-in for the application platform (EOS): a contribution (deployed module) of the application: a directory
 * of the application's working directory. */
package com.allavan.internal.system.deploy;

public class ContributionModel {

	ContributionModel() {
	}
}
