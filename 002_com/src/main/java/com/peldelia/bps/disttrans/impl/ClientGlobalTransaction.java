/*
 * Represents one client-side global transaction. Construction draws a random id, sets status 0 and
 * records a begin marker in the shared ClientApiInvokeContext; proxied BPS calls under that id are
 * then queued. commit first commits the optional UserTransaction, then sends the queued calls,
 * without the marker, to the BPS service in one batch, and drops the queue. rollback rolls back
 * the UserTransaction and drops the queue, so the queued calls are not sent. Status is set to 8
 * during commit, 3 after success, 9 on failure and 4 after rollback.
 */
package com.peldelia.bps.disttrans.impl;

import com.allavan.workflow.api.IBPSServiceClient;
import com.peldelia.bps.disttrans.spi.IClientGlobalTransaction;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.commons.logging.LogService;
import com.peldelia.workflow.commons.logging.impl.WFTraceLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.transaction.UserTransaction;

public class ClientGlobalTransaction implements IClientGlobalTransaction {
	private static WFTraceLogger logger = WFTraceLogger.getWFTraceLogger(ClientGlobalTransaction.class);

	private String id;
	private int status;
	private UserTransaction userTransaction;

	private IBPSServiceClient bpsServiceClient;

	private ClientApiInvokeContext invokeContext;

	public ClientGlobalTransaction(IBPSServiceClient bpsServiceClient) {
		this.bpsServiceClient = bpsServiceClient;
		id = UUID.randomUUID().toString();
		status = 0;

		invokeContext = ClientApiInvokeContext.getInstance();

		addTxBeginInvoke(id);
	}

	/**
	 * The other constructor records the begin marker before the user transaction starts. If begin
	 * fails, the marker is removed so the id does not pass isTransactionBegin.
	 */
	public ClientGlobalTransaction(UserTransaction userTransaction, IBPSServiceClient bpsServiceClient) {
		this(bpsServiceClient);
		if (userTransaction == null) {
			throw new NullPointerException("userTransaction is null.");
		}

		this.userTransaction = userTransaction;
		try {
			this.userTransaction.begin();
		} catch (Throwable t) {
			clearInvokes();

			logger.log(LogService.LEVEL_ERROR, t);
			throw new WFRuntimeException(t);
		}
	}

	/**
	 * The invoke id equals the xid and no BPSApiInvoke is set, so addInvoke returns null for this
	 * record.
	 */
	private void addTxBeginInvoke(String xid) {
		BPSApiInvokeInfo beginInvokeInfo = new BPSApiInvokeInfo();
		beginInvokeInfo.setInvokeTime(new Date());
		beginInvokeInfo.setXid(xid);
		beginInvokeInfo.setInvokeId(xid);
		beginInvokeInfo.setInvokeState(BPSApiInvokeInfo.InvokeState.TX_BEGIN);

		invokeContext.addInvoke(beginInvokeInfo);
	}

	public void commit() {
		try {
			status = 8;

			if (userTransaction != null) {
				userTransaction.commit();
			}

			List<BPSApiInvokeInfo> invokeInfos = invokeContext.getInvokes(id);
			// A size of 1 means only the marker is present, so nothing is sent. The tail is copied
			// into a new list before the batch call.
			if ((invokeInfos != null) && (invokeInfos.size() > 1)) {
				// the first entry is the transaction begin marker
				List<BPSApiInvokeInfo> bpsInvokeInfos = new ArrayList<BPSApiInvokeInfo>(invokeInfos.subList(1, invokeInfos.size()));
				bpsServiceClient.getCommonManager().batchExecuteBPSApi(bpsInvokeInfos);
			}
			
			clearInvokes();
			
			status = 3;
		} catch (Throwable t) {
			// On failure the queue is left in the context until rollback, clearInvokes or the
			// timeout scan removes it.
			status = 9;

			logger.log(LogService.LEVEL_ERROR, t);
			throw new WFRuntimeException(t);
		}
	}

	public void rollback() {
		try {
			if (userTransaction != null) {
				userTransaction.rollback();
			}

			status = 4;
		} catch (Throwable t) {
			logger.log(LogService.LEVEL_ERROR, t);
			throw new WFRuntimeException(t);
		} finally {
			// The queue is dropped even when the user transaction's rollback throws.
			clearInvokes();
		}
	}

	public int getStatus() {
		return status;
	}

	public String getID() {
		return id;
	}

	public void clearInvokes() {
		invokeContext.removeInvokes(id);
	}

}
