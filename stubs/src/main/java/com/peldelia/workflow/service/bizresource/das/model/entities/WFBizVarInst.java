/* Stand-in for the workflow engine: a business variable resource, the same thing as the business variable
 * com.peldelia.bps.data.WFBizVar that the management client saves (row of WFBizVar). */
package com.peldelia.workflow.service.bizresource.das.model.entities;

import com.peldelia.bps.data.WFBizVar;

public class WFBizVarInst extends WFBizVar {

	private static final long serialVersionUID = 1L;
}
