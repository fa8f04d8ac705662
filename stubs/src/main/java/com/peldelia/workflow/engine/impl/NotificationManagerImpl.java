/* Stand-in for the workflow engine: notifications to participants and their states (WFNotification), handed to the
 * registered INotificationStateListener of the tenant. */
package com.peldelia.workflow.engine.impl;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.allavan.workflow.api.INotificationStateListener;
import com.allavan.workflow.api.NotificationRemindProvider;
import com.allavan.workflow.data.NotificationOption;
import com.allavan.workflow.data.WFNotificationInst;
import com.allavan.workflow.data.WFTimePeriod;
import com.allavan.workflow.notification.WFActivityInstNotification;
import com.allavan.workflow.notification.WFNotification;
import com.allavan.workflow.notification.WFProcessInstNotification;
import com.allavan.workflow.notification.WFTaskNotification;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFQueryCriteria;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.EngineContextManager;
import com.peldelia.workflow.api.engine.NotificationManager;
import com.peldelia.workflow.api.engine.WFSessionHandle;
import com.peldelia.workflow.engine.common.EngineDB;
import com.peldelia.workflow.engine.common.ProcessEngine;
import com.peldelia.workflow.task.engtask.TaskRows;

/**
 * Types: TASK (a work item), ProcessInst, ActivityInst. A notification is UNVIEWED until confirmed (VIEWED); it times out
 * (TIMEOUTFLAG Y) when the option's time-out limit has passed. A recipient sees the notifications sent to it and to the
 * organisations and roles it belongs to.
 */
public class NotificationManagerImpl implements NotificationManager {

	public void sendNotification(WFSessionHandle handle, String senderID, WFParticipant[] recipients, WFNotification note,
			NotificationOption noption) throws WFServiceException {
		String type = "TASK";
		long objectID = 0;
		if (note instanceof WFTaskNotification && ((WFTaskNotification) note).getWorkItem() != null) {
			objectID = ((WFTaskNotification) note).getWorkItem().getWorkItemID();
		} else if (note instanceof WFProcessInstNotification) {
			type = "ProcessInst";
			objectID = ((WFProcessInstNotification) note).getProcessInst() == null ? 0 : ((WFProcessInstNotification) note).getProcessInst()
					.getProcessInstID();
		} else if (note instanceof WFActivityInstNotification) {
			type = "ActivityInst";
			objectID = ((WFActivityInstNotification) note).getActivityInst() == null ? 0 : ((WFActivityInstNotification) note)
					.getActivityInst().getActivityInstID();
		}
		List<WFParticipant> to = new ArrayList<WFParticipant>();
		for (WFParticipant r : recipients) {
			to.addAll(noption != null && noption.isExpandParticipant() ? ProcessEngine.expand(r.getTypeCode(), r.getId(), r.getName()) : java.util
					.Collections.singletonList(r));
		}
		String now = EngineDB.now();
		try {
			for (WFParticipant r : to) {
				long id = ProcessEngine.nextID("notificationID");
				EngineDB.update("INSERT INTO WFNotification (NOTIFICATIONID, SENDERID, RECIPIENTID, RECIPIENTTYPE, NOTIFICATIONTYPE, TITLE, CONTENT,"
						+ " STATE, TIMEOUTFLAG, OBJECTID, CREATETIME, TIMEOUTTIME, REMINDTIME) VALUES (?,?,?,?,?,?,?,?,'N',?,?,?,?)", id, senderID,
						r.getId(), r.getTypeCode() == null ? TaskRows.leafType() : r.getTypeCode(), type, note.getTitle(), note.getContent(),
						WFNotificationInst.State.UNVIEWED.name(), objectID, now, plus(now, noption == null ? null : noption.getTimeOutLimit()),
						plus(now, noption == null ? null : noption.getRemindTimeLimit()));
				listener().afterSend(inst(id));
			}
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	private static String plus(String now, WFTimePeriod p) {
		if (p == null) {
			return null;
		}
		return ProcessEngine.plusMinutes(now, (p.getDay() * 24L + p.getHour()) * 60L + p.getMinute());
	}

	private static INotificationStateListener listener() {
		return NotificationRemindProvider.getInstance().getNotificationRemindImpl(EngineContextManager.current().getTenantIDSilence());
	}

	private static WFNotificationInst inst(long id) throws SQLException {
		Map<String, Object> r = EngineDB.queryRow("SELECT * FROM WFNotification WHERE NOTIFICATIONID=?", id);
		return r == null ? null : EngineDB.toBean(r, WFNotificationInst.class);
	}

	/** Reminds once of unviewed notifications whose remind time has passed, marks those whose time-out time has (telling the listener). */
	private static void timeouts() throws SQLException {
		for (Map<String, Object> r : EngineDB.query("SELECT NOTIFICATIONID FROM WFNotification WHERE STATE=? AND REMINDTIME<?",
				WFNotificationInst.State.UNVIEWED.name(), EngineDB.now())) {
			long id = ProcessEngine.longOf(r, "NOTIFICATIONID");
			EngineDB.update("UPDATE WFNotification SET REMINDTIME=NULL WHERE NOTIFICATIONID=?", id);
			listener().afterRemind(inst(id));
		}
		for (Map<String, Object> r : EngineDB.query("SELECT NOTIFICATIONID FROM WFNotification WHERE TIMEOUTFLAG='N' AND TIMEOUTTIME<?",
				EngineDB.now())) {
			long id = ProcessEngine.longOf(r, "NOTIFICATIONID");
			EngineDB.update("UPDATE WFNotification SET TIMEOUTFLAG='Y' WHERE NOTIFICATIONID=?", id);
			listener().afterTimeout(inst(id));
		}
	}

	public void confirmNotification(WFSessionHandle handle, long notificationID) throws WFServiceException {
		try {
			if (EngineDB.update("UPDATE WFNotification SET STATE=?, CONFIRMTIME=? WHERE NOTIFICATIONID=?", WFNotificationInst.State.VIEWED.name(),
					EngineDB.now(), notificationID) == 0) {
				throw new WFServiceException("There is no notification with id " + notificationID + ".");
			}
			listener().afterConfirm(inst(notificationID));
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	public void deleteNotification(WFSessionHandle handle, long notificationID) throws WFServiceException {
		try {
			if (EngineDB.update("DELETE FROM WFNotification WHERE NOTIFICATIONID=?", notificationID) == 0) {
				throw new WFServiceException("There is no notification with id " + notificationID + ".");
			}
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}

	/** The recipient's notifications of a type, state and time-out flag (each filter only when given), newest first. */
	public List<WFNotificationInst> queryNotifications(WFSessionHandle handle, String recipientID, String notificationType, String state,
			String timeOutFlag, PageCond pc) throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		StringBuilder sql = new StringBuilder("SELECT * FROM WFNotification WHERE "
				+ TaskRows.matchAny("RECIPIENTTYPE", "RECIPIENTID", TaskRows.scope(recipientID), args));
		String[][] filters = { { "NOTIFICATIONTYPE", notificationType }, { "STATE", state }, { "TIMEOUTFLAG", timeOutFlag } };
		for (String[] f : filters) {
			if (f[1] != null && f[1].trim().length() > 0) {
				sql.append(" AND ").append(f[0]).append("=?");
				args.add(f[1].trim());
			}
		}
		return query(sql + " ORDER BY NOTIFICATIONID DESC", args, pc);
	}

	public List<WFNotificationInst> queryNotifications(WFSessionHandle handle, WFQueryCriteria criteria, PageCond pageCond)
			throws WFServiceException {
		List<Object> args = new ArrayList<Object>();
		String sql = "SELECT * FROM WFNotification WHERE 1=1" + QueryManagerImpl.criteriaCond(criteria, args) + " ORDER BY NOTIFICATIONID DESC";
		return query(sql, args, pageCond);
	}

	private static List<WFNotificationInst> query(String sql, List<Object> args, PageCond pc) throws WFServiceException {
		try {
			timeouts();
			return EngineDB.page(EngineDB.toBeans(EngineDB.query(sql, args.toArray()), WFNotificationInst.class), pc);
		} catch (SQLException e) {
			throw TaskRows.fail(e);
		}
	}
}
