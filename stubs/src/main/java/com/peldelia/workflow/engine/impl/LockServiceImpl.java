/* Stand-in for the workflow engine: LockService. The stand-in takes no in-memory locks (the database's row locks serve), so there is none to release. */
package com.peldelia.workflow.engine.impl;

import com.peldelia.workflow.api.lock.LockService;

public class LockServiceImpl implements LockService {

	public void releaseAll(Thread thread, String owner) {
		// no engine-side locks are held by threads in the stand-in
	}
}
