/* Stand-in for the workflow engine: the parsed definitions kept by id (the definition cache). */
package com.peldelia.workflow.api;

import com.peldelia.workflow.model.definition.WFProcess;

public interface DefinationCatcheService {

	/** The parsed process of a definition id, or null if there is none. */
	WFProcess getProcessDefine(long processDefID);

	/** Id of the published definition of that name, -1 if none is published. */
	long getPublishedProcessDefineID(String processDefName);

	/** Id of the definition of that name and version (the published one when versionSign is null), -1 if none. */
	long getVersionedProcessDefineID(String processDefName, String versionSign);
}
