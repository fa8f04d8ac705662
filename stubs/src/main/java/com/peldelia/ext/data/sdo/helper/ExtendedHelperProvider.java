/* Stand-in for the application platform (EOS): its SDO runtime, Tuscany's with the platform's XSD helper, so that the types
 * defined through XSDHelper.INSTANCE are ExtendedTypes too. Named in META-INF/services/commonj.sdo.impl.HelperProvider. */
package com.peldelia.ext.data.sdo.helper;

import org.apache.tuscany.sdo.helper.HelperProviderImpl;

import commonj.sdo.helper.HelperContext;

public class ExtendedHelperProvider extends HelperProviderImpl {

	public HelperContext createDefaultHelpers() {
		HelperContext context = super.createDefaultHelpers();
		xsdHelper = new ExtendedTypeHelper.ExtendedXSDHelper(context);
		return context;
	}
}
