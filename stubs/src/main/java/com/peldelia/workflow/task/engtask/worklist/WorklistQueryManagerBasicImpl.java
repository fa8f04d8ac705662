/* Stand-in for the workflow engine: its work-list query manager under the name of the worklist package
 * (the one EngineService hands out is com.peldelia.workflow.engine.impl.WorklistQueryManagerBasicImpl). */
package com.peldelia.workflow.task.engtask.worklist;

public class WorklistQueryManagerBasicImpl extends com.peldelia.workflow.engine.impl.WorklistQueryManagerBasicImpl {
}
