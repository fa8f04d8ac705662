/* Stand-in for the workflow engine: the IHistoryTransManager interface, with the members the project calls. */
package com.peldelia.workflow.engine.transhistory;

import com.allavan.workflow.data.TranHistoryResult;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.api.engine.WFSessionHandle;

public interface IHistoryTransManager {
	TranHistoryResult getTransportResult(WFSessionHandle handle) throws WFServiceException;
	int startTransport(WFSessionHandle handle) throws WFServiceException;
	TranHistoryResult startTransportEx(WFSessionHandle handle) throws WFServiceException;
}
