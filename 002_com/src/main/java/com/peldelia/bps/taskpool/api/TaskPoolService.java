/*
 * Serves as the single entry point to named task queues. Tasks are written through the persistence
 * manager with their exclude list attached. Exclude lists are changed in the database and the
 * cache inside one transaction. Lookups pop from a lazily created in-memory queue through a
 * filter; a queue that comes up empty can borrow a task from other queues through the scheduler.
 * The default filter and the queue map are shared by all callers of the singleton.
 */
package com.peldelia.bps.taskpool.api;

import com.allavan.data.datacontext.DataContextManager;
import com.peldelia.bps.respool.kernel.SimpleSyncResQueue;
import com.peldelia.bps.respool.kernel.api.IFilterableResQueue;
import com.peldelia.bps.respool.kernel.spi.AbstractResLoader;
import com.peldelia.bps.respool.kernel.spi.IResourceListener;
import com.peldelia.bps.taskpool.schedule.TaskResourceScheduler;
import com.peldelia.bps.taskpool.schedule.persistence.ITaskPersistenceManager;
import com.peldelia.bps.taskpool.schedule.persistence.TaskPersistenceFactory;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.api.transaction.TransactionService;
import com.peldelia.workflow.commons.config.WFConfigurationHelper;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;
import com.peldelia.workflow.service.das.exception.DataAccessException;
import com.peldelia.workflow.service.framework.WFServiceFactory;

import java.util.Collection;
import java.util.HashMap;

/**
 * 任务资源池管理服务类
 */
public class TaskPoolService {

	WFTraceLogger logger = WFTraceLogger
			.getWFTraceLogger(TaskPoolService.class);

	/**
	 * Maps queue name to its in-memory queue and is shared across the class. Entries are only
	 * added, by getTaskQueue.
	 */
	private static HashMap<String, IFilterableResQueue<TaskResource>> taskQueue = new HashMap<String, IFilterableResQueue<TaskResource>>();

	/**
	 * Set once by the constructor and passed to every queue created in getTaskQueue.
	 */
	private static int maxCapacity;

	public static int getMaxCapacity() {
		return maxCapacity;
	}

	/**
	 * Created when the class loads, so configuration is read exactly once.
	 */
	private static TaskPoolService Instance = new TaskPoolService();

	/**
	 * Used by getOneTask. If it stays null, pops run with a null filter and no user ID is filled
	 * in.
	 */
	private AbstractTaskFilter defaultFilter;

	/**
	 * 设置默认的任务获取过滤器，当调用 getOneTask(String taskQueueName)方法而设置的
	 * 
	 * @param filter
	 */

	public void setDefaultTaskFilter(AbstractTaskFilter filter) {
		this.defaultFilter = filter;
	}

	private TaskPoolService() {
		// Fallback kept when the configured capacity is not a parseable number.
		maxCapacity = 1000;
		try {
			maxCapacity = Integer.parseInt(WFConfigurationHelper
					.retrieveWFConfiguration().getTaskQueueMaxCapacity());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		try {
			// The optional filter class needs a public no-arg constructor and must extend
			// AbstractTaskFilter. Any failure is logged and leaves the default filter null.
			String className = WFConfigurationHelper.retrieveWFConfiguration()
					.getDefaultTaskPoolFilter();
			if (className != null && className.trim().length() > 0) {
				Class clazz = Class.forName(className);
				AbstractTaskFilter defaultFilter = (AbstractTaskFilter) clazz
						.newInstance();
				this.defaultFilter = defaultFilter;
			}
		} catch (Exception e) {
			logger.log(e);
		}
	}

	/**
	 * 功能: 设置任务排除列表后，将Task加入持久层
	 * @param task
	 * @throws DataAccessException
	 */

	public void addTaskResource(TaskResource task) throws DataAccessException {
		// Only null or empty names are rejected here, whereas getOneTaskInnger also rejects
		// whitespace-only names.
		if (task.getQueueName() == null || task.getQueueName().length() == 0) {
			throw new RuntimeException("Task queue name can't be null "
					+ "value or blank string ");
		}

		ITaskPersistenceManager mgr = TaskPersistenceFactory
				.getResPersistenceManager();

		IExcludeParticipantsCache cache = (IExcludeParticipantsCache) WFServiceFactory
				.getService(IExcludeParticipantsCache.class);

		// 获取任务排除列表
		String exps = cache.getExcludeParticipant(task.getExcludeUniqueID());
		// A missing cache entry becomes "", so the stored task always carries a non-null exclude
		// list.
		if (exps == null) {
			exps = "";
		}
		// 设置任务排除列表
		task.setExcludeParticipant(exps);
		// The task goes to the persistence manager, not straight into an in-memory queue.
		mgr.addResource(task);

	}

	/**
	 * 根据任务ID删除Task
	 * 
	 * @param taskID
	 * @throws DataAccessException
	 */
	public void remove(long taskID) throws DataAccessException {
		ITaskPersistenceManager mgr = TaskPersistenceFactory
				.getResPersistenceManager();
		mgr.removeResource(taskID);
	}

	/**
	 * @return 返回任务池服务单实例对象
	 */
	public static TaskPoolService getInstance() {
		return Instance;
	}

	/**
	 * 用于添加排除重复人员策略 添加一个指定的排除人
	 * 
	 * @param excludeUniqueID
	 *            活动定义的UID + 流程实例
	 * @param participantID
	 *            需要排除的UserID
	 * @throws DataAccessException
	 */
	public void appendExcludeParticipant(String excludeUniqueID,
			String participantID) throws DataAccessException {

		// Order: begin, update the database, refresh the cache, then commit. Only a
		// DataAccessException triggers the rollback and rethrow.
		try {

			TransactionService ts = (TransactionService) WFServiceFactory
					.getService(TransactionService.class);
			ts.begin();
			ITaskPersistenceManager mgr = TaskPersistenceFactory
					.getResPersistenceManager();
			// The manager returns the full list after appending, and null is turned into "".
			String s = mgr.appendExcludeParticipant(excludeUniqueID,
					participantID);

			// 转换为空字符串
			s = StringUtil.ifNullToBlank(s);

			ts = (TransactionService) WFServiceFactory
					.getService(TransactionService.class);

			IExcludeParticipantsCache cache = (IExcludeParticipantsCache) WFServiceFactory
					.getService(IExcludeParticipantsCache.class);

			// changeIfExist only refreshes an entry that is already cached. Absent entries are
			// left for the next cache read.
			cache.changeIfExist(excludeUniqueID, s);
			ts.commit();
		} catch (DataAccessException e) {
			TransactionService ts = (TransactionService) WFServiceFactory
					.getService(TransactionService.class);
			ts.rollback();
			throw e;
		}

	}

	/**
	 * 设置排除人列表。 可以传入多个排除人用逗号分隔
	 * 
	 * @param excludeUniqueID
	 *            （UID + '|' + ProcessInstID）
	 * @param participantID
	 * @throws DataAccessException
	 */
	public void setExcludeParticipant(String excludeUniqueID,
			String participantID) throws DataAccessException {

		try {
			// A null input stores and caches "", which DefaultTaskFilter treats as no exclusions.
			participantID = StringUtil.ifNullToBlank(participantID);

			TransactionService ts = (TransactionService) WFServiceFactory
					.getService(TransactionService.class);
			ts.begin();
			ITaskPersistenceManager mgr = TaskPersistenceFactory
					.getResPersistenceManager();
			mgr.setExcludeParticipant(excludeUniqueID, participantID);

			ts = (TransactionService) WFServiceFactory
					.getService(TransactionService.class);

			IExcludeParticipantsCache cache = (IExcludeParticipantsCache) WFServiceFactory
					.getService(IExcludeParticipantsCache.class);

			cache.changeIfExist(excludeUniqueID, participantID);
			ts.commit();
		} catch (DataAccessException e) {
			TransactionService ts = (TransactionService) WFServiceFactory
					.getService(TransactionService.class);
			ts.rollback();
			throw e;
		}

	}

	/**
	 * 删除排除人列表
	 * 
	 * @param excludeUniqueID
	 *            活动定义的UID + 流程实例
	 * @throws DataAccessException
	 */
	public void removeExcludeParticipant(String excludeUniqueID)
			throws DataAccessException {
		try {

			TransactionService ts = (TransactionService) WFServiceFactory
					.getService(TransactionService.class);
			ts.begin();
			ITaskPersistenceManager mgr = TaskPersistenceFactory
					.getResPersistenceManager();
			mgr.removeExcludeParticipant(excludeUniqueID);

			ts = (TransactionService) WFServiceFactory
					.getService(TransactionService.class);

			IExcludeParticipantsCache cache = (IExcludeParticipantsCache) WFServiceFactory
					.getService(IExcludeParticipantsCache.class);

			// The database row is removed first, then the cache entry is dropped, before the
			// commit.
			cache.remove(excludeUniqueID);
			ts.commit();
		} catch (DataAccessException e) {
			TransactionService ts = (TransactionService) WFServiceFactory
					.getService(TransactionService.class);
			ts.rollback();
			throw e;
		}
	}

	/**
	 * 只从参数指定的队列里获取一个 TaskResource对象，找不到时不去其他的队列里找。
	 * 
	 * @param taskQueueName
	 *            想要获取过的队列名称
	 * @param filter
	 *            任务过滤器
	 * @return 任务资源对象
	 */
	public TaskResource getOneTaskNative(String taskQueueName,
			AbstractTaskFilter filter) {
		// Passes false, so an empty queue returns null instead of borrowing.
		return getOneTaskInnger(taskQueueName, filter, false);
	}

	/**
	 * 和 getOneTask()方法的区别在于该方法使用过滤器过滤
	 * 
	 * @param taskQueueName
	 *            任务池名称
	 * @param filter
	 *            任务过滤器
	 * @return 任务资源对象
	 */
	public TaskResource getOneTaskWithFilter(String taskQueueName,
			AbstractTaskFilter filter) {
		return getOneTaskInnger(taskQueueName, filter, true);
	}

	/**
	 * 获取一个 TaskResource对象,如果参数指定的队列里没有， 就去其他的队列里找。
	 * 使用默认的任务过滤器。
	 * 
	 * @param taskQueueName
	 *            想要获取过的队列名称
	 * @return 任务资源对象
	 */
	public synchronized TaskResource getOneTask(String taskQueueName) {
		// Synchronized, so callers take turns using the shared default filter, whose user ID is
		// set and cleared per call.
		return getOneTaskInnger(taskQueueName, this.defaultFilter, true);
	}

	private TaskResource getOneTaskInnger(String taskQueueName,
			AbstractTaskFilter filter, boolean ifNullFindOthers) {
		if (taskQueueName == null || taskQueueName.trim().length() == 0) {
			throw new RuntimeException("Task queue name can't be null "
					+ "value or blank string ");
		}
		// Fills the user ID from the current data context only when the caller left it unset.
		if (filter != null && filter.getUserID() == null) {
			filter.setUserID(DataContextManager.current().getMUODataContext()
					.getUserObject().getUserId());
		}
		TaskResource value = null;
		try {
			IFilterableResQueue<TaskResource> queue = getTaskQueue(taskQueueName);
			// A found task is reported to the scheduler through doReceive. Otherwise, if allowed,
			// the scheduler tries other queues with the same filter.
			value = queue.pop(filter);
			if (value != null) {
				TaskResourceScheduler.Instance.doReceive(taskQueueName,
						value);
			} else if (ifNullFindOthers) {
				// 本地队列找不到，就去其他的队列里找
				value = TaskResourceScheduler.Instance
						.borrowTaskResource(taskQueueName, filter);
			}
		} catch (Exception e) {
			logger.log(e);
			// Every failure is logged and rethrown unchecked.
			throw new RuntimeException(e);
		} finally {
			// Clears the user ID even on failure, so a reused filter such as the default one does
			// not keep the previous user.
			if (filter != null) {
				filter.setUserID(null);
			}
		}
		return value;
	}

	private Object lock = new Object();

	/**
	 * 功能 获取指定的任务队列， 如果该队列不存在， 它会被创建
	 * 
	 * @param taskQueueName
	 *            任务队列名称
	 * @return 任务服务队列
	 */
	public IFilterableResQueue<TaskResource> getTaskQueue(String taskQueueName) {
		// Checks again under the lock, so each name gets one queue, built with the scheduler's
		// loader and listener and the configured capacity.
		IFilterableResQueue<TaskResource> obj = taskQueue.get(taskQueueName);
		if (obj == null) {
			synchronized (lock) {
				obj = taskQueue.get(taskQueueName);
				if (obj == null) {
					TaskResourceScheduler taskScheduler = TaskResourceScheduler.Instance;
					AbstractResLoader<TaskResource> loader = taskScheduler
							.getLoader(taskQueueName);
					IResourceListener<TaskResource> resListener = taskScheduler
							.getResListener();
					obj = new SimpleSyncResQueue(taskQueueName,
							maxCapacity, loader, resListener);
					taskQueue.put(taskQueueName, obj);
				}
			}
		}
		return obj;
	}

	public String getPoolDetail() {
		// Joins each queue's cache detail with "<BR/>" separators for display, and also prints
		// each detail to standard output.
		String s = "<BR/>";
		Collection<IFilterableResQueue<TaskResource>> values = taskQueue
				.values();
		for (IFilterableResQueue<TaskResource> iFilterableResQueue : values) {

			String cacheDetail = iFilterableResQueue.getCacheDetail();
			s += cacheDetail + "<BR/>";
			System.out.println(cacheDetail);
		}
		return s;
	}

}
