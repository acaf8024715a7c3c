package com.seltetra.klara.common.ktutil;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads and writes the optional parameters of an IR or an inspection area. They are kept as a run
 * of plain elements without an enclosing root, one per parameter, e.g.
 * "<DefectCount>0</DefectCount><AlgoTemplate></AlgoTemplate>". Parameters keep the order in which
 * they were read or first put.
 */
public class ParametersUtil {

	/** The IR parameters; getStrName is the element name. */
	public enum ParamName {
		DEFECT_COUNT("DefectCount"),
		ALGO_TEMPLATE("AlgoTemplate"),
		SWATH_INFO("SwathInfo"),
		DEFECT_CLASS_INFO("DefectClassInfo"),
		INSP_MODE("InspMode"),
		INSP_DURATION("InspDuration"),
		PLATE_TYPE("PlateType"),
		SLGOLD_MODE("SLGoldMode");

		private final String strName;

		ParamName(String strName) {
			this.strName = strName;
		}

		public String getStrName() {
			return strName;
		}
	}

	private Map<String, String> parameters = new LinkedHashMap<String, String>();

	/**
	 * Drops the parameters held so far and takes those in xml.
	 */
	public void parseXMLAfterClear(String xml) {
		parameters.clear();
		parameters.putAll(parseXML(xml));
	}

	/**
	 * Returns null when the parameter is absent.
	 */
	public String getParameter(String name) {
		return parameters.get(name);
	}

	public String getParameter(String name, String defaultValue) {
		String value = parameters.get(name);
		return (value == null) ? defaultValue : value;
	}

	public void putParameter(String name, String value) {
		parameters.put(name, value);
	}

	/**
	 * Writes each parameter as <name>value</name>, with no root and no XML declaration. An empty
	 * value gives <name></name>, and '<', '&' and '>' in values are escaped.
	 */
	public String generateXML() {
		StringWriter out = new StringWriter();
		try {
			XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out);
			for (Map.Entry<String, String> entry : parameters.entrySet()) {
				writer.writeStartElement(entry.getKey());
				writer.writeCharacters(entry.getValue());
				writer.writeEndElement();
			}
			writer.close();
		} catch (XMLStreamException e) {
			throw new IllegalStateException("Cannot write the parameters as XML", e);
		}
		return out.toString();
	}

	/**
	 * Maps each top-level element name in xml to its text. Null gives an empty map, and so does
	 * text that is not a run of well-formed elements (the error is logged).
	 */
	public static Map<String, String> parseXML(String xml) {
		Map<String, String> result = new LinkedHashMap<String, String>();
		if (xml == null) {
			return result;
		}
		try {
			// The elements have no common root, so one is put around them for the parser.
			Node root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader("<Parameters>" + xml + "</Parameters>")))
					.getDocumentElement();
			for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					result.put(node.getNodeName(), node.getTextContent());
				}
			}
		} catch (Exception e) {
			Log.out(1, "Cannot parse the parameters \"" + xml + "\": " + e);
		}
		return result;
	}

	/**
	 * Returns the text of the top-level element key in xml, or defaultValue when there is no such
	 * element. With trim the text comes back without surrounding whitespace, so a value such as
	 * " Start=0 End=9 " splits into exactly its fields.
	 */
	public static String getValue(String xml, String key, String defaultValue, boolean trim) {
		String value = parseXML(xml).get(key);
		if (value == null) {
			return defaultValue;
		}
		return trim ? value.trim() : value;
	}
}
