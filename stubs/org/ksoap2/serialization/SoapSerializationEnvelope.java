// Stand-in for the ksoap2-android library, which no registry serves: only the members this app calls.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Writes a SoapObject as the body of a SOAP 1.1 request and reads the reply body. With dotNet the
 * parameters are written in the method's namespace, as ASMX services expect; without it they have
 * no namespace.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public boolean dotNet;
	private Object bodyOut;
	private Element bodyIn;
	private String faultString;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	@Override
	public byte[] writeRequest() {
		SoapObject request = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:i=\"").append(XSI).append("\"><v:Body>");
		String tag = dotNet ? request.name : "n0:" + request.name;
		sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
		for (int i = 0; i < request.propertyNames.size(); i++) {
			String name = request.propertyNames.get(i);
			Object value = request.propertyValues.get(i);
			if (value == null) {
				sb.append('<').append(name).append(" i:nil=\"true\"/>");
			} else {
				sb.append('<').append(name).append('>').append(escape(value.toString())).append("</").append(name).append('>');
			}
		}
		sb.append("</").append(tag).append("></v:Body></v:Envelope>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public void parseResponse(InputStream in) throws IOException {
		bodyIn = null;
		faultString = null;
		Element envelope;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// throws on errors instead of printing them
			builder.setErrorHandler(new DefaultHandler());
			envelope = builder.parse(in).getDocumentElement();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e.toString(), e);
		}
		Element body = firstChild(envelope);
		if (!isEnv(envelope, "Envelope") || body == null || !isEnv(body, "Body")) {
			throw new IOException("Not a SOAP envelope: <" + envelope.getNodeName() + ">");
		}
		bodyIn = firstChild(body);
		if (bodyIn != null && isEnv(bodyIn, "Fault")) {
			Element child = firstChild(bodyIn);
			while (child != null && !"faultstring".equals(child.getLocalName())) {
				child = nextSibling(child);
			}
			faultString = child == null ? "SOAP fault" : child.getTextContent();
		}
	}

	@Override
	public boolean isFault() {
		return faultString != null;
	}

	/**
	 * The text of the first element inside the response element (the method's Result), "" if it
	 * is empty, null if there is no such element. A fault throws with the fault string.
	 */
	public Object getResponse() throws Exception {
		if (faultString != null) {
			throw new Exception(faultString);
		}
		Element result = bodyIn == null ? null : firstChild(bodyIn);
		return result == null ? null : result.getTextContent();
	}

	private static boolean isEnv(Element e, String localName) {
		return ENV.equals(e.getNamespaceURI()) && localName.equals(e.getLocalName());
	}

	private static Element firstChild(Element parent) {
		return element(parent.getFirstChild());
	}

	private static Element nextSibling(Element e) {
		return element(e.getNextSibling());
	}

	/** n itself or the first element after it among its siblings, or null. */
	private static Element element(Node n) {
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
