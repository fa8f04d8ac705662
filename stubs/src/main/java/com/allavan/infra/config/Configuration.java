/* Stand-in for the application platform (EOS): a settings file of modules, groups and values, read and saved as XML:
 * <configuration><module name="m"><group name="g"><configValue key="k">value</configValue></group></module></configuration>.
 * The path is a file, else a class-path resource; a missing file is an empty configuration that save() creates. */
package com.allavan.infra.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.allavan.system.exception.EOSRuntimeException;
import com.allavan.system.utility.XmlUtil;

public class Configuration implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String path;

	private File file;

	private final Map<String, Module> modules = new LinkedHashMap<String, Module>();

	private Configuration(String path) {
		this.path = path;
	}

	public static Configuration initConfiguration(String path) {
		Configuration config = new Configuration(path);
		config.reload();
		return config;
	}

	public synchronized void reload() {
		modules.clear();
		file = new File(path);
		InputStream in = null;
		try {
			if (file.isFile()) {
				in = new FileInputStream(file);
			} else {
				URL url = Thread.currentThread().getContextClassLoader() == null ? null
						: Thread.currentThread().getContextClassLoader().getResource(path);
				if (url == null) {
					url = Configuration.class.getClassLoader().getResource(path);
				}
				if (url != null) {
					file = "file".equals(url.getProtocol()) ? new File(url.toURI()) : null;
					in = url.openStream();
				}
			}
			if (in != null) {
				read(XmlUtil.parseStream(in).getDocumentElement());
			}
		} catch (IOException e) {
			throw new EOSRuntimeException("CONFIG", "Cannot read configuration " + path, e);
		} catch (URISyntaxException e) {
			throw new EOSRuntimeException("CONFIG", "Cannot read configuration " + path, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private void read(Element root) {
		for (Element m : children(root, "module")) {
			for (Element g : children(m, "group")) {
				Group group = getOrCreate(m.getAttribute("name"), g.getAttribute("name"));
				for (Element v : children(g, "configValue")) {
					group.values.put(v.getAttribute("key"), new Value(v.getAttribute("key"), v.getTextContent()));
				}
			}
		}
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
				list.add((Element) n);
			}
		}
		return list;
	}

	public synchronized void save() {
		if (file == null) {
			throw new EOSRuntimeException("CONFIG", "Configuration " + path + " is not a file and cannot be saved");
		}
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("configuration");
			doc.appendChild(root);
			for (Module module : modules.values()) {
				Element m = doc.createElement("module");
				m.setAttribute("name", module.name);
				root.appendChild(m);
				for (Group group : module.groups.values()) {
					Element g = doc.createElement("group");
					g.setAttribute("name", group.name);
					m.appendChild(g);
					for (Value value : group.values.values()) {
						Element v = doc.createElement("configValue");
						v.setAttribute("key", value.name);
						v.setTextContent(value.value);
						g.appendChild(v);
					}
				}
			}
			XmlUtil.saveDocument(doc, file, true, "UTF-8");
		} catch (ParserConfigurationException e) {
			throw new EOSRuntimeException("CONFIG", "Cannot save configuration " + path, e);
		} catch (IOException e) {
			throw new EOSRuntimeException("CONFIG", "Cannot save configuration " + path, e);
		}
	}

	public synchronized String getConfigValue(String module, String group, String key) {
		Group g = getGroup(module, group);
		return g == null ? null : g.getConfigValue(key);
	}

	public synchronized void setValue(String module, String group, String key, String value) {
		getOrCreate(module, group).values.put(key, new Value(key, value));
	}

	public Map<String, Module> getModules() {
		return modules;
	}

	public Module getModule(String name) {
		return modules.get(name);
	}

	public synchronized Group getGroup(String module, String group) {
		Module m = modules.get(module);
		return m == null ? null : m.getGroup(group);
	}

	private Group getOrCreate(String module, String group) {
		Module m = modules.get(module);
		if (m == null) {
			m = new Module(module);
			modules.put(module, m);
		}
		Group g = m.groups.get(group);
		if (g == null) {
			g = new Group(group);
			m.groups.put(group, g);
		}
		return g;
	}

	public class Module implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String name;

		private final Map<String, Group> groups = new LinkedHashMap<String, Group>();

		Module(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public Map<String, Group> getGroups() {
			return groups;
		}

		public Group getGroup(String group) {
			return groups.get(group);
		}

		public String getConfigValue(String group, String key) {
			return Configuration.this.getConfigValue(name, group, key);
		}

		public void setValue(String group, String key, String value) {
			Configuration.this.setValue(name, group, key, value);
		}
	}

	public static class Group implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String name;

		private final Map<String, Value> values = new LinkedHashMap<String, Value>();

		Group(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public Map<String, Value> getValues() {
			return values;
		}

		public String getConfigValue(String key) {
			Value value = values.get(key);
			return value == null ? null : value.value;
		}
	}

	public static class Value implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String name;

		private final String value;

		Value(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
	}
}
