/* Stand-in for the workflow engine: the SQL parser of a criteria or entity DataObject. The entity "a.b.Name" is the SDO type
 * of that name and the table Name; the selected columns are the table's columns that are properties of the type (all of
 * them when the type is unknown). Criteria (com.peldelia.das.criteria.criteriaType): each _expr holds one property and
 * _op (=, <>, >, >=, <, <=, like, null, notnull), as the platform's DatabaseUtil reads them; a criteria type that has
 * _orderby items gives their _property and _sort. */
package com.peldelia.workflow.task.api.sqlparser;

import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.engine.common.EngineDB;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DataObjectSqlParser implements IDataObjectSqlParser {

	private String tableName;

	private List<String> props = new ArrayList<String>();

	private List<String> cols = new ArrayList<String>();

	private String[] selectCols;

	private String keyProperty;

	private StringBuffer where = new StringBuffer();

	private List<Object> values = new ArrayList<Object>();

	private List<String[]> orderBy = new ArrayList<String[]>();

	DataObjectSqlParser(DataObject d) throws SQLException {
		boolean criteria = d.getInstanceProperty("_entity") != null;
		String entity = criteria ? d.getString("_entity") : d.getType().getURI() + "." + d.getType().getName();
		if (entity == null || entity.length() == 0) {
			throw new IllegalArgumentException("criteria without _entity");
		}
		Type type = criteria ? ExtendedTypeHelper.INSTANCE.getType(entity) : d.getType();
		tableName = entity.substring(entity.lastIndexOf('.') + 1);
		readColumns(type);
		if (criteria) {
			for (Iterator<?> it = d.getList("_expr").iterator(); it.hasNext();) {
				DataObject e = (DataObject) it.next();
				String op = e.isSet("_op") ? e.getString("_op") : "=";
				for (Iterator<?> ps = e.getInstanceProperties().iterator(); ps.hasNext();) {
					Property p = (Property) ps.next();
					if (!p.getName().startsWith("_") && e.isSet(p)) {
						condition(p.getName(), op, e.get(p));
					}
				}
			}
			for (Iterator<?> it = d.getInstanceProperty("_orderby") == null ? null : d.getList("_orderby").iterator(); it != null && it.hasNext();) {
				DataObject o = (DataObject) it.next();
				orderBy.add(new String[] { o.getString("_property"), "desc".equalsIgnoreCase(o.getString("_sort")) ? "desc" : "asc" });
			}
		} else {
			for (Iterator<?> it = d.getInstanceProperties().iterator(); it.hasNext();) {
				Property p = (Property) it.next();
				if (!p.isMany() && p.getType().isDataType() && d.isSet(p) && d.get(p) != null) {
					condition(p.getName(), "=", d.get(p));
				}
			}
		}
	}

	/** 表的列中属于实体类型的属性（大小写不计），以及主键。 */
	private void readColumns(Type type) throws SQLException {
		DatabaseMetaData md = EngineDB.getConnection().getMetaData();
		ResultSet rs = md.getColumns(null, null, tableName.toUpperCase(), null);
		try {
			while (rs.next()) {
				String col = rs.getString("COLUMN_NAME");
				String prop = type == null ? col : propertyName(type, col);
				if (prop != null) {
					props.add(prop);
					cols.add(col);
				}
			}
		} finally {
			rs.close();
		}
		if (cols.isEmpty()) {
			throw new SQLException("no table " + tableName);
		}
		selectCols = new String[cols.size()];
		for (int i = 0; i < selectCols.length; i++) {
			selectCols[i] = "y" + i + "_";
		}
		rs = md.getPrimaryKeys(null, null, tableName.toUpperCase());
		try {
			if (rs.next()) {
				keyProperty = props.get(indexOf(cols, rs.getString("COLUMN_NAME")));
			}
		} finally {
			rs.close();
		}
	}

	private static String propertyName(Type type, String col) {
		for (Iterator<?> it = type.getProperties().iterator(); it.hasNext();) {
			Property p = (Property) it.next();
			if (p.getName().equalsIgnoreCase(col) && !p.isMany() && p.getType().isDataType()) {
				return p.getName();
			}
		}
		return null;
	}

	private static int indexOf(List<String> l, String name) {
		for (int i = 0; i < l.size(); i++) {
			if (l.get(i).equalsIgnoreCase(name)) {
				return i;
			}
		}
		return -1;
	}

	private void condition(String property, String op, Object value) {
		int i = indexOf(props, property);
		if (i < 0) {
			throw new IllegalArgumentException("property " + property + " is not a column of " + tableName);
		}
		op = op == null ? "=" : op.trim().toLowerCase();
		String col = "this_." + cols.get(i);
		where.append(where.length() == 0 ? "" : " and ");
		if ("null".equals(op) || "notnull".equals(op)) {
			where.append(col).append("null".equals(op) ? " is null" : " is not null");
		} else if ("like".equals(op)) {
			where.append(col).append(" like ?");
			values.add(value);
		} else if ("=".equals(op) || "<>".equals(op) || ">".equals(op) || ">=".equals(op) || "<".equals(op) || "<=".equals(op)) {
			where.append(col).append(op).append("?");
			values.add(value);
		} else {
			throw new IllegalArgumentException("unknown _op " + op);
		}
	}

	public String getTableName() {
		return tableName;
	}

	public String getSelectColStr() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < cols.size(); i++) {
			sb.append(i == 0 ? "" : ", ").append("this_.").append(cols.get(i)).append(" as y").append(i).append("_");
		}
		return sb.toString();
	}

	public String[] getSelectCols() {
		return selectCols;
	}

	public String getFrom() {
		return tableName + " this_";
	}

	public String getWhere() {
		return where.length() == 0 ? null : where.toString();
	}

	public Object[] getParaValues() {
		return values.toArray();
	}

	public String[] getSelectPropertyNames() {
		return props.toArray(new String[props.size()]);
	}

	public String[] getSelectColNames() {
		String[] s = new String[cols.size()];
		for (int i = 0; i < s.length; i++) {
			s[i] = "this_." + cols.get(i);
		}
		return s;
	}

	public String getKeyPropertyName() {
		return keyProperty;
	}

	public String[][] getOrderBy() {
		return orderBy.toArray(new String[orderBy.size()][]);
	}
}
