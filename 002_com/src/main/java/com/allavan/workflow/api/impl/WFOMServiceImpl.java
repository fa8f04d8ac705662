/*
 * Forwards participant and organization lookups to the IWFOMService instance registered in
 * WFServiceFactory. Each method first checks WFServiceFactory.isStarted and throws
 * WFRuntimeException with code 21010005 when the factory is not started. Otherwise it fetches the
 * service from the factory and passes its arguments through unchanged. The service is looked up on
 * every call rather than held in a field, so the class keeps no state of its own. Only
 * getParticipants post-processes the result, wrapping the list in a ResultList with the paging
 * condition.
 */
package com.allavan.workflow.api.impl;

import com.allavan.workflow.helper.ResultList;
import com.allavan.workflow.omservice.IWFOMService;
import com.allavan.workflow.omservice.WFParticipant;
import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.ParticipantType;
import com.peldelia.workflow.api.WFRuntimeException;
import com.peldelia.workflow.service.framework.WFServiceFactory;

import java.util.List;

/**
 * IWFOMService的实现类，委托给工作流服务工厂中注册的IWFOMService。
 * 
 */
public class WFOMServiceImpl implements IWFOMService {

	/**
	 * 
	 * @see com.allavan.workflow.omservice.IWFOMService#findParticipantByID(java.lang.String, java.lang.String)
	 */
	public WFParticipant findParticipantByID(String typeCode, String participantID) {
		// The started check comes first, so getService is never reached before the factory is up.
		// The failure is an unchecked WFRuntimeException, not a declared exception.
		if(! WFServiceFactory.isStarted)throw new WFRuntimeException(21010005);
		// The factory result is cast to IWFOMService and the returned participant is handed back
		// as is, including null.
		return ((IWFOMService)WFServiceFactory.getService(IWFOMService.class)).findParticipantByID(typeCode, participantID);
	}
	
	/**
	 * 
	 * @see com.allavan.workflow.omservice.IWFOMService#findRootParticipants(java.lang.String)
	 */
	public List<WFParticipant> findRootParticipants(String typeCode) {
		if(! WFServiceFactory.isStarted)throw new WFRuntimeException(21010005);
		return ((IWFOMService)WFServiceFactory.getService(IWFOMService.class)).findRootParticipants(typeCode);
	}

	/**
	 * 
	 * @see com.allavan.workflow.omservice.IWFOMService#getAllChildParticipants(java.lang.String, java.lang.String)
	 */
	public List<WFParticipant> getAllChildParticipants(String typeCode, String participantID) {
		if(! WFServiceFactory.isStarted)throw new WFRuntimeException(21010005);
		return ((IWFOMService)WFServiceFactory.getService(IWFOMService.class)).getAllChildParticipants(typeCode, participantID);
	}
	
	/**
	 * 
	 * @see com.allavan.workflow.omservice.IWFOMService#getAllParentParticipants(java.lang.String, java.lang.String)
	 */
	public List<WFParticipant> getAllParentParticipants(String typeCode, String participantID) {
		if(! WFServiceFactory.isStarted)throw new WFRuntimeException(21010005);
		return ((IWFOMService)WFServiceFactory.getService(IWFOMService.class)).getAllParentParticipants(typeCode, participantID);
	}

	/**
	 * 
	 * @see com.allavan.workflow.omservice.IWFOMService#getChildParticipants(java.lang.String, java.lang.String, java.lang.String)
	 */
	public List<WFParticipant> getChildParticipants(String typeCode, String participantID,String childType) {
		if(! WFServiceFactory.isStarted)throw new WFRuntimeException(21010005);
		return ((IWFOMService)WFServiceFactory.getService(IWFOMService.class)).getChildParticipants(typeCode, participantID, childType);
	}
	
	/**
	 * 
	 * @see com.allavan.workflow.omservice.IWFOMService#getJointChildParticipant(java.lang.String, java.util.List)
	 */
	public List<WFParticipant> getJointChildParticipant(
			String jointParticipantType, List<String> participantIDList) {
		if(! WFServiceFactory.isStarted)throw new WFRuntimeException(21010005);
		// The ID list is passed by reference, exactly as the caller gave it.
		return ((IWFOMService)WFServiceFactory.getService(IWFOMService.class)).getJointChildParticipant(jointParticipantType, participantIDList);
	}

	/**
	 * 
	 * @see com.allavan.workflow.omservice.IWFOMService#getParentParticipants(java.lang.String, java.lang.String, java.lang.String)
	 */
	public List<WFParticipant> getParentParticipants(String typeCode, String participantID, String parentType) {
		if(! WFServiceFactory.isStarted)throw new WFRuntimeException(21010005);
		return ((IWFOMService)WFServiceFactory.getService(IWFOMService.class)).getParentParticipants(typeCode, participantID, parentType);
	}
	
	/**
	 * 
	 * @see com.allavan.workflow.omservice.IWFOMService#getParticipantScope(java.lang.String, java.lang.String)
	 */
	public List<WFParticipant> getParticipantScope(String typeCode, String participantID) {
		if(! WFServiceFactory.isStarted)throw new WFRuntimeException(21010005);
		return ((IWFOMService)WFServiceFactory.getService(IWFOMService.class)).getParticipantScope(typeCode, participantID);
	}
	
	/**
	 * 
	 * @see com.allavan.workflow.omservice.IWFOMService#getParticipantType(java.lang.String)
	 */
	public ParticipantType getParticipantType(String typeCode) {
		if(! WFServiceFactory.isStarted)throw new WFRuntimeException(21010005);
		return ((IWFOMService)WFServiceFactory.getService(IWFOMService.class)).getParticipantType(typeCode);
	}
	
	/**
	 * 
	 * @see com.allavan.workflow.omservice.IWFOMService#getParticipantTypes()
	 */
	public List<ParticipantType> getParticipantTypes() {
		if(! WFServiceFactory.isStarted)throw new WFRuntimeException(21010005);
		return ((IWFOMService)WFServiceFactory.getService(IWFOMService.class)).getParticipantTypes();
	}
	
	/**
	 * 
	 * @see com.allavan.workflow.omservice.IWFOMService#getParticipants(java.lang.String, com.peldelia.workflow.api.PageCond)
	 */
	public List<WFParticipant> getParticipants(String typeCode, PageCond pc) {
		if(! WFServiceFactory.isStarted)throw new WFRuntimeException(21010005);
		// Paging is handled by the delegate, which receives pc directly. This class only wraps the
		// result.
		List<WFParticipant> participants= ((IWFOMService)WFServiceFactory.getService(IWFOMService.class))
			.getParticipants(typeCode, pc);
		// The wrapped ResultList carries the same pc, so callers can read paging information
		// alongside the participants.
		return new ResultList<WFParticipant>(participants, pc);
	}

}
