/*
 * Holds one workflow transition as a persistent entity: its ID and type, the activity instances
 * that caused it and resulted from it, the source and destination activity definitions, a time
 * string and the owning process instance. Each setter checks the inherited inCache flag. When the
 * flag is set, the setter captures the old value, assigns the new one and passes both to logUpdate
 * under the field's name; otherwise it only assigns. The table name, key value and owner ID are
 * supplied to the PersistentObject base.
 */
package com.peldelia.workflow.service.das.model.entities;

import com.allavan.workflow.data.WFUserObject;
import com.peldelia.workflow.commons.utility.StringUtil;
import com.peldelia.workflow.service.das.model.notify.PersistentObject;

import commonj.sdo.DataObject;

public class WFTransition extends PersistentObject
{

	/**
	 * Primary key of the record; getKeyValue returns it boxed, next to the fixed table name from
	 * getTableName.
	 */
	long transitionID;
	String transitionType;
	long causeActInstID;
	String causeActInstName;
	long resultActInstID;
	String resultActInstName;
	String srcActDefID;
	String destActDefID;
	String srcActDefName;
	String destActDefName;
	String transTime;
	/**
	 * Owning process instance; getOwnerProcessInstID returns this same value.
	 */
	long processInstID;

	

	public long getResultActInstID()
	{
		return this.resultActInstID;
	}

	public void setResultActInstID(long resultActInstID)
	{
		// Only cached objects record changes. The old value is captured before the assignment so
		// that logUpdate receives the before and after pair under "resultActInstID", and every
		// other setter here follows the same pattern.
		if (this.inCache)
		{
			// Primitive longs are boxed because logUpdate is handed object values; changing 7 to 9
			// logs Long 7 and Long 9.
			Long oldValue = new Long(this.resultActInstID);
			this.resultActInstID = resultActInstID;
			super.logUpdate("resultActInstID", oldValue, new Long(resultActInstID));
		}
		else
		{
			this.resultActInstID = resultActInstID;
		}
	}

	public String getResultActInstName()
	{

		// The stored name is returned through StringUtil.ifNullToBlank rather than as the raw
		// field. Every String getter here does the same, while the long getters return their field
		// as is.
		return StringUtil.ifNullToBlank(resultActInstName);
	}

	public void setResultActInstName(String resultActInstName)
	{
		if (this.inCache)
		{
			String oldValue = this.resultActInstName;
			this.resultActInstName = resultActInstName;
			super.logUpdate("resultActInstName", oldValue, resultActInstName);
		}
		else
		{
			this.resultActInstName = resultActInstName;
		}
	}

	/**
	 * Builds a query template in which all twelve fields are reset: numeric ones to -0x7fffffff
	 * and string ones to null.
	 */
	public static WFTransition getCriteriaObject()
	{
		WFTransition o = new WFTransition();
		// Fields are assigned directly instead of through the setters, so no logUpdate call
		// happens while the template is built.
		o.resultActInstID = -0x7fffffff;
		o.resultActInstName = null;
		o.transitionID = -0x7fffffff;
		o.causeActInstID = -0x7fffffff;
		o.causeActInstName = null;
		o.srcActDefID = null;
		o.destActDefID = null;
		o.srcActDefName = null;
		o.destActDefName = null;
		o.transTime = null;
		o.processInstID = -0x7fffffff;
		o.transitionType = null;
		return o;
	}

	public long getCauseActInstID()
	{
		return causeActInstID;
	}

	public String getCauseActInstName()
	{

		return StringUtil.ifNullToBlank(causeActInstName);
	}

	public String getDestActDefID()
	{

		return StringUtil.ifNullToBlank(destActDefID);
	}

	public String getDestActDefName()
	{

		return StringUtil.ifNullToBlank(destActDefName);
	}

	public long getProcessInstID()
	{
		return processInstID;
	}

	public String getSrcActDefID()
	{

		return StringUtil.ifNullToBlank(srcActDefID);
	}

	public String getSrcActDefName()
	{

		return StringUtil.ifNullToBlank(srcActDefName);
	}

	public long getTransitionID()
	{
		return transitionID;
	}

	public String getTransTime()
	{

		return StringUtil.ifNullToBlank(transTime);
	}

	public void setCauseActInstID(long value)
	{
		if (this.inCache)
		{
			Long oldValue = new Long(causeActInstID);
			this.causeActInstID = value;
			super.logUpdate("causeActInstID", oldValue, new Long(value));
		}
		else
		{
			this.causeActInstID = value;
		}
	}

	public void setCauseActInstName(String value)
	{
		if (this.inCache)
		{
			String oldValue = this.causeActInstName;
			this.causeActInstName = value;
			super.logUpdate("causeActInstName", oldValue, value);
		}
		else
		{
			this.causeActInstName = value;
		}
	}

	public void setDestActDefID(String value)
	{
		if (this.inCache)
		{
			String oldValue = this.destActDefID;
			this.destActDefID = value;
			super.logUpdate("destActDefID", oldValue, value);
		}
		else
		{
			this.destActDefID = value;
		}
	}

	public void setDestActDefName(String value)
	{
		if (this.inCache)
		{
			String oldValue = this.destActDefName;
			this.destActDefName = value;
			super.logUpdate("destActDefName", oldValue, value);
		}
		else
		{
			this.destActDefName = value;
		}
	}

	public void setProcessInstID(long value)
	{
		if (this.inCache)
		{
			Long oldValue = new Long(processInstID);
			this.processInstID = value;
			super.logUpdate("processInstID", oldValue, new Long(value));
		}
		else
		{
			this.processInstID = value;
		}
	}

	public void setSrcActDefID(String value)
	{
		if (this.inCache)
		{
			String oldValue = this.srcActDefID;
			this.srcActDefID = value;
			super.logUpdate("srcActDefID", oldValue, value);
		}
		else
		{
			this.srcActDefID = value;
		}
	}

	public void setSrcActDefName(String value)
	{
		if (this.inCache)
		{
			String oldValue = this.srcActDefName;
			this.srcActDefName = value;
			super.logUpdate("srcActDefName", oldValue, value);
		}
		else
		{
			this.srcActDefName = value;
		}
	}

	public void setTransitionID(long value)
	{
		if (this.inCache)
		{
			Long oldValue = new Long(transitionID);
			this.transitionID = value;
			super.logUpdate("transitionID", oldValue, new Long(value));
		}
		else
		{
			this.transitionID = value;
		}
	}

	public void setTransTime(String value)
	{
		if (this.inCache)
		{
			String oldValue = this.transTime;
			this.transTime = value;
			super.logUpdate("transTime", oldValue, value);
		}
		else
		{
			this.transTime = value;
		}
	}

	public String getTransitionType()
	{
		return StringUtil.ifNullToBlank(transitionType);
	}

	public void setTransitionType(String transitionType)
	{
		if (this.inCache)
		{
			String oldValue = this.transitionType;
			this.transitionType = transitionType;
			super.logUpdate("transitionType", oldValue, transitionType);
		}
		else
		{
			this.transitionType = transitionType;
		}
	}

	public String getTableName()
	{
		return "WFTransition";
	}

	/**
	 * Returns the transition ID boxed as an Object; ID 42 gives Long 42.
	 */
	public Object getKeyValue()
	{
		return new Long(getTransitionID());
	}

	public DataObject convert2DataObject()
	{
		return null;
	}

	public WFUserObject getUserObject()
	{
		return null;
	}

	/**
	 * Same value as getProcessInstID, exposed through the base-class contract.
	 */
	@Override
	public long getOwnerProcessInstID() {
		return processInstID;
	}
	
	
}
