/*
 * Accepts a task unless the filter's user ID appears in the task's comma-separated exclude list. A
 * missing task is rejected, and an empty or missing list accepts everyone.
 */
package com.peldelia.bps.taskpool.api;

/**
 * 默认的任务过滤器
 */
public class DefaultTaskFilter extends AbstractTaskFilter {

	private static final long serialVersionUID = 1L;

	public boolean acceptTask(TaskResource task) {
		if (task == null) {
			return false;
		}
		String parts = task.getExcludeParticipant();
		if (parts == null || parts.trim().length() == 0) {
			return true;
		}
		String userID = this.getUserID();
		// Only reached when the list is non-empty. A blank user ID here is an error rather than a
		// pass.
		if (userID == null || userID.trim().length() == 0) {
			throw new RuntimeException("The userID is null ");
		}
		// Matching is exact with no trimming. For example, the list "a, b" splits into "a" and "
		// b", so user "b" is not excluded.
		String[] users = parts.split(",");
		for (String string : users) {
			if (userID.equals(string)) {
				return false;
			}
		}
		return true;
	}

}
