/* Stand-in for the BPS server's statistics module: collects monthly facts of the process instances (H2 table WFEtlFact)
 * and keeps the collector's settings (WFEtlConfig). It is a licensed module: every call is refused unless the engine's
 * BPSEngineModuleManager says the process statistics module is licensed. */
package com.peldelia.bps.statistics.etl.api;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Map;

import com.peldelia.workflow.engine.common.BPSEngineModuleManager;
import com.peldelia.workflow.engine.common.EngineDB;

public class EtlLogicManager implements IEtlLogicManager {

	static void checkLicence() throws EtlException {
		if (!BPSEngineModuleManager.hasBizProcessStatisticsModule()) {
			throw new EtlException("Process statistics module unauthorized !");
		}
	}

	private static String get(String key, String def) throws EtlException {
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT CONFIGVALUE FROM WFEtlConfig WHERE CONFIGKEY=?", key);
			return r == null || r.get("CONFIGVALUE") == null ? def : (String) r.get("CONFIGVALUE");
		} catch (SQLException e) {
			throw new EtlException(e);
		}
	}

	private static void set(String key, Object value) throws EtlException {
		try {
			EngineDB.update("MERGE INTO WFEtlConfig (CONFIGKEY, CONFIGVALUE) KEY(CONFIGKEY) VALUES (?,?)", key, String.valueOf(value));
		} catch (SQLException e) {
			throw new EtlException(e);
		}
	}

	/** Collects the months from (year, month) on, count of them; one collector at a time (the lock). */
	private void collect(int year, int month, int count) throws EtlException {
		checkLicence();
		if ("true".equals(get("lock", "false"))) {
			throw new EtlException("The statistics collector is running");
		}
		set("lock", "true");
		try {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(year, month - 1, 1);
			for (int i = 0; i < count; i++) {
				String m = String.format("%1$tY%1$tm", c);
				EngineDB.update("DELETE FROM WFEtlFact WHERE MONTHID=?", m);
				EngineDB.update("INSERT INTO WFEtlFact (MONTHID, PROCESSDEFNAME, STARTEDNUM, FINISHEDNUM, TIMEOUTNUM) SELECT ?, "
						+ "PROCESSDEFNAME, COUNT(*), SUM(CASE WHEN ENDTIME IS NULL THEN 0 ELSE 1 END), "
						+ "SUM(CASE WHEN ISTIMEOUT='Y' THEN 1 ELSE 0 END) FROM (SELECT PROCESSDEFNAME, ENDTIME, ISTIMEOUT, CREATETIME "
						+ "FROM WFProcessInst UNION ALL SELECT PROCESSDEFNAME, ENDTIME, ISTIMEOUT, CREATETIME FROM WF_H_ProcessInst) "
						+ "WHERE CREATETIME LIKE ? GROUP BY PROCESSDEFNAME", m, m + "%");
				c.add(Calendar.MONTH, 1);
			}
		} catch (SQLException e) {
			throw new EtlException(e);
		} finally {
			set("lock", "false");
		}
	}

	/** The months before the current one, monthCount of them. */
	public void collectHistoryData(int monthCount) throws EtlException {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -monthCount);
		collect(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, monthCount);
		set("historyInit", "true");
	}

	/** Every month from the first process instance to now. */
	public void collectFactData() throws EtlException {
		checkLicence();
		try {
			Map<String, Object> r = EngineDB.queryRow("SELECT MIN(CREATETIME) AS T FROM (SELECT CREATETIME FROM WFProcessInst "
					+ "UNION ALL SELECT CREATETIME FROM WF_H_ProcessInst)");
			String first = r == null ? null : (String) r.get("T");
			Calendar now = Calendar.getInstance();
			if (first == null || first.length() < 6) {
				collectCurrentMonthData();
				return;
			}
			int y = Integer.parseInt(first.substring(0, 4));
			int m = Integer.parseInt(first.substring(4, 6));
			collect(y, m, (now.get(Calendar.YEAR) - y) * 12 + now.get(Calendar.MONTH) + 1 - m + 1);
		} catch (SQLException e) {
			throw new EtlException(e);
		}
	}

	public void collectCurrentMonthData() throws EtlException {
		Calendar c = Calendar.getInstance();
		collect(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1);
	}

	public void collectOneMonthData(int year, int month) throws EtlException {
		if (month < 1 || month > 12) {
			throw new EtlException("No month " + month);
		}
		collect(year, month, 1);
	}

	public void saveTimerConfig(EtlConfigModel timerConfig) throws EtlException {
		checkLicence();
		set("openEtl", Boolean.valueOf(timerConfig.isOpenEtl()));
		set("triggerDay", Integer.valueOf(timerConfig.getTriggerDay()));
		set("triggerHour", Integer.valueOf(timerConfig.getTrggerHour()));
	}

	public EtlConfigModel getTimerConfig() throws EtlException {
		checkLicence();
		EtlConfigModel m = new EtlConfigModel();
		m.setOpenEtl(Boolean.parseBoolean(get("openEtl", String.valueOf(m.isOpenEtl()))));
		m.setTriggerDay(Integer.parseInt(get("triggerDay", String.valueOf(m.getTriggerDay()))));
		m.setTrggerHour(Integer.parseInt(get("triggerHour", String.valueOf(m.getTrggerHour()))));
		return m;
	}

	public boolean isInitHistoryData() throws EtlException {
		checkLicence();
		return Boolean.parseBoolean(get("historyInit", "false"));
	}

	public String getEtlEmail() throws EtlException {
		checkLicence();
		return get("email", null);
	}

	public void saveEtlEmail(String email) throws EtlException {
		checkLicence();
		if (email == null || email.indexOf('@') <= 0) {
			throw new EtlException("Not an e-mail address: " + email);
		}
		set("email", email);
	}

	public boolean getIsOpenProcedure() throws EtlException {
		checkLicence();
		return Boolean.parseBoolean(get("openProcedure", "false"));
	}

	public void saveIsOpenProcedure(boolean openProcedure) throws EtlException {
		checkLicence();
		set("openProcedure", Boolean.valueOf(openProcedure));
	}

	/** true releases the collector's lock (left by a collector that died). */
	public void setUnLock(boolean unLock) throws EtlException {
		checkLicence();
		if (unLock) {
			set("lock", "false");
		}
	}
}
