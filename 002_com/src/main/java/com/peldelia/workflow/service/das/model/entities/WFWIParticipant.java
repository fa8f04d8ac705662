/*
 * Wraps a WFWorkItemParticipant bean as a persistent entity for a work item participant. Getters
 * and setters read and write the wrapped bean, not fields of their own. Most setters capture the
 * old value when inCache is set, write the bean and pass both values to logUpdate.
 * setParticipantID and setParticipantType also notify the PersistenceConfig participant notifier
 * on every call. convert2DataObject exports the bean as an SDO DataObject, and compareTo orders
 * participants by index.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.peldelia.ext.data.sdo.DataUtil;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.service.das.model.notify.PersistenceConfig;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;
import com.peldelia.workflow.spi.data.WFWorkItemParticipant;

import commonj.sdo.DataObject;
import commonj.sdo.Type;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;

public class WFWIParticipant extends PersistentObject implements Comparable {

	/**
	 * Backing bean for all participant data; both constructors replace this null default with a
	 * fresh instance.
	 */
	WFWorkItemParticipant userObject = null;

	public WFWIParticipant() {
		userObject = new WFWorkItemParticipant();
	}

	@Override
	public WFWorkItemParticipant getUserObject() {
		return userObject;
	}

	/**
	 * Copies the argument's bean properties into the fresh bean made by this(), so the wrapper
	 * holds its own bean rather than the argument. Reflection failures from BeanUtils propagate as
	 * the declared exceptions.
	 */
	public WFWIParticipant(WFWorkItemParticipant userObject) throws IllegalAccessException, InvocationTargetException {
		this();
		BeanUtils.copyProperties(this.userObject, userObject);
	}

	public DataObject convert2DataObject() {
		// Looks up the SDO type by namespace and type name, then converts the bean's values into a
		// DataObject of that type.
		Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.data", "WFWorkItemParticipant");
		return DataUtil.toDataObject(userObject, type);
	}

	public String getDelegateType() {
		return StringUtil.ifNullToBlank(getUserObject().getDelegateType());
	}

	/**
	 * Writes straight to the bean with no logUpdate or notification, whatever inCache says;
	 * setParticipantIndex does the same.
	 */
	public void setDelegateType(String delegateType) {

		getUserObject().setDelegateType(delegateType);
	}

	public int getParticipantIndex() {

		return getUserObject().getParticipantIndex();
	}

	public void setParticipantIndex(int participantIndex) {
		getUserObject().setParticipantIndex(participantIndex);
	}

	public String getParticipantName() {

		return StringUtil.ifNullToBlank(getUserObject().getParticipantName());
	}

	public void setParticipantName(String participantName) {
		// The old value is read through the getter, so it has passed through ifNullToBlank and a
		// stored null is not logged as raw null.
		if (this.inCache) {
			String oldValue = getParticipantName();
			getUserObject().setParticipantName(participantName);
			super.logUpdate("participantName", oldValue, participantName);
		} else {
			getUserObject().setParticipantName(participantName);
		}
	}

	/**
	 * Builds a query template through the setters. Both IDs get -0x7fffffff and four string
	 * properties get null, while the other bean properties keep their defaults. The participantID
	 * and participantType setters also fire two notifier calls.
	 */
	public static WFWIParticipant getCriteriaObject() {
		WFWIParticipant o = new WFWIParticipant();
		o.setWIParticID(-0x7fffffff);
		o.setWorkItemID(-0x7fffffff);
		o.setParticipantType(null);
		o.setParticipantID(null);
		o.setPartiInType(null);
		o.setParticipantName(null);
		return o;
	}

	public String getParticipantID() {

		return StringUtil.ifNullToBlank(getUserObject().getParticipantID());
	}

	public String getParticipantType() {

		return StringUtil.ifNullToBlank(getUserObject().getParticipantType());
	}

	public String getPartiInType() {

		return StringUtil.ifNullToBlank(getUserObject().getPartiInType());
	}

	public long getWIParticID() {
		return getUserObject().getWIParticID();
	}

	public long getWorkItemID() {
		return getUserObject().getWorkItemID();
	}

	public void setParticipantID(String value) {
		if (this.inCache) {
			String oldValue = getParticipantID();
			getUserObject().setParticipantID(value);
			super.logUpdate("participantID", oldValue, value);
		} else {
			getUserObject().setParticipantID(value);
		}
		// Runs whether or not the object is cached, after the bean is updated. It passes null as
		// both old and new value, so the notifier receives only the property name.
		PersistenceConfig.getParticipantNotifier().changeNotify(this, "participantID", null, null);
	}

	public void setParticipantType(String value) {
		if (this.inCache) {
			String oldValue = getParticipantType();
			getUserObject().setParticipantType(value);
			super.logUpdate("participantType", oldValue, value);
		} else {
			getUserObject().setParticipantType(value);
		}
		PersistenceConfig.getParticipantNotifier().changeNotify(this, "participantType", null, null);
	}

	public void setPartiInType(String value) {
		if (this.inCache) {
			String oldValue = getPartiInType();
			getUserObject().setPartiInType(value);
			super.logUpdate("partiInType", oldValue, value);
		} else {
			getUserObject().setPartiInType(value);
		}
	}

	public void setWIParticID(long value) {
		if (this.inCache) {
			Long oldValue = new Long(getWIParticID());
			getUserObject().setWIParticID(value);
			super.logUpdate("WIParticID", oldValue, new Long(value));
		} else {
			getUserObject().setWIParticID(value);
		}
	}

	public void setWorkItemID(long value) {
		if (this.inCache) {
			Long oldValue = new Long(getWorkItemID());
			getUserObject().setWorkItemID(value);
			super.logUpdate("workItemID", oldValue, new Long(value));
		} else {
			getUserObject().setWorkItemID(value);
		}
	}

	public String getTableName() {
		return "WFWIParticipant";
	}

	/**
	 * Key is the participant record ID boxed; ID 10 gives Long 10.
	 */
	public Object getKeyValue() {
		return new Long(getWIParticID());
	}

	public String getGlobalParticipant() {
		return StringUtil.ifNullToBlank(getUserObject().getGlobalID());
	}

	/**
	 * 根据参与者索引值比较。
	 */
	public int compareTo(Object o) {
		// Ascending by participant index: indexes 2 and 5 give -3, so index 2 sorts first. Any
		// argument that is not a WFWIParticipant throws ClassCastException.
		return this.getParticipantIndex() - ((WFWIParticipant) o).getParticipantIndex();
	}

	public String getGlobalID() {
		return StringUtil.ifNullToBlank(getUserObject().getGlobalID());
	}

	public void setGlobalID(String globalID) {
		if (this.inCache) {
			String oldValue = getGlobalID();
			getUserObject().setGlobalID(globalID);
			super.logUpdate("globalID", oldValue, globalID);
		} else {
			getUserObject().setGlobalID(globalID);
		}
	}

	/**
	 * Returns the bean value without blanking, so null stays null here and in the old value that
	 * setCatalogName logs. getCatalogUUID, getDealOpinion and getDealResult behave the same way.
	 */
	public String getCatalogName() {
		return getUserObject().getCatalogName();
	}

	public void setCatalogName(String catalogName) {
		if (this.inCache) {
			String oldValue = getCatalogName();
			getUserObject().setCatalogName(catalogName);
			super.logUpdate("catalogName", oldValue, catalogName);
		} else {
			getUserObject().setCatalogName(catalogName);
		}
	}

	public String getCatalogUUID() {
		return getUserObject().getCatalogUUID();
	}

	public void setCatalogUUID(String catalogUUID) {
		if (this.inCache) {
			String oldValue = getCatalogUUID();
			getUserObject().setCatalogUUID(catalogUUID);
			super.logUpdate("catalogUUID", oldValue, catalogUUID);
		} else {
			getUserObject().setCatalogUUID(catalogUUID);
		}
	}

	public String getDealOpinion() {
		return getUserObject().getDealOpinion();
	}

	public void setDealOpinion(String dealOpinion) {
		if (this.inCache) {
			String oldValue = getUserObject().getDealOpinion();
			getUserObject().setDealOpinion(dealOpinion);
			super.logUpdate("dealOpinion", oldValue, dealOpinion);
		} else {
			getUserObject().setDealOpinion(dealOpinion);
		}
	}

	public String getDealResult() {
		return getUserObject().getDealResult();
	}

	public void setDealResult(String dealResult) {
		if (this.inCache) {
			String oldValue = getUserObject().getDealResult();
			getUserObject().setDealResult(dealResult);
			super.logUpdate("dealResult", oldValue, dealResult);
		} else {
			getUserObject().setDealResult(dealResult);
		}
	}

}
