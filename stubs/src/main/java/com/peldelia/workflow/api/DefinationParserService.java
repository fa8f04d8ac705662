/* Stand-in for the workflow engine: reads a process definition (the stand-in's XML format) into the project's model. */
package com.peldelia.workflow.api;

import com.peldelia.workflow.model.definition.WFProcess;

public interface DefinationParserService {

	WFProcess parseDefinition(String processXml) throws WFServiceException;
}
