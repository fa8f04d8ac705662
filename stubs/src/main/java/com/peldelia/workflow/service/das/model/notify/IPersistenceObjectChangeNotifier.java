/* Stand-in for the workflow engine: told when a property of a persistent object changes. */
package com.peldelia.workflow.service.das.model.notify;

public interface IPersistenceObjectChangeNotifier {

	void changeNotify(PersistentObject obj, String attrName, Object oldValue, Object newValue);
}
