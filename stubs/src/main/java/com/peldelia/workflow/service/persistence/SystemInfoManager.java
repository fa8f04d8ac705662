/* Stand-in for the workflow engine: its system settings in the H2 table WFSystemInfo; cluster members are the rows
 * <group>_IP<n> = ip:port. */
package com.peldelia.workflow.service.persistence;

import java.sql.SQLException;
import java.util.List;

import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.service.das.model.entities.WFSystemInfo;

public class SystemInfoManager {

	/** The settings whose key starts with the prefix, by key. */
	public static List<WFSystemInfo> findSystemInfoList(String keyPrefix) {
		try {
			return EngineDB.toBeans(EngineDB.query("SELECT * FROM WFSystemInfo WHERE CONFIGKEY LIKE ? ORDER BY CONFIGKEY",
					keyPrefix + "%"), WFSystemInfo.class);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether ip:port is a member of the cluster group. */
	public static boolean isClusterMember(String memberMark, String group) {
		try {
			return EngineDB.queryLong("SELECT COUNT(*) FROM WFSystemInfo WHERE CONFIGKEY LIKE ? AND CONFIGVALUE=?", group + "_IP%",
					memberMark) > 0;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whether ip:port is a member of any cluster group. */
	public static boolean isMember(String memberMark) {
		try {
			return EngineDB.queryLong("SELECT COUNT(*) FROM WFSystemInfo WHERE CONFIGKEY LIKE '%\\_IP%' AND CONFIGVALUE=?", memberMark) > 0;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sets the member row of that key to ip:port; with an empty key a new member row of the group is added. */
	public static synchronized void setClusterConfigValue(String memberMark, String configKey, String group) {
		try {
			if (configKey != null && configKey.length() > 0) {
				EngineDB.update("MERGE INTO WFSystemInfo (CONFIGKEY, CONFIGVALUE) KEY(CONFIGKEY) VALUES (?,?)", configKey, memberMark);
				return;
			}
			int n = 1;
			while (EngineDB.queryLong("SELECT COUNT(*) FROM WFSystemInfo WHERE CONFIGKEY=?", group + "_IP" + n) > 0) {
				n++;
			}
			EngineDB.update("INSERT INTO WFSystemInfo (CONFIGKEY, CONFIGVALUE) VALUES (?,?)", group + "_IP" + n, memberMark);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
