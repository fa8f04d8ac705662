/* Stand-in for the workflow engine: hears of changes added to, and of the clearing of, a change log. */
package com.peldelia.workflow.service.das.model.notify;

public interface ObjectLogListListener {

	void toAdd(ObjectLog log, IObjectLogList list);

	void toClear(IObjectLogList list);
}
