/*
 * Per-process invoke context for plain Java clients, mapping each transaction id to its list of
 * recorded invokes. The first entry in each list is the begin marker that ClientGlobalTransaction
 * adds. isTransactionBegin uses that marker to tell a live transaction from an unknown or removed
 * one. The timeout scan drops a whole list once its first entry is older than the configured
 * timeout.
 */
package com.peldelia.bps.disttrans.impl;

import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClientApiInvokeContext extends AbstractApiInvokeContext {

	private static WFTraceLogger logger = WFTraceLogger.getWFTraceLogger(ClientApiInvokeContext.class);
	
	/**
	 * Created eagerly at class load, so the superclass constructor starts this context's scanner
	 * if scanning is enabled.
	 */
	private static ClientApiInvokeContext instance = new ClientApiInvokeContext();

	private Map<String /* xid */, List<BPSApiInvokeInfo>> apiInvokesMap;

	private ClientApiInvokeContext() {
		apiInvokesMap = new ConcurrentHashMap<String, List<BPSApiInvokeInfo>>();
	}

	public static ClientApiInvokeContext getInstance() {
		return instance;
	}

	protected void doAddInvoke(BPSApiInvokeInfo invokeInfo) {
		String xid = invokeInfo.getXid();
		List<BPSApiInvokeInfo> invokes = apiInvokesMap.get(xid);
		if (invokes == null) {
			invokes = new ArrayList<BPSApiInvokeInfo>();
			apiInvokesMap.put(xid, invokes);
		}

		invokes.add(invokeInfo);
	}

	public List<BPSApiInvokeInfo> getInvokes(String xid) {
		return apiInvokesMap.get(xid);
	}

	public void removeInvokes(String xid) {
		apiInvokesMap.remove(xid);
	}

	/**
	 * Relies on doAddInvoke keeping insertion order. An xid whose list starts with a method invoke
	 * rather than the begin marker reports false.
	 */
	public boolean isTransactionBegin(String xid) {
		List<BPSApiInvokeInfo> invokeInfos = getInvokes(xid);
		if (invokeInfos == null || invokeInfos.isEmpty()) {
			return false;
		}

		BPSApiInvokeInfo invokeInfo = invokeInfos.get(0);
		return invokeInfo.getInvokeState() == BPSApiInvokeInfo.InvokeState.TX_BEGIN;
	}

	protected void onScanTransactionTimeout() {
		// The timeout is configured in seconds. A value of 60 gives 60000 ms, so a transaction
		// begun at t = 0 is removed by the first scan after t = 60 s.
		long timeoutMillis = DistTransConfig.getTransactionTimeout() * 1000L;

		// Removing entries while iterating the key set of a ConcurrentHashMap throws no
		// ConcurrentModificationException.
		for (String xid : apiInvokesMap.keySet()) {
			List<BPSApiInvokeInfo> invokes = apiInvokesMap.get(xid);
			if (invokes == null || invokes.isEmpty()) {
				continue;
			}
			
			long beginTime = invokes.get(0).getInvokeTime().getTime();
			long currentTime = System.currentTimeMillis();
			if (currentTime - beginTime > timeoutMillis) {
				logger.log(LogService.LEVEL_ERROR, "Client transaction with id {0} is timeout. The BPS API invokes are removed.", new Object[] {xid});
				removeInvokes(xid);
			}
		}
	}

}
