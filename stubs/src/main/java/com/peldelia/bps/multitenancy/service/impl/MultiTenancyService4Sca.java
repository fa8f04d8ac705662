/* Stand-in for the BPS server: its tenants, kept in the H2 table WFTenant; the tenants of the settings file
 * multitenancy-tenants.properties (class path) are added the first time the table is used. */
package com.peldelia.bps.multitenancy.service.impl;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import com.peldelia.bps.multitenancy.model.TenantModel;
import com.peldelia.bps.multitenancy.service.IMultiTenancyService;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.engine.common.EngineDB;

public class MultiTenancyService4Sca implements IMultiTenancyService {

	private static boolean seeded = false;

	static synchronized void seed() throws SQLException {
		if (seeded) {
			return;
		}
		Properties p = new Properties();
		InputStream in = MultiTenancyService4Sca.class.getClassLoader().getResourceAsStream("multitenancy-tenants.properties");
		try {
			if (in != null) {
				p.load(new java.io.InputStreamReader(in, "UTF-8"));
				in.close();
			}
		} catch (java.io.IOException e) {
			throw new SQLException(e);
		}
		for (String id : p.stringPropertyNames()) {
			String[] v = (p.getProperty(id) + "|||||").split("\\|", -1);
			if (EngineDB.queryLong("SELECT COUNT(*) FROM WFTenant WHERE TENANTID=?", id) == 0) {
				insert(id, v[0], v[2], v[3], v[1], Boolean.valueOf(v[4].length() > 0), v[4].length() > 0 ? v[4] : null);
			}
		}
		seeded = true;
	}

	private static void insert(String id, String name, String org, String perm, String pwd, Boolean bind, String ds) throws SQLException {
		EngineDB.update("INSERT INTO WFTenant (TENANTID, TENANTNAME, ORGANIZATIONCLASS, PERMISSIONCLASS, TENANTPASSWORD, "
				+ "BINDDATASOURCEFLAG, DATASOURCE, TOKEN) VALUES (?,?,?,?,?,?,?,?)", id, name, org, perm, pwd,
				bind == null ? Boolean.FALSE : bind, ds, UUID.randomUUID().toString());
	}

	static Map<String, Object> row(String tenantID) throws SQLException {
		seed();
		return EngineDB.queryRow("SELECT * FROM WFTenant WHERE TENANTID=?", tenantID);
	}

	public Boolean createtTenant(String tenantID, String tenantName, String organizationClass, String permissionClass,
			String tenantPassword, Boolean bindDataSourceFlag, String datasource) throws WFServiceException {
		if (tenantID == null || tenantID.trim().length() == 0) {
			throw new WFServiceException("The tenant ID can't be null or blank");
		}
		try {
			if (row(tenantID) != null) {
				return Boolean.FALSE;
			}
			insert(tenantID, tenantName, organizationClass, permissionClass, tenantPassword, bindDataSourceFlag, datasource);
			return Boolean.TRUE;
		} catch (SQLException e) {
			throw new WFServiceException(e);
		}
	}

	public List<String> queryAllTenantIDList() throws WFServiceException {
		List<String> l = new ArrayList<String>();
		for (TenantModel t : queryAllTenants()) {
			l.add(t.getTenantID());
		}
		return l;
	}

	public List<TenantModel> queryAllTenants() throws WFServiceException {
		try {
			seed();
			return EngineDB.toBeans(EngineDB.query("SELECT * FROM WFTenant ORDER BY TENANTID"), TenantModel.class);
		} catch (SQLException e) {
			throw new WFServiceException(e);
		}
	}

	/** Changes the tenant; a non-blank identityToken becomes its token. Returns the tenant's token. */
	public String updateTenantByID(String tenantID, String tenantName, String organizationClass, String permissionClass,
			String tenantPassword, String datasource, Boolean bindDataSourceFlag, String identityToken, Object options)
			throws WFServiceException {
		try {
			Map<String, Object> r = row(tenantID);
			if (r == null) {
				throw new WFServiceException("No tenant " + tenantID);
			}
			String token = identityToken == null || identityToken.trim().length() == 0 ? (String) r.get("TOKEN") : identityToken;
			EngineDB.update("UPDATE WFTenant SET TENANTNAME=?, ORGANIZATIONCLASS=?, PERMISSIONCLASS=?, TENANTPASSWORD=?, DATASOURCE=?, "
					+ "BINDDATASOURCEFLAG=?, TOKEN=? WHERE TENANTID=?", tenantName, organizationClass, permissionClass, tenantPassword,
					datasource, bindDataSourceFlag == null ? Boolean.FALSE : bindDataSourceFlag, token, tenantID);
			return token;
		} catch (SQLException e) {
			throw new WFServiceException(e);
		}
	}

	public TenantModel queryTenantByID(String tenantID) throws WFServiceException {
		try {
			Map<String, Object> r = row(tenantID);
			return r == null ? null : EngineDB.toBean(r, TenantModel.class);
		} catch (SQLException e) {
			throw new WFServiceException(e);
		}
	}

	/** The default tenant stays. */
	public Boolean deleteTenantByID(String tenantID) throws WFServiceException {
		if (Default_Tenant.equals(tenantID)) {
			return Boolean.FALSE;
		}
		try {
			seed();
			return Boolean.valueOf(EngineDB.update("DELETE FROM WFTenant WHERE TENANTID=?", tenantID) > 0);
		} catch (SQLException e) {
			throw new WFServiceException(e);
		}
	}

	public String getTenantIdentityToken(String tenantID) {
		try {
			Map<String, Object> r = row(tenantID);
			return r == null ? null : (String) r.get("TOKEN");
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
