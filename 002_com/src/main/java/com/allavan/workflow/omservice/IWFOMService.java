/*
 * Declares the organization-model queries a client can make, where each participant is named by a
 * type code plus an ID: direct lookup, root participants, whole ancestor or descendant sets,
 * one-level children or parents of a second type, joint children of several IDs, a participant's
 * scope, type metadata, and a page of participants through PageCond.
 */
package com.allavan.workflow.omservice;

import com.peldelia.workflow.api.PageCond;
import com.peldelia.workflow.api.ParticipantType;

import java.util.List;

/**
 * 组织模型服务：参与者及其上下级关系的查询。
 * 客户端API的接口，也是引擎服务工厂中注册的服务的键。
 */
public interface IWFOMService {

	WFParticipant findParticipantByID(String typeCode, String participantID);

	List<WFParticipant> findRootParticipants(String typeCode);

	List<WFParticipant> getAllChildParticipants(String typeCode, String participantID);

	List<WFParticipant> getAllParentParticipants(String typeCode, String participantID);

	List<WFParticipant> getChildParticipants(String typeCode, String participantID, String childType);

	List<WFParticipant> getJointChildParticipant(String jointParticipantType, List<String> participantIDList);

	List<WFParticipant> getParentParticipants(String typeCode, String participantID, String parentType);

	List<WFParticipant> getParticipantScope(String typeCode, String participantID);

	ParticipantType getParticipantType(String typeCode);

	List<ParticipantType> getParticipantTypes();

	List<WFParticipant> getParticipants(String typeCode, PageCond pc);
}
