/* Stand-in for the application platform (EOS): management view of a deployed application. */
package com.allavan.internal.system.deploy.mbean;

import com.allavan.internal.system.deploy.ContributionModel;

public interface ApplicationMBean {

	/** 名为 name 的构件, 不存在时为 null */
	ContributionModel findContribution(String name);

	/** 构件中含有 type 类文件的包 */
	String[] listPackages(String contributionName, String type);

	/** 包中 type 类文件的路径 */
	String[] listFileNamesInPackage(String contributionName, String packageName, String type);
}
