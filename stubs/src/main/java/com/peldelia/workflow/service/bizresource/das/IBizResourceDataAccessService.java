/* Stand-in for the workflow engine: business resources and stored definitions. */
package com.peldelia.workflow.service.bizresource.das;

public interface IBizResourceDataAccessService {

	/** The business resource of that id as an instance of the entity class (columns of WFBizResource), or null. */
	<T> T findBizResourceByResourceID(String resourceID, Class<T> entityClass);

	/** The stored XML of a definition, or null. */
	String loadProcessDefineString(long processDefID);
}
