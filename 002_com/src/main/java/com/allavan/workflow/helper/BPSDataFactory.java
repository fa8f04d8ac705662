/*
 * Creates empty SDO DataObjects for workflow beans, paging conditions, select pages and query
 * criteria. Each factory method looks its SDO type up in TypeHelper by namespace and name. If the
 * type is not registered, it defines the three XSD schemas from the classpath and looks again,
 * returning null when the type is still not found. The first call that misses pays for the schema
 * loading, and later calls for a now-defined type find it directly.
 */
package com.allavan.workflow.helper;

import com.allavan.workflow.data.WFDeployeeOption;
import com.allavan.workflow.data.WFUserObject;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.TypeHelper;
import commonj.sdo.helper.XSDHelper;

import java.io.InputStream;

public class BPSDataFactory {

	/**
	 * The type is looked up under the bean class's own package and simple name, and each new
	 * object starts with mode set to "default".
	 */
	private static DataObject createSDODeployeeOption() {
		DataObject sdo = null;
		Type type = TypeHelper.INSTANCE.getType(WFDeployeeOption.class
				.getPackage().getName(), WFDeployeeOption.class.getSimpleName());
		if (type == null) {
			loadXSDFile();
			type = TypeHelper.INSTANCE.getType(WFDeployeeOption.class
					.getPackage().getName(), WFDeployeeOption.class
					.getSimpleName());
			if (type == null) {
				return null;
			}
		}
		sdo = DataFactory.INSTANCE.create(type);
		sdo.set("mode", "default");
		return sdo;
	}

	public static DataObject createWFDataObject(
			Class<? extends WFUserObject> beanClass) {

		// Deployee options go to their own builder so they get the default mode. Other beans are
		// looked up by simple name in com.allavan.workflow.data, so WFPackage maps to type
		// WFPackage there.
		if (WFDeployeeOption.class.equals(beanClass)) {
			return createSDODeployeeOption();
		}
		DataObject sdo = null;
		String path = "com.allavan.workflow.data";
		String simpleName = beanClass.getSimpleName();
		Type type = TypeHelper.INSTANCE.getType(path, simpleName);
		if (type == null) {
			loadXSDFile();
			type = TypeHelper.INSTANCE.getType(path, simpleName);
			if (type == null) {
				return null;
			}
		}
		sdo = DataFactory.INSTANCE.create(type);
		return sdo;

	}

	public static DataObject createSDOPageCond() {
		DataObject sdo = null;
		Type type = TypeHelper.INSTANCE.getType("com.allavan.foundation",
				"PageCond");
		if (type == null) {
			loadXSDFile();
			type = TypeHelper.INSTANCE.getType("com.allavan.foundation", "PageCond");
			if (type == null) {
				return null;
			}
		}
		sdo = DataFactory.INSTANCE.create(type);
		return sdo;
	}

	public static DataObject createWFSelectPage() {
		DataObject sdo = null;
		Type type = TypeHelper.INSTANCE.getType("com.allavan.workflow.data",
				"WFSelectPage");
		if (type == null) {
			loadXSDFile();
			type = TypeHelper.INSTANCE.getType("com.allavan.workflow.data",
					"WFSelectPage");
			if (type == null) {
				return null;
			}
		}
		sdo = DataFactory.INSTANCE.create(type);
		return sdo;
	}

	public static DataObject createWFSDOCriteria(
			Class<? extends WFUserObject> beanClass) {
		DataObject sdo = null;
		Type type = TypeHelper.INSTANCE.getType(
				"com.peldelia.das.criteria", "criteriaType");
		if (type == null) {
			loadXSDFile();
			type = TypeHelper.INSTANCE.getType("com.peldelia.das.criteria",
					"criteriaType");
			if (type == null) {
				return null;
			}
		}
		sdo = DataFactory.INSTANCE.create(type);
		// _entity carries the full class name of the bean the criteria are meant for.
		sdo.set("_entity", beanClass.getName());
		return sdo;
	}

	/**
	 * Defines all three schemas together, whichever type was missing, so a single miss also
	 * registers the types that the other factory methods need.
	 */
	private static void loadXSDFile() {
		loadOneXSDFile(("com/allavan/foundation.xsd"));

		loadOneXSDFile(("com/allavan/workflow/data.xsd"));
		loadOneXSDFile(("com/peldelia/das/criteria.xsd"));

	}

	private static void loadOneXSDFile(String filePath) {
		InputStream stream = BPSDataFactory.class.getClassLoader()
				.getResourceAsStream(filePath);
		XSDHelper.INSTANCE.define(stream, null);
	}
}
