/* Stand-in for the workflow engine: locks on engine instances held by threads. */
package com.peldelia.workflow.api.lock;

public interface LockService {

	/** Releases every lock the thread holds (owner = "" for all). */
	void releaseAll(Thread thread, String owner);
}
