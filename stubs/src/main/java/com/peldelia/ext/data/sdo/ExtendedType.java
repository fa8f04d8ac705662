/* Stand-in for the application platform (EOS): an SDO type that knows its entity name. */
package com.peldelia.ext.data.sdo;

public interface ExtendedType extends commonj.sdo.Type {

	/**
	 * @return namespace + "." + name of the type
	 */
	String getEntityName();
}
