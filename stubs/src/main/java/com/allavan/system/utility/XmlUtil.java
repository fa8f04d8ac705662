/* Stand-in for the application platform (EOS): DOM parsing, XPath look-up and saving with the JDK.
 * XPath expressions are taken from the document's root element ("/a/b" finds the root's child a, then b). */
package com.allavan.system.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.allavan.system.exception.EOSRuntimeException;

public class XmlUtil {

	private XmlUtil() {
	}

	public static Document parseStream(InputStream in) {
		return parse(new InputSource(in));
	}

	public static Document parseString(String xml) {
		return parse(new InputSource(new StringReader(xml)));
	}

	private static Document parse(InputSource source) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.parse(source);
		} catch (Exception e) {
			throw new EOSRuntimeException("XML", "Cannot parse XML", e);
		}
	}

	public static Node findNode(Document doc, String xpath) {
		Element root = doc.getDocumentElement();
		if (root == null) {
			return null;
		}
		String path = xpath.startsWith("/") ? xpath.substring(1) : xpath;
		try {
			return (Node) XPathFactory.newInstance().newXPath().evaluate(path, root, XPathConstants.NODE);
		} catch (XPathExpressionException e) {
			throw new EOSRuntimeException("XML", "Bad XPath " + xpath, e);
		}
	}

	public static void removeNode(Document doc, String xpath) {
		Node node = findNode(doc, xpath);
		if (node != null && node.getParentNode() != null) {
			node.getParentNode().removeChild(node);
		}
	}

	/**
	 * 设置节点下名为 childName 的子元素的文本, 子元素不存在时创建
	 */
	public static void setNodeValue(Node node, String childName, String value) {
		Element child = null;
		for (Node n = node.getFirstChild(); n != null && child == null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && childName.equals(n.getNodeName())) {
				child = (Element) n;
			}
		}
		if (child == null) {
			child = node.getOwnerDocument().createElement(childName);
			node.appendChild(child);
		}
		child.setTextContent(value == null ? "" : value);
	}

	public static String node2String(Node node) {
		StringWriter out = new StringWriter();
		try {
			transform(node, new StreamResult(out), false, "UTF-8", node.getNodeType() != Node.DOCUMENT_NODE);
		} catch (TransformerException e) {
			throw new EOSRuntimeException("XML", "Cannot write XML", e);
		}
		return out.toString();
	}

	public static void saveDocument(Document doc, File file, boolean indent, String encoding) throws IOException {
		if (indent) {
			stripBlank(doc.getDocumentElement());
		}
		OutputStream out = new FileOutputStream(file);
		try {
			transform(doc, new StreamResult(out), indent, encoding, false);
		} catch (TransformerException e) {
			throw new IOException("Cannot write " + file, e);
		} finally {
			out.close();
		}
	}

	/** 去掉只含空白的文本节点, 以免缩进时空行累积 */
	private static void stripBlank(Node node) {
		Node n = node == null ? null : node.getFirstChild();
		while (n != null) {
			Node next = n.getNextSibling();
			if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() == 0) {
				node.removeChild(n);
			} else {
				stripBlank(n);
			}
			n = next;
		}
	}

	private static void transform(Node node, Result result, boolean indent, String encoding, boolean omitDeclaration)
			throws TransformerException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
		transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, omitDeclaration ? "yes" : "no");
		transformer.transform(new DOMSource(node), result);
	}
}
