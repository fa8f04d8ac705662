/*
 * Declares a single bulk save of a raw list, with string constants "1" and "0" named for success
 * and failure.
 */
package com.peldelia.workflow.bizresource.manager.api;

import com.peldelia.workflow.bizresource.manager.model.WFBizResponse;

import java.util.List;

public abstract interface IWFBizCommResourceManager {

	public final String saveCommBizResourceSuccess = "1";

	public final String saveCommBizResourceFail = "0";

	public abstract WFBizResponse saveCommBizResource(List list);
}
