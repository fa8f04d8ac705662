/* Stand-in for the workflow engine: the SecruityManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.service.das.model.entities.WFProcessDefineInternal;
import java.util.List;

public interface SecruityManager {
	boolean isHasAccessPermission(WFSessionHandle handle, String permissionType, String resourceID, Object arg3 ) throws WFServiceException;
	List<WFProcessDefineInternal> queryPersonStartableProcessDefine(WFSessionHandle handle, String personID, PageCond pageCond) throws WFServiceException;
}
