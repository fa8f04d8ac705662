/*
 * Declares no fields beyond serialVersionUID, so instances carry no state of their own.
 */
package com.peldelia.workflow.bizresource.manager.model;

import java.io.Serializable;

/**
 * 业务资源部署单元：IWFBizUnitDeployManager导出(pickup)与导入(putin)的业务资源
 */
public class WFBizResourceUnit implements Serializable {

	private static final long serialVersionUID = 7420127350153608217L;
}
