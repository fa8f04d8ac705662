/* Stand-in for the workflow engine: unique ids of the engine's objects. */
package com.peldelia.workflow.service.unique;

public interface IUniqueService {

	long getNextActivityInstID();

	long getNextKeyValue(String keyName);

	long getNextProcessInstID();

	long getNextShortProcesInstID();
}
