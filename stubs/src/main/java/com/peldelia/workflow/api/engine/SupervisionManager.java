/* Stand-in for the workflow engine: the SupervisionManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.service.das.model.entities.WFActivityInstInternal;
import java.util.Date;
import java.util.List;

public interface SupervisionManager {
	List<WFActivityInstInternal> queryAutoActivityInException(WFSessionHandle handle, long actInstID, long procInstID, String actDefID, String actInstName, Date startTimeMin, Date startTimeMax, PageCond pageCond) throws WFServiceException;
}
