package com.peldelia.workflow.model.variable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * WFVariableTypeFactory gives the variable types, and the types convert values.
 */
public class WFVariableTypeFactoryTest {

	@Test
	public void factoryGivesPrimitiveTypesThatConvertValues() throws Exception {
		IWFVariableType intType = WFVariableTypeFactory.createVariableType("primitive", "Int");
		// The factory hands out the shared constants, so identity holds.
		assertSame(IWFVariableConstant.WF_Int, intType);
		assertEquals(Integer.valueOf(12), ((WFPrimitiveVariableType) intType).valueOf("12"));
		// Serialize and deserialize go through plain text, "12" both ways.
		assertEquals("12", intType.serialize(Integer.valueOf(12)));
		assertEquals(Integer.valueOf(12), intType.deserialize("12"));

		// Auto match goes by the value's class: a String gives WF_String, a Date gives WF_Date.
		assertSame(IWFVariableConstant.WF_String, WFVariableTypeFactory.createVariableAutoMatch("text"));
		assertSame(IWFVariableConstant.WF_Date, WFVariableTypeFactory.createVariableAutoMatch(new Date()));
		// Case tells the primitive "long" from the wrapper "Integer".
		assertSame(IWFVariableConstant.WF_long, WFVariableTypeFactory.createPrimitiveVariable("long"));
		assertSame(IWFVariableConstant.WF_Integer, WFVariableTypeFactory.createPrimitiveVariable("Integer"));
		assertSame(IWFVariableConstant.WF_BigInteger, WFVariableTypeFactory.createPrimitiveVariable("BigInteger"));
		// an array of another element type is converted to the variable's own
		assertTrue(((WFPrimitiveVariableType) intType).valueOf(new Integer[] { 1, 2 }) instanceof int[]);
	}

	@Test
	public void timeTypeGivesSqlTime() {
		// The time type parses "hh:mm:ss" text into java.sql.Time.
		Object time = ((WFPrimitiveVariableType) IWFVariableConstant.WF_Time).valueOf("12:30:00");
		assertTrue(time instanceof Time);
		assertEquals(Time.valueOf("12:30:00"), time);
	}

	@Test
	public void validateChecksTheValueType() {
		assertTrue(IWFVariableConstant.WF_boolean.validate(Boolean.TRUE));
		assertTrue(IWFVariableConstant.WF_Char.validate(Character.valueOf('x')));
		assertTrue(IWFVariableConstant.WF_Int.validate(Integer.valueOf(1)));
		// Validation checks the Java type, not whether text converts: "1" is no Int.
		assertFalse(IWFVariableConstant.WF_Int.validate("1"));
		assertFalse(IWFVariableConstant.WF_String.validate(Integer.valueOf(1)));
		// Null passes validation.
		assertTrue(IWFVariableConstant.WF_String.validate(null));
	}

	@Test(expected = ClassNotFoundException.class)
	public void unknownTypesGiveNoTypeAndAPojoOfAMissingClassIsRefused() throws Exception {
		assertNull(WFVariableTypeFactory.createVariableType("unknown", "Int"));
		assertNull(WFVariableTypeFactory.createPrimitiveVariable("NoSuchType"));
		// Must come last: the expected ClassNotFoundException ends the test here.
		WFVariableTypeFactory.createVariableType("pojo", "no.such.BusinessObject");
	}

	@Test(expected = NumberFormatException.class)
	public void textThatIsNoNumberIsRefused() {
		((WFPrimitiveVariableType) IWFVariableConstant.WF_Int).valueOf("twelve");
	}

	/**
	 * The type tables are fields of the interface IWFVariableConstant but are filled by the static block of
	 * WFVariableTypeFactory; reading an interface field does not run that block (JLS 12.4.1). In a fresh class
	 * loader a type constant is used before any factory method: the array conversion must still see the tables.
	 */
	@Test
	public void typeConstantUsedBeforeTheFactoryStillSeesTheTypeTables() throws Exception {
		// With the system loader's parent as parent, these classes load afresh with no static
		// state yet set up.
		ClassLoader fresh = new URLClassLoader(classPath(), ClassLoader.getSystemClassLoader().getParent());
		Class<?> constants = Class.forName(IWFVariableConstant.class.getName(), true, fresh);
		// Only the interface field is read, so the factory's static block has not run.
		Object stringType = constants.getField("WF_String").get(null);
		Method valueOf = stringType.getClass().getMethod("valueOf", Object.class);
		String[] values = { "a", "b" };
		// The same array comes back: an array of the variable's own element type is not converted.
		assertSame(values, valueOf.invoke(stringType, new Object[] { values }));
	}

	/**
	 * The client's BPSDataFactory defines its types through XSDHelper.INSTANCE; in a fresh class loader, where it is the
	 * first to define them, a data object it makes must still match the data-object variable type.
	 */
	@Test
	public void dataObjectOfATypeTheClientDefinedIsADataObjectVariable() throws Exception {
		ClassLoader fresh = new URLClassLoader(classPath(), ClassLoader.getSystemClassLoader().getParent());
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		// Code that looks up classes through the context loader sees the fresh copies; the old
		// loader is restored in finally.
		Thread.currentThread().setContextClassLoader(fresh);
		try {
			Object pageCond = Class.forName("com.allavan.workflow.helper.BPSDataFactory", true, fresh)
					.getMethod("createSDOPageCond").invoke(null);
			Object type = Class.forName(WFVariableTypeFactory.class.getName(), true, fresh)
					.getMethod("createVariableAutoMatch", Object.class).invoke(null, pageCond);
			// Classes from the two loaders are distinct, so names are compared instead of
			// instanceof.
			assertEquals(WFDataObjectVariableType.class.getName(), type.getClass().getName());
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	private static URL[] classPath() throws Exception {
		List<URL> urls = new ArrayList<URL>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			urls.add(new File(entry).toURI().toURL());
		}
		return urls.toArray(new URL[urls.size()]);
	}
}
