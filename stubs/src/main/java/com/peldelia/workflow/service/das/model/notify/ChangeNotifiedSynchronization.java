/* Stand-in for the workflow engine: a transaction synchronisation that is also told of each logged change. */
package com.peldelia.workflow.service.das.model.notify;

import javax.transaction.Synchronization;

public interface ChangeNotifiedSynchronization extends Synchronization {

	void changed(ObjectLog log);
}
