package com.allavan.workflow.api.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.allavan.workflow.api.ext.bizdataset.WFBizCalendarInfo;
import com.allavan.workflow.api.ext.bizdataset.WFBusiinfo;
import com.allavan.workflow.api.ext.bizdataset.impl.WFBusiinfoImpl;
import com.allavan.workflow.api.ext.extdataset.WfWorkItemView;
import com.allavan.workflow.api.ext.extdataset.WfwaitView;
import com.allavan.workflow.impl.ext.bizinfo.wfbizinfo;

import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

/**
 * E9: the typed data sets: each typed getter reads the property of its name in the type the platform defines.
 */
public class DataSetTest extends ExtTestBase {

	@Test
	public void typedAccessorsReadTheirOwnProperty() throws Exception {
		DataObject[] sets = { WFBusiinfo.FACTORY.create(), WFBizCalendarInfo.FACTORY.create(), WfWorkItemView.FACTORY.create(),
				WfwaitView.FACTORY.create(), wfbizinfo.FACTORY.create() };
		for (DataObject d : sets) {
			for (int i = 0; i < d.getType().getProperties().size(); i++) {
				Property p = (Property) d.getType().getProperties().get(i);
				Class<?> c = p.getType().getInstanceClass();
				Object v = c == String.class ? p.getName() : c == BigDecimal.class ? BigDecimal.valueOf(i) : c == Date.class ? new Date(i * 1000L)
						: c == int.class || c == Integer.class ? (Object) Integer.valueOf(i) : Long.valueOf(i);
				d.set(i, v);
				String getter = "get" + Character.toUpperCase(p.getName().charAt(0)) + p.getName().substring(1);
				assertEquals(d.getType().getName() + "." + p.getName(), v, d.getClass().getMethod(getter).invoke(d));
			}
		}
	}

	@Test
	public void aDataSetOfAnotherTypeIsRefused() throws Exception {
		try {
			new WFBusiinfoImpl(WFBizCalendarInfo.TYPE);
			fail("a WFBusiinfo of type WFBizCalendarInfo");
		} catch (IllegalArgumentException expected) {
		}
	}
}
