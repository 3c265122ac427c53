package com.ibm.sysmgt.guis.guitools;

import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * CimDataHelper - reads and writes a CIM document: a DOM document whose CIM root holds
 * INSTANCE elements (CLASSNAME), with PROPERTY elements (NAME, VALUE) that hold QUALIFIER
 * elements (NAME, VALUE).
 */
public class CimDataHelper {

	Document document;

	public CimDataHelper(Object document) {
		this.document = (Document) document;
	}

	/** getClassNames - the distinct class names, in document order. */
	public Vector<String> getClassNames() {
		Vector<String> names = new Vector<String>();
		for (Element instance : elements(document.getDocumentElement(), "INSTANCE")) {
			if (!names.contains(instance.getAttribute("CLASSNAME"))) {
				names.add(instance.getAttribute("CLASSNAME"));
			}
		}
		return names;
	}

	/** @return NAME to VALUE of the properties, or null where there is no such instance. */
	public Hashtable<String, String> getProperties(String className, int index) {
		return values(findInstance(document, className, index), "PROPERTY");
	}

	/** @return NAME to VALUE of the qualifiers, or null where instance or property is missing. */
	public Hashtable<String, String> getPropertyQualifiers(String className, int index,
			String property) {
		return values(find(findInstance(document, className, index), "PROPERTY", "NAME",
				property, 0), "QUALIFIER");
	}

	/** getNewCimObject - a new document with an empty CIM root. */
	public Object getNewCimObject() {
		try {
			Document cim = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.newDocument();
			cim.appendChild(cim.createElement("CIM"));
			return cim;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** setPropertyValue - sets the value, adding the instance and property where missing. */
	public void setPropertyValue(Object document, String className, int index,
			String property, String value) {
		Document cim = (Document) document;
		Element instance;
		while ((instance = findInstance(cim, className, index)) == null) {
			((Element) cim.getDocumentElement().appendChild(cim.createElement("INSTANCE")))
					.setAttribute("CLASSNAME", className);
		}
		Element element = find(instance, "PROPERTY", "NAME", property, 0);
		if (element == null) {
			element = (Element) instance.appendChild(cim.createElement("PROPERTY"));
			element.setAttribute("NAME", property);
		}
		element.setAttribute("VALUE", value);
	}

	private static Element[] elements(Element parent, String tag) {
		NodeList nodes = parent.getElementsByTagName(tag);
		Element[] elements = new Element[nodes.getLength()];
		for (int i = 0; i < elements.length; i++) {
			elements[i] = (Element) nodes.item(i);
		}
		return elements;
	}

	private static Element findInstance(Document cim, String className, int index) {
		return find(cim.getDocumentElement(), "INSTANCE", "CLASSNAME", className, index);
	}

	private static Element find(Element parent, String tag, String attribute, String value,
			int index) {
		for (Element element : parent == null ? new Element[0] : elements(parent, tag)) {
			if (element.getAttribute(attribute).equals(value) && index-- == 0) {
				return element;
			}
		}
		return null;
	}

	private static Hashtable<String, String> values(Element parent, String tag) {
		if (parent == null) {
			return null;
		}
		Hashtable<String, String> values = new Hashtable<String, String>();
		for (Element element : elements(parent, tag)) {
			values.put(element.getAttribute("NAME"), element.getAttribute("VALUE"));
		}
		return values;
	}
}
