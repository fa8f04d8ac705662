/*
 * Holds one tenant's stored settings as a serializable bean: ID, name, organization and permission
 * class names, password, a data source and a flag for binding it. Equality is decided by tenant ID
 * alone, so the other fields can differ between equal models.
 */
package com.peldelia.bps.multitenancy.model;

import java.io.Serializable;

/**
 * 租户存储模型
 * 
 *
 */
public class TenantModel implements Serializable{
	private static final long serialVersionUID = -1381247912298058749L;
	
	/**
	 * 租户ID
	 */
	private String tenantID = null;
	/**
	 * 租户名称
	 */
	private String tenantName = null;
	private String organizationClass = null;
	private String permissionClass = null;
	private String tenantPassword = null;
	/**
	 * Boxed Boolean, so it can stay null when never set rather than defaulting to false.
	 */
	private Boolean bindDataSourceFlag = null;
	private String datasource = null;

	public String getTenantID() {
	
		return tenantID;
	}

	public void setTenantID(String tenantID) {
	
		this.tenantID = tenantID;
	}

	public String getTenantName() {
	
		return tenantName;
	}

	public void setTenantName(String domainName) {
	
		this.tenantName = domainName;
	}

	public String getOrganizationClass() {
	
		return organizationClass;
	}

	public void setOrganizationClass(String organizationClass) {
	
		this.organizationClass = organizationClass;
	}

	public String getPermissionClass() {
	
		return permissionClass;
	}

	public void setPermissionClass(String permissionClass) {
	
		this.permissionClass = permissionClass;
	}

	public String getTenantPassword() {
	
		return tenantPassword;
	}

	public void setTenantPassword(String tenantPassword) {
	
		this.tenantPassword = tenantPassword;
	}

	public Boolean getBindDataSourceFlag() {
	
		return bindDataSourceFlag;
	}

	public void setBindDataSourceFlag(Boolean bindDataSourceFlag) {
	
		this.bindDataSourceFlag = bindDataSourceFlag;
	}

	public String getDatasource() {
	
		return datasource;
	}

	public void setDatasource(String datasource) {
	
		this.datasource = datasource;
	}
	
	/**
	 * Equal when the other object is a TenantModel whose tenantID equals this one's. For example,
	 * two models with ID "t1" and names "A" and "B" compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (obj instanceof TenantModel) {
			TenantModel tm = (TenantModel) obj;
			if (this.getTenantID().equals(tm.getTenantID())) {
				return true;
			}
		}
		return false;
	}

}
