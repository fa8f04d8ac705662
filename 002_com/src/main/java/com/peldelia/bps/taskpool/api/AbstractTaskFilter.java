/*
 * Filters task resources for a user. accept fetches the task's exclude list from the
 * exclude-participants cache service, stores it on the task, then passes the task to the
 * subclass's acceptTask. The pool service in this package sets the user ID before a lookup and
 * clears it afterwards.
 */
package com.peldelia.bps.taskpool.api;

import com.peldelia.bps.respool.kernel.api.IResFilter;
import com.peldelia.workflow.service.framework.WFServiceFactory;

public abstract class AbstractTaskFilter implements IResFilter<TaskResource> {

	private static final long serialVersionUID = 1L;

	private String userID;

	public String getUserID() {
		return userID;
	}

	void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Final, so every subclass sees the exclude list already on the task. The cached value can be
	 * null, so acceptTask must handle a null list.
	 */
	public final boolean accept(TaskResource task) {
		IExcludeParticipantsCache cache = (IExcludeParticipantsCache) WFServiceFactory
				.getService(IExcludeParticipantsCache.class);
		// 获取任务排除列表
		String exps = cache.getExcludeParticipant(task.getExcludeUniqueID());
		// 将排除列表放入Task对象,用于传递参数
		task.setExcludeParticipant(exps);
		return this.acceptTask(task);
	}

	public abstract boolean acceptTask(TaskResource task);

}
