/* Stand-in for the workflow engine: participant helpers of its organisation model. */
package com.peldelia.workflow.service.organization.util;

import com.peldelia.workflow.engine.impl.EngineOMServiceImpl;

public class WFParticipantUtil {

	/** Type code of the participants that receive work themselves (the leaf type of the organisation model). */
	public static String getLeafParticipantType() {
		return EngineOMServiceImpl.leafType();
	}
}
