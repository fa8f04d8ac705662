/*
 * Reads the default address. It then points the list's static url field at a copy of
 * uddi-address.xml in a temporary folder, so that add, update and remove save to the copy. The
 * copy is then read with XPath to check each save. The finally block restores the url and reloads
 * from the original resource, because the list's state is static and shared with other tests.
 */
package com.allavan.workflow.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allavan.system.utility.XmlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.xml.xpath.XPathFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The list of engine addresses kept in uddi-address.xml (here a copy in a temporary folder).
 */
public class UddiAddressListTest {

	/**
	 * The folder and the copied file are removed after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsAddsUpdatesAndRemovesAnAddress() throws Exception {
		// The resource lists "default" as a local address, and the same object appears in the full
		// list.
		UddiAddress local = UddiAddressList.getUddiAddress("default");
		assertTrue(local.isLocal());
		assertTrue(UddiAddressList.getUddiAdressList().contains(local));

		// the list saves to the file it was read from: point it at a copy
		File copy = folder.newFile("uddi-address.xml");
		InputStream in = getClass().getClassLoader().getResourceAsStream("uddi-address.xml");
		Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		in.close();
		// Reflection replaces the private static url that the list saves to.
		Field urlField = UddiAddressList.class.getDeclaredField("url");
		urlField.setAccessible(true);
		URL original = (URL) urlField.get(null);
		urlField.set(null, copy.toURI().toURL());
		try {
			// Loading from the copy makes the in-memory list match the file that will be written.
			UddiAddressList.load(new FileInputStream(copy));
			UddiAddress remote = new UddiAddress();
			remote.setId("uddi.remote");
			remote.setType("remote");
			remote.setUddiHost("localhost");
			remote.setUddiPort("8080");
			UddiAddressList.addUddiAddress(remote);
			// Saved entries are uddi__address elements keyed by an id attribute.
			assertEquals("8080", xpath(copy, "//uddi__address[@id='uddi.remote']/uddiPort"));

			remote.setUddiPort("9090");
			// Updating keeps the fields that were not changed, so the host is still localhost.
			UddiAddressList.updateUddiAddress(remote);
			assertEquals("9090", xpath(copy, "//uddi__address[@id='uddi.remote']/uddiPort"));
			assertEquals("localhost", xpath(copy, "//uddi__address[@id='uddi.remote']/uddiHost"));
			assertEquals("9090", UddiAddressList.getUddiAddress("uddi.remote").getUddiPort());

			UddiAddressList.removeUddiAddress("uddi.remote");
			assertNull(UddiAddressList.getUddiAddress("uddi.remote"));
			// After removal only the default entry is left, so the count is "1".
			assertEquals("1", xpath(copy, "count(//uddi__address)"));
			assertEquals("default", xpath(copy, "//uddi__address/@id"));
		} finally {
			urlField.set(null, original);
			// Reloading from the original makes later readers see the resource's addresses again.
			UddiAddressList.load(original.openStream());
		}
	}

	/** An XPath value of the saved file. */
	private static String xpath(File file, String expression) throws Exception {
		// The stream is closed in finally once parsing is done, even if evaluation throws.
		InputStream in = new FileInputStream(file);
		try {
			return XPathFactory.newInstance().newXPath().evaluate(expression, XmlUtil.parseStream(in));
		} finally {
			in.close();
		}
	}
}
