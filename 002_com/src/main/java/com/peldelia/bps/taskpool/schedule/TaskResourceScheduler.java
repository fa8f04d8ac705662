/*
 * Singleton glue between task queues and the task table. getLoader gives a queue a loader that
 * reads its top tasks. The shared listener claims a popped task by deleting its row, so only the
 * caller whose delete hits a row keeps the task. borrowTaskResource asks queues of other names for
 * a match, and doReceive deletes the row again after handover.
 */
package com.peldelia.bps.taskpool.schedule;

import com.peldelia.bps.respool.kernel.spi.AbstractResLoader;
import com.peldelia.bps.respool.kernel.spi.IResourceListener;
import com.peldelia.bps.taskpool.api.AbstractTaskFilter;
import com.peldelia.bps.taskpool.api.TaskPoolService;
import com.peldelia.bps.taskpool.api.TaskResource;
import com.peldelia.bps.taskpool.schedule.persistence.TaskPersistenceFactory;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;
import com.peldelia.workflow.service.das.exception.DataAccessException;

import java.util.List;

/**
 * 任务资源的调度：队列从持久层加载任务；任务从队列取出时在持久层中被占有（删除），
 * 已被他处取走的任务跳过；本队列没有合适的任务时可从其他队列借一个。
 */
public class TaskResourceScheduler {

	public static final TaskResourceScheduler Instance = new TaskResourceScheduler();

	private static WFTraceLogger logger = WFTraceLogger.getWFTraceLogger(TaskResourceScheduler.class);

	private final IResourceListener<TaskResource> listener = new IResourceListener<TaskResource>() {
		public boolean onPop(String queueName, TaskResource res) {
			try {
				// A count of 0 means the row was already removed elsewhere, so the queue skips
				// this task; database errors are rethrown unchecked.
				return TaskPersistenceFactory.getResPersistenceManager().removeResource(res.getTaskID()) > 0;
			} catch (DataAccessException e) {
				throw new RuntimeException(e);
			}
		}
	};

	private TaskResourceScheduler() {
	}

	/** 队列的加载器：从持久层按优先级取该队列的任务 */
	public AbstractResLoader<TaskResource> getLoader(final String queueName) {
		return new AbstractResLoader<TaskResource>() {
			public List<TaskResource> load(int max) {
				try {
					return TaskPersistenceFactory.getResPersistenceManager().loadResources(queueName, max);
				} catch (DataAccessException e) {
					throw new RuntimeException(e);
				}
			}
		};
	}

	/** 取出任务时占有它的监听器 */
	public IResourceListener<TaskResource> getResListener() {
		return listener;
	}

	/**
	 * 任务已被取得：确保它已离开持久层
	 */
	public void doReceive(String queueName, TaskResource task) throws DataAccessException {
		// The delete count is ignored, so calling this for a task the listener already claimed has
		// no further effect.
		TaskPersistenceFactory.getResPersistenceManager().removeResource(task.getTaskID());
		logger.log("Task " + task.getTaskID() + " received from queue " + queueName);
	}

	/**
	 * 从其他有任务的队列中取一个满足过滤器的任务
	 */
	public TaskResource borrowTaskResource(String queueName, AbstractTaskFilter filter) throws DataAccessException {
		// Queue names come from rows still stored, in name order, so only queues with pending
		// tasks are tried and the first match wins.
		for (String other : TaskPersistenceFactory.getResPersistenceManager().getQueueNames()) {
			if (!other.equals(queueName)) {
				TaskResource t = TaskPoolService.getInstance().getTaskQueue(other).pop(filter);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
