/* Stand-in for the workflow engine: a query criteria handed to the engine, from an IDASCriteria or a criteria DataObject. */
package com.peldelia.workflow.api;

import com.allavan.das.entity.IDASCriteria;

import commonj.sdo.DataObject;

public class WFQueryCriteria {

	private IDASCriteria criteria;

	private DataObject dataObject;

	public WFQueryCriteria(IDASCriteria criteria) {
		this.criteria = criteria;
	}

	public WFQueryCriteria(DataObject criteria) {
		this.dataObject = criteria;
	}

	/** The criteria object, or null when built from a DataObject. */
	public IDASCriteria getCriteria() {
		return criteria;
	}

	/** The criteria DataObject (type com.peldelia.das.criteria.criteriaType), or null when built from an IDASCriteria. */
	public DataObject getDataObject() {
		return dataObject;
	}
}
