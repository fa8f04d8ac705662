/* Stand-in for another application ("ucloud"): the business information of a work item, i.e. the rows of the engine's
 * table WFBizInfo of the work item's process instance, as data objects of type com.allavan.workflow.impl.ext.bizinfo.wfbizinfo. */
package com.peldelia.ucloud.bizinfo;

import com.peldelia.ext.common.connection.datasource.DataSourceCache;
import com.peldelia.ext.data.sdo.DataUtil;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class getWorkItemBizinfo {

	private static final String SQL = "SELECT * FROM WFBizInfo WHERE PROCESSINSTID IN (SELECT PROCESSINSTID FROM WFWorkItem"
			+ " WHERE WORKITEMID=? UNION SELECT PROCESSINSTID FROM WF_H_WorkItem WHERE WORKITEMID=?)";

	public static DataObject[] getBizInfoByWorkItemID(String workItemID) throws Exception {
		Type type = ExtendedTypeHelper.INSTANCE.getType("com.allavan.workflow.impl.ext.bizinfo", "wfbizinfo");
		if (type == null) {
			throw new IllegalStateException("SDO type com.allavan.workflow.impl.ext.bizinfo.wfbizinfo not found");
		}
		long id = Long.parseLong(workItemID.trim());
		List<DataObject> l = new ArrayList<DataObject>();
		Connection conn = DataSourceCache.getDataSource("default").getConnection();
		try {
			PreparedStatement ps = conn.prepareStatement(SQL);
			ps.setLong(1, id);
			ps.setLong(2, id);
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				DataObject d = DataFactory.INSTANCE.create(type);
				for (int i = 1; i <= md.getColumnCount(); i++) {
					Property p = property(type, md.getColumnLabel(i));
					if (p != null && rs.getObject(i) != null) {
						d.set(p, DataUtil.toType(p.getType().getInstanceClass(), rs.getObject(i)));
					}
				}
				l.add(d);
			}
			ps.close();
		} finally {
			conn.close();
		}
		return l.toArray(new DataObject[l.size()]);
	}

	private static Property property(Type type, String column) {
		for (Iterator<?> it = type.getProperties().iterator(); it.hasNext();) {
			Property p = (Property) it.next();
			if (p.getName().equalsIgnoreCase(column)) {
				return p;
			}
		}
		return null;
	}
}
