/*
 * Forwards permission queries and credential validation to a service fetched from
 * WFServiceFactory. Each of the three methods checks WFServiceFactory.isStarted
 * (WFRuntimeException code 21010005 when not started). It then fetches the service registered
 * under IWFOMService.class, casts it to IWFPermissionService, throws WFRuntimeException if the
 * lookup returns null, and passes the arguments straight through.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.omservice.IWFOMService;
import com.allavan.workflow.omservice.IWFPermissionService;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.service.framework.WFServiceFactory;

import java.util.List;
import java.util.Map;

public class WFPermissionServiceImpl implements IWFPermissionService
{

	public WFPermissionServiceImpl()
	{
	}

	public List<String> getPermissionList(String userID)
	{
		if (!WFServiceFactory.isStarted)
			throw new WFRuntimeException(21010005);
		
		// The lookup key is IWFOMService.class and the result is cast to IWFPermissionService. The
		// registered object must implement that interface for the cast to succeed.
		IWFPermissionService svc = (IWFPermissionService) WFServiceFactory
				.getService(IWFOMService.class);
		
		if (svc == null)
		{
			throw new WFRuntimeException("cann't find IWFPermissionService");
		}
		return svc.getPermissionList(userID);
	}
	
	public boolean hasPermission(String userID, String permType)
	{

		if (!WFServiceFactory.isStarted)
			throw new WFRuntimeException(21010005);
		
		IWFPermissionService svc = (IWFPermissionService) WFServiceFactory
				.getService(IWFOMService.class);
		
		if (svc == null)
		{
			throw new WFRuntimeException("cann't find IWFPermissionService");
		}
		
		return svc.hasPermission(userID, permType);
	}
	
	/**
	 * userID, pwd and the raw attributes map are passed through unchanged, and the delegate's
	 * boolean is returned directly.
	 */
	public boolean validate(String userID,String pwd,Map attributes)
	{

		if (!WFServiceFactory.isStarted)
			throw new WFRuntimeException(21010005);
		
		IWFPermissionService svc = (IWFPermissionService) WFServiceFactory
				.getService(IWFOMService.class);
		
		if (svc == null)
		{
			throw new WFRuntimeException("cann't find IWFPermissionService");
		}
		return svc.validate(userID, pwd, attributes);
	}

}
