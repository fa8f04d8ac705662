/*
 * Stores task pool data over JDBC: queued task resources in WFTaskResource and per-key lists of
 * excluded participants in WFTaskExclude. Every public method passes a Work callback to execute.
 * execute borrows a connection from the engine's DataAccessService, creates the schema from a
 * classpath script the first time in this class loader, runs the callback, turns any SQLException
 * into a DataAccessException and frees the connection in every case. Exclusion lists are stored as
 * one comma-separated string per key and written with an update-then-insert.
 */
package com.peldelia.bps.taskpool.schedule.persistence;

import com.peldelia.bps.taskpool.api.TaskResource;
import com.peldelia.workflow.service.das.DataAccessService;
import com.peldelia.workflow.service.das.exception.DataAccessException;
import com.peldelia.workflow.service.framework.WFServiceFactory;
import com.peldelia.workflow.service.unique.IUniqueService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务池持久层的JDBC实现：表WFTaskResource、WFTaskExclude（数据源"default"，取自引擎的DataAccessService），
 * 表结构见同目录资源taskpool-schema.sql，首次使用时创建。
 */
public class TaskPersistenceManager implements ITaskPersistenceManager {

	/**
	 * Looked up through the class loader, so the path is relative to the classpath root and has no
	 * leading slash.
	 */
	private static final String SCHEMA = "com/peldelia/bps/taskpool/schedule/persistence/taskpool-schema.sql";

	/**
	 * Volatile so the unlocked check in ensureSchema sees the write made under the lock; it is set
	 * only after every statement has run, so a failure leaves it false.
	 */
	private static volatile boolean schemaReady = false;

	/**
	 * One unit of database work run on the connection that execute borrowed; it must not close
	 * that connection.
	 */
	private interface Work<R> {
		R run(Connection conn) throws SQLException;
	}

	private <R> R execute(Work<R> work) throws DataAccessException {
		DataAccessService das = (DataAccessService) WFServiceFactory.getService(DataAccessService.class);
		Connection conn = das.getDBConnection();
		try {
			// Runs before every unit of work, but costs only a volatile read once the schema
			// exists.
			ensureSchema(conn);
			return work.run(conn);
		} catch (SQLException e) {
			throw new DataAccessException(e);
		} finally {
			// The connection is returned even when the work or the schema creation fails.
			das.freeDBConnection(conn);
		}
	}

	private static void ensureSchema(Connection conn) throws SQLException {
		if (schemaReady) {
			return;
		}
		synchronized (TaskPersistenceManager.class) {
			// Checked again under the lock so that two threads racing past the first check create
			// the schema only once.
			if (schemaReady) {
				return;
			}
			StringBuilder sb = new StringBuilder();
			InputStream in = TaskPersistenceManager.class.getClassLoader().getResourceAsStream(SCHEMA);
			// A missing script becomes a SQLException, which execute wraps like any other database
			// error.
			if (in == null) {
				throw new SQLException("Resource not found: " + SCHEMA);
			}
			try {
				BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line;
				while ((line = r.readLine()) != null) {
					// Only whole lines starting with "--" are dropped; a comment after SQL on the
					// same line stays in the text.
					if (!line.trim().startsWith("--")) {
						sb.append(line).append('\n');
					}
				}
				r.close();
			} catch (IOException e) {
				throw new SQLException(e);
			}
			Statement st = conn.createStatement();
			try {
				// Statements are split on every ";", so the script cannot hold one inside a
				// literal. For "CREATE A;\nCREATE B;\n" the pieces are "CREATE A", "\nCREATE B"
				// and "\n", and the last, blank piece is skipped.
				for (String sql : sb.toString().split(";")) {
					if (sql.trim().length() > 0) {
						st.execute(sql);
					}
				}
			} finally {
				st.close();
			}
			schemaReady = true;
		}
	}

	/**
	 * Binds the arguments to parameters 1..n in order and returns the affected row count; set
	 * relies on that count being 0 when no row matched.
	 */
	private static int update(Connection conn, String sql, Object... args) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/**
	 * Returns the first column of the first row, or null when nothing matches; closing the
	 * statement also closes its result set.
	 */
	private static String queryString(Connection conn, String sql, Object... args) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			ps.close();
		}
	}

	public void addResource(final TaskResource t) throws DataAccessException {
		execute(new Work<Object>() {
			public Object run(Connection conn) throws SQLException {
				// An ID of 0 or below means none was given, so one is drawn from the work item
				// counter and written back into the caller's object before the insert.
				if (t.getTaskID() <= 0) {
					// 与工作项同一计数器：其余任务以工作项ID为任务ID
					t.setTaskID(((IUniqueService) WFServiceFactory.getService(IUniqueService.class)).getNextKeyValue("workItemID"));
				}
				// CREATETIME is taken at insert time and serves as the tie-break for equal
				// priorities in loadResources.
				update(conn, "INSERT INTO WFTaskResource (TASKID, TASKNAME, QUEUENAME, PROCESSINSTID, ACTIVITYINSTID, EXCLUDEUNIQUEID,"
						+ " PRIORITY, EXTEND1, EXTEND2, EXTEND3, EXTEND4, EXTEND5, CREATETIME) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
						Long.valueOf(t.getTaskID()), t.getTaskName(), t.getQueueName(), Long.valueOf(t.getProcessInstID()),
						Long.valueOf(t.getActivityInstID()), t.getExcludeUniqueID(), Long.valueOf(t.getPriority()), t.getExtend1(),
						t.getExtend2(), t.getExtend3(), Long.valueOf(t.getExtend4()), Long.valueOf(t.getExtend5()),
						new Timestamp(System.currentTimeMillis()));
				return null;
			}
		});
	}

	public int removeResource(final long taskID) throws DataAccessException {
		return execute(new Work<Integer>() {
			public Integer run(Connection conn) throws SQLException {
				return Integer.valueOf(update(conn, "DELETE FROM WFTaskResource WHERE TASKID=?", Long.valueOf(taskID)));
			}
		}).intValue();
	}

	public List<TaskResource> loadResources(final String queueName, final int max) throws DataAccessException {
		return execute(new Work<List<TaskResource>>() {
			public List<TaskResource> run(Connection conn) throws SQLException {
				// Highest priority first, then the oldest, then the lowest task ID. For priorities
				// 5, 5, 9, the 9 comes first and the two 5s follow in creation order.
				PreparedStatement ps = conn.prepareStatement("SELECT * FROM WFTaskResource WHERE QUEUENAME=? "
						+ "ORDER BY PRIORITY DESC, CREATETIME, TASKID");
				List<TaskResource> l = new ArrayList<TaskResource>();
				try {
					ps.setString(1, queueName);
					// Caps the rows returned; under JDBC a max of 0 means no limit. CREATETIME is
					// not read back into the objects.
					ps.setMaxRows(max);
					ResultSet rs = ps.executeQuery();
					while (rs.next()) {
						TaskResource t = new TaskResource();
						t.setTaskID(rs.getLong("TASKID"));
						t.setTaskName(rs.getString("TASKNAME"));
						t.setQueueName(rs.getString("QUEUENAME"));
						t.setProcessInstID(rs.getLong("PROCESSINSTID"));
						t.setActivityInstID(rs.getLong("ACTIVITYINSTID"));
						t.setExcludeUniqueID(rs.getString("EXCLUDEUNIQUEID"));
						t.setPriority(rs.getLong("PRIORITY"));
						t.setExtend1(rs.getString("EXTEND1"));
						t.setExtend2(rs.getString("EXTEND2"));
						t.setExtend3(rs.getString("EXTEND3"));
						t.setExtend4(rs.getLong("EXTEND4"));
						t.setExtend5(rs.getLong("EXTEND5"));
						l.add(t);
					}
				} finally {
					ps.close();
				}
				return l;
			}
		});
	}

	public List<String> getQueueNames() throws DataAccessException {
		return execute(new Work<List<String>>() {
			public List<String> run(Connection conn) throws SQLException {
				Statement st = conn.createStatement();
				List<String> l = new ArrayList<String>();
				try {
					// Each queue that currently holds at least one resource, once, in name order.
					ResultSet rs = st.executeQuery("SELECT DISTINCT QUEUENAME FROM WFTaskResource ORDER BY QUEUENAME");
					while (rs.next()) {
						l.add(rs.getString(1));
					}
				} finally {
					st.close();
				}
				return l;
			}
		});
	}

	public String getExcludeParticipant(final String excludeUniqueID) throws DataAccessException {
		return execute(new Work<String>() {
			public String run(Connection conn) throws SQLException {
				// Null when the key has no row.
				return queryString(conn, "SELECT PARTICIPANTS FROM WFTaskExclude WHERE EXCLUDEUNIQUEID=?", excludeUniqueID);
			}
		});
	}

	public String appendExcludeParticipant(final String excludeUniqueID, final String participantID) throws DataAccessException {
		return execute(new Work<String>() {
			public String run(Connection conn) throws SQLException {
				String s = queryString(conn, "SELECT PARTICIPANTS FROM WFTaskExclude WHERE EXCLUDEUNIQUEID=?", excludeUniqueID);
				// A missing or empty list becomes just the participant. Otherwise both sides are
				// wrapped in commas so only whole entries count: with "12,30", adding "1" checks
				// ",12,30," for ",1," and gives "12,30,1", while adding "30" leaves it unchanged.
				if (s == null || s.length() == 0) {
					s = participantID;
				} else if (!("," + s + ",").contains("," + participantID + ",")) {
					s = s + "," + participantID;
				}
				set(conn, excludeUniqueID, s);
				// Returns the resulting list; it is written back even when nothing was added.
				return s;
			}
		});
	}

	/**
	 * Updates the key's row and inserts one only when the update touched no row.
	 */
	private static void set(Connection conn, String excludeUniqueID, String participants) throws SQLException {
		if (update(conn, "UPDATE WFTaskExclude SET PARTICIPANTS=? WHERE EXCLUDEUNIQUEID=?", participants, excludeUniqueID) == 0) {
			update(conn, "INSERT INTO WFTaskExclude (EXCLUDEUNIQUEID, PARTICIPANTS) VALUES (?,?)", excludeUniqueID, participants);
		}
	}

	public void setExcludeParticipant(final String excludeUniqueID, final String participants) throws DataAccessException {
		execute(new Work<Object>() {
			public Object run(Connection conn) throws SQLException {
				set(conn, excludeUniqueID, participants);
				return null;
			}
		});
	}

	public void removeExcludeParticipant(final String excludeUniqueID) throws DataAccessException {
		execute(new Work<Object>() {
			public Object run(Connection conn) throws SQLException {
				// Deletes the key's row, after which getExcludeParticipant returns null for it.
				update(conn, "DELETE FROM WFTaskExclude WHERE EXCLUDEUNIQUEID=?", excludeUniqueID);
				return null;
			}
		});
	}
}
