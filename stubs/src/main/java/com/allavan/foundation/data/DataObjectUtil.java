/* Stand-in for the application platform (EOS): creates data objects by the full name of their type. */
package com.allavan.foundation.data;

import com.peldelia.ext.data.sdo.helper.ExtendedTypeHelper;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;

public class DataObjectUtil {

	/**
	 * @param typeName namespace + "." + type name, e.g. "com.peldelia.das.criteria.criteriaType"
	 */
	public static DataObject createDataObject(String typeName) {
		Type type = ExtendedTypeHelper.eINSTANCE.getType(typeName);
		if (type == null) {
			throw new IllegalArgumentException("SDO type not found: " + typeName);
		}
		return DataFactory.INSTANCE.create(type);
	}
}
