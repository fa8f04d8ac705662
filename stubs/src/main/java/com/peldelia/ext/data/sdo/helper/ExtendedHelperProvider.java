/* Stand-in for the application platform (EOS): its SDO runtime, Tuscany's on the platform's default helper context, whose type
 * helper defines the types of a namespace from its XSD on first use (as the platform defines every XSD of the application when
 * it starts) and whose XSD helper defines the complex types as ExtendedTypes. Named in
 * META-INF/services/commonj.sdo.impl.HelperProvider. */
package com.peldelia.ext.data.sdo.helper;

import org.apache.tuscany.sdo.helper.HelperContextImpl;
import org.apache.tuscany.sdo.helper.HelperProviderImpl;

import commonj.sdo.helper.HelperContext;

public class ExtendedHelperProvider extends HelperProviderImpl {

	public HelperContext createDefaultHelpers() {
		super.createDefaultHelpers();
		HelperContextImpl context = new ExtendedTypeHelper.ExtendedHelperContext();
		typeHelper = context.getTypeHelper();
		dataFactory = context.getDataFactory();
		xmlHelper = context.getXMLHelper();
		xsdHelper = context.getXSDHelper();
		xmlStreamHelper = context.getXMLStreamHelper();
		return context;
	}
}
