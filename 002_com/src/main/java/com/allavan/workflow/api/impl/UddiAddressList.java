/*
 * Keeps a process-wide registry of UDDI address entries, loaded once when the class initializes
 * from the classpath resource uddi-address.xml. It holds both the parsed DOM and a map keyed by
 * each entry's id attribute. Lookups read only the map. Add, update and remove first edit the DOM
 * and write the whole document back to the resource's file path, then change the map; an update
 * also asks BPSServiceClientFactory to refresh the client for that id. If the resource is absent,
 * the map stays empty and the DOM stays null.
 */
package com.allavan.workflow.api.impl;

import com.allavan.system.utility.XmlUtil;
import com.allavan.workflow.api.BPSServiceClientFactory;
import com.peldelia.workflow.api.WFServiceException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UddiAddressList {
	/**
	 * Entries keyed by the id attribute; being a HashMap, its iteration order is unrelated to the
	 * order in the file.
	 */
	private static HashMap<String, UddiAddress> _map = new HashMap<String, UddiAddress>();

	/**
	 * Parsed document that every mutator edits in place; writeDom serializes all of it, not just
	 * the changed entry.
	 */
	private static Document _dom = null;

	private static URL url;

	private static final String UDDI_ADDRESS = "uddi-address.xml";

	static {
		init();
	}
	
	/**
	 * Builds a fresh list on each call, so callers may change it without touching the map; order
	 * follows the map, not the file.
	 */
	public static List<UddiAddress> getUddiAdressList() {
		List<UddiAddress> retList = new ArrayList<UddiAddress>();
		Set<String> idSet = _map.keySet();
		for (String key : idSet) {
			retList.add(_map.get(key));
		}
		return retList;
	}

	private static void init() {
		// The resource is looked up twice: the URL is kept so writeDom can save to the same
		// location, and the stream is what gets parsed.
		url = UddiAddressList.class.getClassLoader().getResource(UDDI_ADDRESS);
		InputStream inputStream = UddiAddressList.class.getClassLoader().getResourceAsStream(UDDI_ADDRESS);
		if (inputStream == null) {
			return;
		}
		load(inputStream);
	}

	/**
	 * Only id comes from an attribute; every other field comes from a child element, and a missing
	 * child yields an empty string rather than null.
	 */
	private static UddiAddress createUddiAddress(Element element) {
		UddiAddress addr = new UddiAddress();
		addr.setId(element.getAttribute("id"));
		addr.setType(getNodeValue(element, "type"));
		addr.setUddiHost(getNodeValue(element, "uddiHost"));
		addr.setUddiPort(getNodeValue(element, "uddiPort"));
		addr.setUddiWebContext(getNodeValue(element, "uddiWebContext"));
		addr.setUddiUserID(getNodeValue(element, "uddiUserID"));
		addr.setUddiPassword(getNodeValue(element, "uddiPassword"));
		addr.setDescription(getNodeValue(element, "description"));
		addr.setName(getNodeValue(element, "name"));
		addr.setLogicName(getNodeValue(element, "logicName"));
		addr.setUddiAdminPort(getNodeValue(element, "uddiAdminPort"));
		return addr;
	}

	/**
	 * Uses the first direct child element with this name; later duplicates are ignored.
	 */
	private static String getNodeValue(Element element, String name) {
		Element node = getElement(element, name);
		if (node == null) {
			return "";
		}
		return getNodeValue(node);
	}
	public static UddiAddress getUddiAddress(String uddiAddressID) {
		return _map.get(uddiAddressID);
	}

	/**
	 * Looks only at direct children, not deeper descendants; gives null only for a null parent,
	 * otherwise a list that may be empty.
	 */
	private static List<Node> getChildElements(Element parentNode, String nodeName) {
		if (parentNode == null) {
			return null;
		}
		List<Node> retList = new ArrayList<Node>();
		NodeList nl = parentNode.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE && nl.item(i).getNodeName().equals(nodeName)) {
				retList.add(nl.item(i));
			}
		}
		return retList;
	}

	/**
	 * For an element, takes its first child if that is text, otherwise the last text child. For
	 * example, for a type element holding a comment followed by abc, the loop ends with abc.
	 */
	private static String getNodeValue(Node nd) {
		String value = "";
		if (nd == null) {
			value = "";
		}
		if (nd.getNodeType() == Node.ATTRIBUTE_NODE) {
			value = nd.getNodeValue();
		} else if (nd.getNodeType() == Node.ELEMENT_NODE) {
			Node child = nd.getFirstChild();
			if (child == null) {
				value = "";
			} else if (child.getNodeType() == Node.TEXT_NODE) {
				value = child.getNodeValue();
			} else {
				NodeList nl = nd.getChildNodes();
				for (int i = 0; i < nl.getLength(); i++) {
					if (nl.item(i).getNodeType() == Node.TEXT_NODE) {
						value = nl.item(i).getNodeValue();
					}
				}
			}
		} else {
			throw new RuntimeException("Wrong value for the node, value must [Attribute Node] or [Element Node]. but nodetype = "
					+ nd.getNodeType());
		}
		// text that is only layout whitespace counts as empty
		if ((value.startsWith("\n")) || (value.startsWith("\t"))) {
			value = "";
		}
		return value;
	}

	/**
	 * Returns the first direct child element with the given name, or null if there is none.
	 */
	private static Element getElement(Element parentNode, String nodeName) {
		if (parentNode == null) {
			return null;
		}
		NodeList nl = parentNode.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			if (nl.item(i).getNodeType() == Node.ELEMENT_NODE && nl.item(i).getNodeName().equals(nodeName)) {
				return (Element) nl.item(i);
			}
		}
		return null;
	}

	/**
	 * Quotes a value as an XPath string literal, so quotes in it cannot change the expression.
	 */
	private static String xpathLiteral(String value) {
		// A null id becomes the text "null" here.
		String text = String.valueOf(value);
		if (text.indexOf('\'') < 0) {
			return "'" + text + "'";
		}
		if (text.indexOf('"') < 0) {
			return "\"" + text + "\"";
		}
		// When both quote kinds occur, each single quote is split out. For example, a'b"c becomes
		// concat('a',"'",'b"c').
		return "concat('" + text.replace("'", "',\"'\",'") + "')";
	}

	public static void removeNode(String id) {
		// The element name must match the uddi__address name used by load and getAddressNode,
		// including the double underscore.
		XmlUtil.removeNode(_dom, "descendant::uddi__address[@id=" + xpathLiteral(id) + "]");
		writeDom();
	}

	private static void writeDom() {
		try {
			if (url != null) {
				XmlUtil.saveDocument(_dom, new File(url.getPath()), true, "UTF-8");
			} else {
				// Falls back to a fresh lookup when init found no URL.
				XmlUtil.saveDocument(_dom, new File(UddiAddressList.class.getClassLoader().getResource(UDDI_ADDRESS).getPath()), true,
						"UTF-8");
			}
		} catch (IOException e) {
			// Save failures are only printed. The DOM and the map have already changed or will
			// still change, so memory and file can differ afterwards.
			e.printStackTrace();
		}
	}

	public static void removeUddiAddress(String id) {
		removeNode(id);
		_map.remove(id);
	}

	public static void addUddiAddress(UddiAddress address) {
		addNode(address);
		// put replaces any map entry that already has this id.
		_map.put(address.getId(), address);
	}
	public static void updateUddiAddress(UddiAddress address) {
		updateNode(address);
		_map.put(address.getId(), address);
		try {
			// Runs after the map is updated, so the refreshed client can see the new values; a
			// failure here is only printed.
			BPSServiceClientFactory.updateClient(address.getId());
		} catch (WFServiceException e) {
			 e.printStackTrace();
		}
	}

	private static void addNode(UddiAddress address) {
		Node node = getAddressNode(address);
		_dom.getDocumentElement().appendChild(node);
		writeDom();
	}

	private static void updateNode(UddiAddress address) {
		// Edits the first element whose id attribute matches.
		Node node = XmlUtil.findNode(_dom, "descendant::uddi__address[@id=" + xpathLiteral(address.getId()) + "]");
		XmlUtil.setNodeValue(node, "name", address.getName());
		XmlUtil.setNodeValue(node, "logicName", address.getLogicName());
		XmlUtil.setNodeValue(node, "type", address.getType());
		XmlUtil.setNodeValue(node, "description", address.getDescription());
		XmlUtil.setNodeValue(node, "uddiHost", address.getUddiHost());
		XmlUtil.setNodeValue(node, "uddiPort", address.getUddiPort());
		XmlUtil.setNodeValue(node, "uddiPassword", address.getUddiPassword());
		XmlUtil.setNodeValue(node, "uddiUserID", address.getUddiUserID());
		XmlUtil.setNodeValue(node, "uddiWebContext", address.getUddiWebContext());
		XmlUtil.setNodeValue(node, "uddiAdminPort", address.getUddiAdminPort());
		writeDom();
	}

	private static Node getAddressNode(UddiAddress address) {
		// Creates the element through _dom but leaves it detached; addNode is what appends it
		// under the root.
		Element node = _dom.createElement("uddi__address");
		node.setAttribute("id", address.getId());
		XmlUtil.setNodeValue(node, "name", address.getName());
		XmlUtil.setNodeValue(node, "logicName", address.getLogicName());
		XmlUtil.setNodeValue(node, "type", address.getType());
		XmlUtil.setNodeValue(node, "description", address.getDescription());
		XmlUtil.setNodeValue(node, "uddiHost", address.getUddiHost());
		XmlUtil.setNodeValue(node, "uddiPort", address.getUddiPort());
		XmlUtil.setNodeValue(node, "uddiPassword", address.getUddiPassword());
		XmlUtil.setNodeValue(node, "uddiUserID", address.getUddiUserID());
		XmlUtil.setNodeValue(node, "uddiWebContext", address.getUddiWebContext());
		XmlUtil.setNodeValue(node, "uddiAdminPort", address.getUddiAdminPort());
		return node;
	}

	public static void main(String[] args) {
		Node node = getAddressNode(new UddiAddress());
		System.out.print(node.getNodeValue());
	}

	public static void load(InputStream stream) {
		try {
			_dom = XmlUtil.parseStream(stream);
			// Only direct children of the root are read as entries.
			List nodes = getChildElements(_dom.getDocumentElement(), "uddi__address");
			if (nodes != null) {
				Iterator iter = nodes.iterator();
				while (iter.hasNext()) {
					Element element = (Element) iter.next();
					UddiAddress address = createUddiAddress(element);
					// the first entry with a given id wins
					if (!_map.containsKey(address.getId())) {
						_map.put(address.getId(), address);
					}
				}
			}
		} finally {
			try {
				// The stream is closed even when parsing throws, and a failure to close it is
				// ignored.
				stream.close();
			} catch (IOException e) {
			}
		}
	}
}
