/* Stand-in for the workflow engine: its pool of live process instances. */
package com.peldelia.workflow.api;

import com.peldelia.workflow.service.das.model.entities.WFProcessInstInternal;

public interface IWFInstancePool {

	/** Binds the current work to the thread's transaction (the thread's connection in the stand-in). */
	void bindTransaction();

	/** The process instance of that id, or null. */
	WFProcessInstInternal findProcessInstanceByID(long processInstID);
}
