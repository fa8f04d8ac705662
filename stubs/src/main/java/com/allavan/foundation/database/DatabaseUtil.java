/* Stand-in for the application platform (EOS): entity access on a data source with JDBC. An entity is an SDO type whose
 * name is its table and whose properties are its columns; criteria entities (type com.peldelia.das.criteria.criteriaType:
 * "_entity" and "_expr" items of one property and "_op") and templates (the set properties, all equal) become SQL with
 * bound parameters. */
package com.allavan.foundation.database;

import com.peldelia.ext.common.connection.datasource.DataSourceCache;
import com.peldelia.ext.data.sdo.DataUtil;
import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;
import com.peldelia.workflow.api.PageCond;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.sql.DataSource;

public class DatabaseUtil {

	private static final Pattern NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

	private static final List<String> OPERATORS = Arrays.asList(new String[] { "=", "<>", "!=", ">", ">=", "<", "<=", "like" });

	public static DataObject[] queryEntitiesByCriteriaEntity(String dsName, DataObject criteriaEntity) {
		return queryEntitiesByCriteriaEntity(dsName, criteriaEntity, null);
	}

	public static DataObject[] queryEntitiesByTemplate(String dsName, DataObject template) {
		List<Object> params = new ArrayList<Object>();
		String where = equalsOfSetProperties(template, " and ", params);
		return select(dsName, template.getType(), where.length() == 0 ? "1=1" : where, params, null);
	}

	/**
	 * Updates the row of the entity's primary key (the table's primary key, else the entity's first property).
	 */
	public static int updateEntity(String dsName, DataObject entity) {
		Type type = entity.getType();
		Connection conn = connect(dsName);
		try {
			List<String> keys = new ArrayList<String>();
			ResultSet rs = conn.getMetaData().getPrimaryKeys(null, null, table(type).toUpperCase());
			while (rs.next()) {
				keys.add(rs.getString("COLUMN_NAME").toLowerCase());
			}
			rs.close();
			if (keys.isEmpty()) {
				keys.add(((Property) type.getProperties().get(0)).getName().toLowerCase());
			}
			List<Object> params = new ArrayList<Object>();
			StringBuilder set = new StringBuilder();
			StringBuilder where = new StringBuilder();
			for (Iterator<?> it = type.getProperties().iterator(); it.hasNext();) {
				Property p = (Property) it.next();
				if (isColumn(p) && !keys.contains(p.getName().toLowerCase()) && entity.isSet(p)) {
					set.append(set.length() == 0 ? "" : ", ").append(p.getName()).append(" = ?");
					params.add(entity.get(p));
				}
			}
			for (Iterator<?> it = type.getProperties().iterator(); it.hasNext();) {
				Property p = (Property) it.next();
				if (isColumn(p) && keys.contains(p.getName().toLowerCase())) {
					where.append(where.length() == 0 ? "" : " and ").append(p.getName()).append(" = ?");
					params.add(entity.get(p));
				}
			}
			if (set.length() == 0) {
				return 0;
			}
			return update(conn, "update " + table(type) + " set " + set + " where " + where, params);
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			close(conn);
		}
	}

	public static int updateEntityByTemplate(String dsName, DataObject entity, DataObject template) {
		List<Object> params = new ArrayList<Object>();
		String set = equalsOfSetProperties(entity, ", ", params);
		String where = equalsOfSetProperties(template, " and ", params);
		if (set.length() == 0) {
			return 0;
		}
		Connection conn = connect(dsName);
		try {
			return update(conn, "update " + table(entity.getType()) + " set " + set + " where "
					+ (where.length() == 0 ? "1=1" : where), params);
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			close(conn);
		}
	}

	/**
	 * @param pageCond SDO page object (begin, length, isCount; count, totalPage, currentPage, isFirst, isLast are set), or null
	 */
	static DataObject[] queryEntitiesByCriteriaEntity(String dsName, DataObject criteriaEntity, DataObject pageCond) {
		String entityName = criteriaEntity.getString("_entity");
		Type type = ExtendedTypeHelper.eINSTANCE.getType(entityName);
		if (type == null) {
			throw new IllegalArgumentException("entity not found: " + entityName);
		}
		List<Object> params = new ArrayList<Object>();
		StringBuilder where = new StringBuilder("1=1");
		for (Iterator<?> it = criteriaEntity.getList("_expr").iterator(); it.hasNext();) {
			DataObject expr = (DataObject) it.next();
			String op = expr.isSet("_op") ? expr.getString("_op").trim().toLowerCase() : "=";
			for (Iterator<?> props = expr.getInstanceProperties().iterator(); props.hasNext();) {
				Property p = (Property) props.next();
				if (p.getName().startsWith("_") || !expr.isSet(p)) {
					continue;
				}
				Property column = column(type, p.getName());
				where.append(" and ").append(column.getName());
				if ("null".equals(op) || "notnull".equals(op)) {
					where.append("null".equals(op) ? " is null" : " is not null");
				} else if (OPERATORS.contains(op)) {
					where.append(' ').append(op).append(" ?");
					params.add("like".equals(op) ? expr.get(p) : DataUtil.toType(column.getType().getInstanceClass(), expr.get(p)));
				} else {
					throw new IllegalArgumentException("unknown operator: " + op);
				}
			}
		}
		return select(dsName, type, where.toString(), params, pageCond);
	}

	private static DataObject[] select(String dsName, Type type, String where, List<Object> params, DataObject pageCond) {
		String from = " from " + table(type) + " where " + where;
		Connection conn = connect(dsName);
		try {
			String sql = "select *" + from;
			if (pageCond != null) {
				PageCond page = new PageCond(pageCond);
				if (page.getLength() <= 0) {
					page.setLength(Integer.MAX_VALUE);
				}
				if (page.getIsCount()) {
					PreparedStatement ps = prepare(conn, "select count(*)" + from, params);
					ResultSet rs = ps.executeQuery();
					rs.next();
					page.setCount(rs.getInt(1));
					ps.close();
					page.reSetPageCond(pageCond);
				}
				sql += " limit " + page.getLength() + " offset " + Math.max(0, page.getBeginIndex());
			}
			PreparedStatement ps = prepare(conn, sql, params);
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData meta = rs.getMetaData();
			List<DataObject> entities = new ArrayList<DataObject>();
			while (rs.next()) {
				DataObject entity = DataFactory.INSTANCE.create(type);
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					Property p = findProperty(type, meta.getColumnLabel(i));
					Object value = rs.getObject(i);
					if (p != null && isColumn(p) && value != null) {
						if (value instanceof java.sql.Clob) {
							value = rs.getString(i);
						} else if (value instanceof java.sql.Blob) {
							value = rs.getBytes(i);
						}
						entity.set(p, DataUtil.toType(p.getType().getInstanceClass(), value));
					}
				}
				entities.add(entity);
			}
			ps.close();
			return entities.toArray(new DataObject[entities.size()]);
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			close(conn);
		}
	}

	private static String equalsOfSetProperties(DataObject dataObject, String separator, List<Object> params) {
		StringBuilder sql = new StringBuilder();
		for (Iterator<?> it = dataObject.getType().getProperties().iterator(); it.hasNext();) {
			Property p = (Property) it.next();
			if (isColumn(p) && dataObject.isSet(p)) {
				sql.append(sql.length() == 0 ? "" : separator).append(p.getName()).append(" = ?");
				params.add(dataObject.get(p));
			}
		}
		return sql.toString();
	}

	private static boolean isColumn(Property p) {
		return p.getType().isDataType() && !p.isMany() && NAME.matcher(p.getName()).matches();
	}

	private static Property column(Type type, String name) {
		Property p = findProperty(type, name);
		if (p == null || !isColumn(p)) {
			throw new IllegalArgumentException("no column " + name + " in entity " + type.getURI() + "." + type.getName());
		}
		return p;
	}

	private static Property findProperty(Type type, String name) {
		for (Iterator<?> it = type.getProperties().iterator(); it.hasNext();) {
			Property p = (Property) it.next();
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	private static String table(Type type) {
		if (!NAME.matcher(type.getName()).matches()) {
			throw new IllegalArgumentException("invalid entity name: " + type.getName());
		}
		return type.getName();
	}

	private static PreparedStatement prepare(Connection conn, String sql, List<Object> params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < params.size(); i++) {
			Object value = params.get(i);
			if (value instanceof java.util.Date && !(value instanceof java.sql.Timestamp)) {
				value = new java.sql.Timestamp(((java.util.Date) value).getTime());
			}
			ps.setObject(i + 1, value);
		}
		return ps;
	}

	private static int update(Connection conn, String sql, List<Object> params) throws SQLException {
		PreparedStatement ps = prepare(conn, sql, params);
		try {
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	private static Connection connect(String dsName) {
		DataSource ds = DataSourceCache.getDataSource(dsName);
		if (ds == null) {
			throw new IllegalArgumentException("data source not found: " + dsName);
		}
		try {
			return ds.getConnection();
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	private static void close(Connection conn) {
		try {
			conn.close();
		} catch (SQLException e) {
		}
	}
}
