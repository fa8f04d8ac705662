/*
 * Serializable base for catalog-scoped records, each exposing a string primary key and owning
 * catalog UUID through abstract accessors.
 */
package com.peldelia.bps.data;

import java.io.Serializable;

public abstract class WFBizResourceObject implements Serializable {

	public abstract String getPKValue();
	
	public abstract void setPKValue(String pkvalue);
	
	public abstract String getCatalogUUID();
	
	public abstract void setCatalogUUID(String catalogUUID);
}
