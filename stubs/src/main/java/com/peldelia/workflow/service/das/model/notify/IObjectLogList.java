/* Stand-in for the workflow engine: the list of changes logged in a transaction (ObjectLogList implements it). */
package com.peldelia.workflow.service.das.model.notify;

public interface IObjectLogList {
}
