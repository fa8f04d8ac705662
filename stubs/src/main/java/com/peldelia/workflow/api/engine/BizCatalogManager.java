/* Stand-in for the workflow engine: the BizCatalogManager interface (business catalogs), with the members the project calls. */
package com.peldelia.workflow.api.engine;

import java.util.List;

import com.peldelia.bps.data.WFBizCatalog;
import com.peldelia.workflow.api.WFServiceException;

public interface BizCatalogManager {
	List<WFBizCatalog> querySubCatalogs(WFSessionHandle handle, String userID, String permType, String parentUUID, boolean multilevel) throws WFServiceException;
	String saveCatalog(WFSessionHandle handle, WFBizCatalog catalog) throws WFServiceException;
	int deleteCatalog(WFSessionHandle handle, String catalogUUID) throws WFServiceException;
	List<WFBizCatalog> queryCatalogs(WFSessionHandle handle, WFBizCatalog example) throws WFServiceException;
}
