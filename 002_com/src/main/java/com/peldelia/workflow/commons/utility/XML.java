/*
 * DOM helpers on the JDK parser. They create namespace-aware empty documents, share one lazily
 * built document for making detached elements, and read, set or append child elements by name.
 * Lookups go through findChild, which compares local names where present. findChild throws
 * XMLException when the parent is null or holds more than one matching child, so getNodeValue and
 * setNodeValue only accept a child name that appears at most once.
 */
package com.peldelia.workflow.commons.utility;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM辅助方法(JDK DOM)
 */
public class XML {

	/**
	 * Built on first use by getSystemEmptyDom and shared by every caller after that.
	 */
	private static Document systemEmptyDom;

	private XML() {
	}

	/**
	 * 新建空文档
	 */
	public static Document createDocument() {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 共用的空文档，用于创建独立的元素
	 */
	public static synchronized Document getSystemEmptyDom() {
		// The method is synchronized, so concurrent first calls create only one document.
		if (systemEmptyDom == null) {
			systemEmptyDom = createDocument();
		}
		return systemEmptyDom;
	}

	/**
	 * 取名为childName的唯一子元素的文本，没有该子元素时返回null
	 */
	public static String getNodeValue(Element element, String childName) throws XMLException {
		Element child = findChild(element, childName);
		return child == null ? null : child.getTextContent();
	}

	/**
	 * 设置名为childName的唯一子元素的文本，没有时创建
	 */
	public static void setNodeValue(Element element, String childName, String value) throws XMLException {
		Element child = findChild(element, childName);
		if (child == null) {
			// When there is no such child, one is appended with the value; otherwise the existing
			// child's text is replaced in place.
			setChildNodeValue(element, childName, value);
		} else {
			setNodeValue(child, value);
		}
	}

	/**
	 * 设置元素的文本(替换已有内容)
	 */
	public static void setNodeValue(Element element, String value) {
		// setTextContent removes all existing children of the element, nested elements included,
		// and replaces them with a single text node; a null value leaves the element empty.
		element.setTextContent(value);
	}

	/**
	 * 追加一个带文本的子元素
	 */
	public static void setChildNodeValue(Element element, String childName, String value) {
		appendChild(element, childName, value);
	}

	/**
	 * 追加一个空子元素并返回它
	 */
	public static Node appendChild(Element element, String childName) {
		// The child is created by the parent's own owner document, which DOM requires for
		// appendChild to accept it.
		return element.appendChild(element.getOwnerDocument().createElement(childName));
	}

	/**
	 * 追加一个带文本的子元素并返回它
	 */
	public static Node appendChild(Element element, String childName, String value) {
		Node child = appendChild(element, childName);
		// A null value leaves the new child empty instead of setting text.
		if (value != null) {
			child.setTextContent(value);
		}
		return child;
	}

	private static Element findChild(Element element, String childName) throws XMLException {
		if (element == null) {
			throw new XMLException("element is null");
		}
		Element found = null;
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			// Only element nodes count; text and comment nodes between them are skipped.
			if (n.getNodeType() == Node.ELEMENT_NODE && childName.equals(nodeName(n))) {
				if (found != null) {
					// A repeated name is ambiguous for a single-value read or write, so it fails
					// instead of picking one.
					throw new XMLException("more than one child named '" + childName + "' in <" + nodeName(element) + ">");
				}
				found = (Element) n;
			}
		}
		return found;
	}

	private static String nodeName(Node n) {
		// getLocalName is null for nodes made without namespace support, such as those from
		// createElement, so the full node name is used for those.
		return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
	}
}
