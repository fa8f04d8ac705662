/* Stand-in for the workflow engine: the RelativeDataManager interface, with the members the project calls. */
package com.peldelia.workflow.api.engine;

import com.peldelia.workflow.api.WFServiceException;
import java.util.List;
import java.util.Map;

public interface RelativeDataManager {
	void appendRelativeDataItem(WFSessionHandle handle, long processInstID, String path, Object value) throws WFServiceException;
	Object getRelativeData(WFSessionHandle handle, long processInstID, String path) throws WFServiceException;
	List<Object> getRelativeDataBatch(WFSessionHandle handle, long processInstID, String[] path) throws WFServiceException;
	void removeRelativeDataBatch(WFSessionHandle handle, long processInstID, String[] path) throws WFServiceException;
	void setRelativeData(WFSessionHandle handle, long processInstID, String path, Object relaData) throws WFServiceException;
	void setRelativeDataBatch(WFSessionHandle handle, long processInstID, Map<String,Object> map) throws WFServiceException;
}
