package com.peldelia.bps.disttrans.impl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <b>Encapsules the BPS API invoke information.</b> <br>
 * 
 */
public class BPSApiInvokeInfo implements Serializable {
	/** serialVersionUID */
	private static final long serialVersionUID = -5608460221154765023L;

	// 租户ID
	private String tenantId;
	// 流水号
	private String invokeId;
	// 事务ID
	private String xid;
	// 用户ID
	private String userId;
	// BPS API调用信息
	private BPSApiInvoke invoke;
	// 调用状态
	private int invokeState = InvokeState.UNKNOWN;
	// 调用时间
	private java.util.Date invokeTime;
	// 补偿状态
	private int compensateState = 0;
	// 扩展属性
	private Map<String, Object> extAttributes = new HashMap<String, Object>();

	/**
	 * The constructor of <code>BPSApiInvokeInfo<code>.
	 */
	public BPSApiInvokeInfo() {
	}

	/**
	 * Returns the tenant identifier.
	 * 
	 * @return The tenant identifier
	 */
	public String getTenantId() {
		return tenantId;
	}

	/**
	 * Sets the tenant identifier.
	 * 
	 * @param tenantId
	 * The tenant identifier
	 */
	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}
	
	/**
	 * Returns the invoke identifier.
	 * 
	 * @return The invoke identifier
	 */
	public String getInvokeId() {
		return invokeId;
	}

	/**
	 * Sets the invoke identifier.
	 * 
	 * @param invokeId
	 * The invoke identifier
	 */
	public void setInvokeId(String invokeId) {
		// Begin markers reuse the xid as their invoke id. Recorded API calls get a random UUID.
		this.invokeId = invokeId;
	}

	/**
	 * Returns the transaction identifier.
	 * 
	 * @return The transaction identifier
	 */
	public String getXid() {
		return xid;
	}

	/**
	 * Sets the transaction identifier.
	 * 
	 * @param xid
	 * The transaction identifier
	 */
	public void setXid(String xid) {
		// The xid groups invocations into one transaction. addInvoke rejects a null or empty xid.
		this.xid = xid;
	}

	/**
	 * Returns the user identifier.
	 * 
	 * @return The user identifier
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * Sets the user identifier.
	 * 
	 * @param userId
	 * The user identifier
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Returns the BPS API invoke descriptor.
	 * 
	 * @return The BPS API invoke descriptor
	 */
	public BPSApiInvoke getInvoke() {
		// This is null for begin markers, which never set an invoke.
		return invoke;
	}

	/**
	 * Sets the BPS API invoke descriptor.
	 * 
	 * @param invoke
	 * The BPS API invoke descriptor
	 */
	public void setInvoke(BPSApiInvoke invoke) {
		this.invoke = invoke;
	}

	/**
	 * Returns the state of current invoke.
	 * 
	 * @return The state of current invoke
	 */
	public int getInvokeState() {
		// The default is UNKNOWN (0). Only a list whose first entry is TX_BEGIN counts as a begun
		// transaction in ClientApiInvokeContext.
		return invokeState;
	}

	/**
	 * Sets the state of current invoke.
	 * 
	 * @param invokeState
	 * The state of current invoke
	 */
	public void setInvokeState(int invokeState) {
		this.invokeState = invokeState;
	}

	/**
	 * Returns the invoke time.
	 * 
	 * @return The invoke time
	 */
	public java.util.Date getInvokeTime() {
		// The first entry's time is the transaction start used by the timeout scan. A null there
		// throws during the scan, which is caught and logged and ends that pass.
		return invokeTime;
	}

	/**
	 * Sets the invoke time.
	 * 
	 * @param invokeTime
	 * The invoke time
	 */
	public void setInvokeTime(java.util.Date invokeTime) {
		this.invokeTime = invokeTime;
	}

	/**
	 * Returns the compensate state of current invoke.
	 * 
	 * @return The compensate state of current invoke
	 */
	public int getCompensateState() {
		return compensateState;
	}

	/**
	 * Sets the compensate state of current invoke.
	 * 
	 * @param compensateState
	 * The compensate state of current invoke
	 */
	public void setCompensateState(int compensateState) {
		this.compensateState = compensateState;
	}

	/**
	 * Puts an extension attribute.
	 * 
	 * @param key
	 * The key
	 * @param value
	 * The value
	 */
	public void putExtAttribute(String key, Object value) {
		// A duplicate key replaces the earlier value. Stored values must be serializable for the
		// whole object to serialize.
		this.extAttributes.put(key, value);
	}

	/**
	 * Returns the extension attribute by key.
	 * 
	 * @param key
	 * The key
	 * @return The value
	 */
	public Object getExtAttribute(String key) {
		return this.extAttributes.get(key);
	}

	/**
	 * The constants of the status of the invoke. <br>
	 * 
	 */
	public interface InvokeState {
		/** Unknown */
		int UNKNOWN = 0;

		/** The transaction begins */
		int TX_BEGIN = 1;

		/** The BPS API are invoked */
		int METHOD_INVOKE = 2;

		/** The transaction is rollback */
		int TX_ROLLBACK = 3;
	}

}
