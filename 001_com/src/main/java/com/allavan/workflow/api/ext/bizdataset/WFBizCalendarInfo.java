/*
 * Typed SDO view of one calendar record: the interface extends DataObject, resolves its SDO Type
 * by namespace and name when the interface is initialised, and offers a FACTORY that builds
 * instances through the SDO DataFactory. Each getter and setter pair maps one property of that
 * type.
 */
package com.allavan.workflow.api.ext.bizdataset;

import com.allavan.data.sdo.IObjectFactory;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.TypeHelper;

import java.util.Date;

public interface WFBizCalendarInfo extends DataObject {
	public static final String QNAME = "com.allavan.workflow.api.ext.bizdataset.WFBizCalendarInfo";
	/**
	 * If the type is not registered with TypeHelper when this interface loads, TYPE holds whatever
	 * getType returns for an unknown name, and FACTORY depends on it.
	 */
	public static final Type TYPE = TypeHelper.INSTANCE.getType("com.allavan.workflow.api.ext.bizdataset", "WFBizCalendarInfo");
	public static final IObjectFactory<WFBizCalendarInfo> FACTORY = new IObjectFactory<WFBizCalendarInfo>(){
		public WFBizCalendarInfo create() {
			// The cast holds only if the generated instance for TYPE implements this interface.
			return (WFBizCalendarInfo) DataFactory.INSTANCE.create(WFBizCalendarInfo.TYPE);
		}
	};
	public String getCalendaruuid();	public void setCalendaruuid(String calendaruuid);
	public String getCalendarname();	public void setCalendarname(String calendarname);
	/**
	 * Four begin and end pairs, all held as Strings, so callers parse any time values themselves.
	 */
	public String getPeriod1begin();	public void setPeriod1begin(String period1begin);
	public String getPeriod1end();	public void setPeriod1end(String period1end);
	public String getPeriod2begin();	public void setPeriod2begin(String period2begin);
	public String getPeriod2end();	public void setPeriod2end(String period2end);
	public String getPeriod3begin();	public void setPeriod3begin(String period3begin);
	public String getPeriod3end();	public void setPeriod3end(String period3end);
	public String getPeriod4begin();	public void setPeriod4begin(String period4begin);
	public String getPeriod4end();	public void setPeriod4end(String period4end);
	public String getIsdefault();	public void setIsdefault(String isdefault);
	public String getRemark();	public void setRemark(String remark);
	/**
	 * The only Date property; every other field here is a String.
	 */
	public Date getUpttime();	public void setUpttime(Date upttime);
	/**
	 * The setter parameter is named tenant_id while the accessors use TenantId.
	 */
	public String getTenantId();	public void setTenantId(String tenant_id);
}
