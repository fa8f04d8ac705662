/* Stand-in for the workflow engine: the notification service over the cluster members of the system settings
 * (WFSystemInfo rows <group>_IP<n> = ip:port); the local member (MBeanServiceConfig) always belongs to it. */
package com.peldelia.workflow.service.notifaction.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.service.das.model.entities.WFSystemInfo;
import com.peldelia.workflow.service.notifaction.INotificationService;
import com.peldelia.workflow.service.notifaction.NotificationMessage;
import com.peldelia.workflow.service.notifaction.impl.helper.MBeanServiceConfig;
import com.peldelia.workflow.service.notifaction.impl.helper.WFMessageLog;
import com.peldelia.workflow.service.persistence.SystemInfoManager;

/**
 * A message goes to the other members that are alive (the local member needs none: the stand-in keeps no cache, it reads
 * the database each time); the stand-in has no transport to other members, so a message for them is logged as not delivered.
 */
public class MessageChannelManager implements INotificationService {

	private static final WFMessageLog LOG = WFMessageLog.getWFMessageLogger(MessageChannelManager.class);

	private Map<String, MemberManager> members;

	public synchronized void refreshMemberManagerList() throws WFServiceException {
		Map<String, MemberManager> m = new LinkedHashMap<String, MemberManager>();
		MemberManager local = new MemberManager(null, MBeanServiceConfig.LOCAL_IPADRESS, MBeanServiceConfig.LOCAL_RMIPORT);
		m.put(local.getIp() + ":" + local.getPort(), local);
		try {
			for (WFSystemInfo i : SystemInfoManager.findSystemInfoList("")) {
				String[] ipPort = i.getConfigValue() == null ? new String[0] : i.getConfigValue().split(":");
				if (i.getConfigKey().contains("_IP") && ipPort.length == 2) {
					String key = ipPort[0] + ":" + ipPort[1].trim();
					if (!m.containsKey(key)) {
						m.put(key, new MemberManager(i.getConfigKey(), ipPort[0], Integer.parseInt(ipPort[1].trim())));
					}
				}
			}
		} catch (RuntimeException e) {
			throw new WFServiceException(e, "cannot read the cluster members: " + e.getMessage());
		}
		members = m;
	}

	private synchronized Map<String, MemberManager> members() {
		if (members == null) {
			try {
				refreshMemberManagerList();
			} catch (WFServiceException e) {
				LOG.log(LogService.LEVEL_ERROR, e);
				members = new LinkedHashMap<String, MemberManager>();
			}
		}
		return members;
	}

	public MemberManager findMemberManager(String ip, int port) {
		return members().get(ip + ":" + port);
	}

	/** Removes the member of that configuration key from the cluster (and from the settings). */
	public synchronized void deleteMember(String configKey) {
		for (MemberManager m : new ArrayList<MemberManager>(members().values())) {
			if (configKey != null && configKey.equals(m.getConfigKey())) {
				members.remove(m.getIp() + ":" + m.getPort());
			}
		}
		try {
			EngineDB.update("DELETE FROM WFSystemInfo WHERE CONFIGKEY=?", configKey);
		} catch (java.sql.SQLException e) {
			LOG.log(LogService.LEVEL_ERROR, e);
		}
	}

	public void sendNotificationMessage(NotificationMessage message) {
		List<MemberManager> l = new ArrayList<MemberManager>(members().values());
		for (MemberManager m : l) {
			if (!m.isLocal() && m.isAlive()) {
				LOG.log(LogService.LEVEL_WARN, "message " + message + " not delivered to member " + m.getIp() + ":" + m.getPort() + " (no transport)");
			}
		}
	}
}
