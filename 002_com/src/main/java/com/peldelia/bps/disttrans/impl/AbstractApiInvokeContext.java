/*
 * Collects BPS API calls per transaction id and, when DistTransConfig enables scanning, runs a
 * background task that lets each subclass expire stale transactions. addInvoke validates the
 * record, hands it to the subclass's doAddInvoke for storage, and then returns any return value
 * the record already carries. That return value lets a caller receive an id that was generated in
 * advance, even though the real call is only recorded. Subclasses supply the storage and the
 * timeout check.
 */
package com.peldelia.bps.disttrans.impl;

import com.peldelia.bps.disttrans.spi.IApiInvokeContext;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;
import com.peldelia.workflow.commons.utility.StringUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public abstract class AbstractApiInvokeContext implements
        IApiInvokeContext {
	private static WFTraceLogger logger = WFTraceLogger.getWFTraceLogger(AbstractApiInvokeContext.class);
	
	private ScheduledExecutorService scheduledService;

	/**
	 * Starting the scanner here means every subclass instance gets it without making its own call.
	 */
	protected AbstractApiInvokeContext() {
		if (DistTransConfig.isEnableTransactionScan()) {
			startTransactionTimeoutScanner();
		}
	}

	protected void assertInvokeInfo(BPSApiInvokeInfo invokeInfo) {
		if (invokeInfo == null) {
			throw new NullPointerException("invokeInfo is null");
		}
		if (StringUtil.isEmpty(invokeInfo.getXid())) {
			throw new IllegalArgumentException("xid is empty");
		}
	}

	/**
	 * Returns null when the record has no BPSApiInvoke, as with transaction begin markers, so a
	 * caller that expects a primitive must map null to a default itself.
	 */
	public Object addInvoke(BPSApiInvokeInfo invokeInfo) {
		assertInvokeInfo(invokeInfo);
		doAddInvoke(invokeInfo);

		BPSApiInvoke invoke = invokeInfo.getInvoke();
		return invoke == null ? null : invoke.getReturnValue();
	}

	protected abstract void doAddInvoke(BPSApiInvokeInfo invokeInfo);

	protected abstract void onScanTransactionTimeout();

	/**
	 * A second call on the same instance returns at once, so at most one scheduler exists per
	 * context. The daemon thread factory keeps the scanner from holding the JVM open. Every
	 * Throwable from a scan is caught and logged, because an uncaught one would cancel all later
	 * runs of scheduleAtFixedRate. An interval of 30 gives scans at 30 s, 60 s, 90 s and so on.
	 */
	public void startTransactionTimeoutScanner() {
		if (scheduledService != null) {
			return;
		}

		scheduledService = Executors
		        .newSingleThreadScheduledExecutor(new ThreadFactory() {
			        public Thread newThread(Runnable r) {
				        Thread t = Executors.defaultThreadFactory()
				                .newThread(r);
				        t.setDaemon(true);
				        return t;
			        }
		        });

		// scan thread run one time for DistTransConfig.getTransactionScanInterval() seconds
		long scanInterval = DistTransConfig.getTransactionScanInterval();
		scheduledService.scheduleAtFixedRate(new Runnable() {
			public void run() {
				try {
					onScanTransactionTimeout();
				} catch (Throwable e) {
					logger.log(LogService.LEVEL_INFO, e);
				}
			}
		}, scanInterval, scanInterval, TimeUnit.SECONDS);
	}

}
