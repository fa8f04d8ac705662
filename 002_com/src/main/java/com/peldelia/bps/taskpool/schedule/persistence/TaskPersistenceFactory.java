/*
 * Hands every caller the one TaskPersistenceManager created when the class loads.
 */
package com.peldelia.bps.taskpool.schedule.persistence;

/**
 * 任务池持久层的工厂
 */
public class TaskPersistenceFactory {

	private static final ITaskPersistenceManager INSTANCE = new TaskPersistenceManager();

	public static ITaskPersistenceManager getResPersistenceManager() {
		return INSTANCE;
	}
}
