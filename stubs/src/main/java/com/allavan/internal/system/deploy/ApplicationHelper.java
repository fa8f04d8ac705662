/* Stand-in for the application platform (EOS): management of the application on this server. Contributions are the
 * directories of the application's working directory (setting "eos.app.workdir", default the current directory),
 * packages their sub-directories, and the files of a type those with that extension. Only this server is managed. */
package com.allavan.internal.system.deploy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.allavan.internal.system.deploy.mbean.ApplicationMBean;
import com.allavan.runtime.core.ApplicationContext;
import com.allavan.system.ServerContext;
import com.allavan.system.exception.EOSRuntimeException;

public class ApplicationHelper {

	private ApplicationHelper() {
	}

	public static ApplicationMBean getApplicationMBean(String ip, int adminPort, String appName) {
		if (!ServerContext.getInstance().getLocalIP().equals(ip)
				|| !ApplicationContext.getInstance().getAppName().equals(appName)) {
			throw new EOSRuntimeException("DEPLOY", "Application {0} at {1} is not on this server",
					new Object[] { appName, ip });
		}
		final File workDir = new File(System.getProperty("eos.app.workdir", System.getProperty("user.dir")));
		return new ApplicationMBean() {
			public ContributionModel findContribution(String name) {
				File dir = new File(workDir, name);
				return dir.isDirectory() ? new ContributionModel() : null;
			}

			public String[] listPackages(String contributionName, String type) {
				List<String> packages = new ArrayList<String>();
				collect(new File(workDir, contributionName), "", type, packages);
				return packages.toArray(new String[packages.size()]);
			}

			public String[] listFileNamesInPackage(String contributionName, String packageName, String type) {
				File dir = new File(new File(workDir, contributionName), packageName.replace('.', File.separatorChar));
				List<String> names = new ArrayList<String>();
				File[] files = dir.listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					if (files[i].isFile() && files[i].getName().endsWith("." + type)) {
						names.add(files[i].getPath());
					}
				}
				return names.toArray(new String[names.size()]);
			}
		};
	}

	/** 收集含有 type 类文件的目录, 以包名 (点分) 表示 */
	private static void collect(File dir, String name, String type, List<String> packages) {
		File[] files = dir.listFiles();
		boolean hasType = false;
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				collect(files[i], name.length() == 0 ? files[i].getName() : name + "." + files[i].getName(), type, packages);
			} else if (files[i].getName().endsWith("." + type)) {
				hasType = true;
			}
		}
		if (hasType && name.length() > 0) {
			packages.add(name);
		}
	}
}
