/* Stand-in for the application platform (EOS): XML form of variable values. Data objects are written by Tuscany SDO's
 * XMLHelper inside <sdo>, arrays and collections as <array>/<list> of their items, anything else by java.beans.XMLEncoder. */
package com.allavan.data.serialize;

import commonj.sdo.DataObject;
import commonj.sdo.helper.XMLHelper;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.allavan.system.utility.XmlUtil;

public class XMLSerializer {

	public String marshallToString(Object value) throws Exception {
		return XmlUtil.node2String(marshall(value));
	}

	public Node marshall(Object value) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = marshall(doc, value);
		doc.appendChild(root);
		return root;
	}

	public Object unmarshall(String xml) throws Exception {
		return unmarshall(XmlUtil.parseString(xml).getDocumentElement());
	}

	@SuppressWarnings("unchecked")
	public Object unmarshall(Element element) throws Exception {
		String tag = element.getLocalName() != null ? element.getLocalName() : element.getTagName();
		List<Element> items = new ArrayList<Element>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				items.add((Element) n);
			}
		}
		if ("null".equals(tag)) {
			return null;
		}
		if ("sdo".equals(tag)) {
			return XMLHelper.INSTANCE.load(XmlUtil.node2String(items.get(0))).getRootObject();
		}
		if ("array".equals(tag)) {
			Object array = Array.newInstance(classOf(element), items.size());
			for (int i = 0; i < items.size(); i++) {
				Array.set(array, i, unmarshall(items.get(i)));
			}
			return array;
		}
		if ("list".equals(tag)) {
			Collection<Object> list;
			try {
				list = (Collection<Object>) classOf(element).newInstance();
			} catch (Exception e) {
				list = new ArrayList<Object>();
			}
			for (int i = 0; i < items.size(); i++) {
				list.add(unmarshall(items.get(i)));
			}
			return list;
		}
		XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(XmlUtil.node2String(element).getBytes("UTF-8")));
		try {
			return decoder.readObject();
		} finally {
			decoder.close();
		}
	}

	private Element marshall(Document doc, Object value) throws Exception {
		if (value == null) {
			return doc.createElement("null");
		}
		Element element;
		if (value instanceof DataObject) {
			DataObject dataObject = (DataObject) value;
			element = doc.createElement("sdo");
			String xml = XMLHelper.INSTANCE.save(dataObject, dataObject.getType().getURI(), dataObject.getType().getName());
			element.appendChild(doc.importNode(XmlUtil.parseString(xml).getDocumentElement(), true));
		} else if (value.getClass().isArray() && !value.getClass().getComponentType().isPrimitive()) {
			element = doc.createElement("array");
			element.setAttribute("class", value.getClass().getComponentType().getName());
			for (int i = 0; i < Array.getLength(value); i++) {
				element.appendChild(marshall(doc, Array.get(value, i)));
			}
		} else if (value instanceof Collection) {
			element = doc.createElement("list");
			element.setAttribute("class", value.getClass().getName());
			for (Iterator<?> it = ((Collection<?>) value).iterator(); it.hasNext();) {
				element.appendChild(marshall(doc, it.next()));
			}
		} else {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			XMLEncoder encoder = new XMLEncoder(out);
			encoder.writeObject(value);
			encoder.close();
			element = (Element) doc.importNode(XmlUtil.parseString(out.toString("UTF-8")).getDocumentElement(), true);
		}
		return element;
	}

	private Class<?> classOf(Element element) throws ClassNotFoundException {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return Class.forName(element.getAttribute("class"), true, cl != null ? cl : getClass().getClassLoader());
	}
}
