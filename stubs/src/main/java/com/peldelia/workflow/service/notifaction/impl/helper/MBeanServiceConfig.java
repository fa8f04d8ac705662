/* Stand-in for the workflow engine: the address of this engine in the cluster, from the settings bps.cluster.ip
 * (default: the loopback address) and bps.cluster.rmiport (default 1099). */
package com.peldelia.workflow.service.notifaction.impl.helper;

import java.net.InetAddress;

public class MBeanServiceConfig {

	public static final String LOCAL_IPADRESS = System.getProperty("bps.cluster.ip", InetAddress.getLoopbackAddress().getHostAddress());

	public static final int LOCAL_RMIPORT = Integer.getInteger("bps.cluster.rmiport", 1099).intValue();
}
