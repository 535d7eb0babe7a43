// Stand-in for the ksoap2-android library, which no registry serves: only the members this app calls.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;

/** Sends a SOAP envelope to one URL with an HTTP POST and hands the reply back to the envelope. */
public class AndroidHttpTransport {
	private final String url;
	/** Accepted for compatibility; this stand-in keeps no request or response dumps. */
	public boolean debug;

	public AndroidHttpTransport(String url) {
		this.url = url;
	}

	/**
	 * Posts the envelope's request and parses the reply into it. An HTTP error status throws,
	 * unless its body is a SOAP fault, which the envelope's getResponse then reports.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		byte[] request = envelope.writeRequest();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			connection.setFixedLengthStreamingMode(request.length);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(request);
			}
			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (in == null) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			try (InputStream reply = in) {
				if (status < 400) {
					envelope.parseResponse(reply);
					return;
				}
				try {
					envelope.parseResponse(reply);
				} catch (IOException e) {
					// not a SOAP reply: the status is the error
				}
				if (!envelope.isFault()) {
					throw new IOException("HTTP request failed, HTTP status: " + status);
				}
			}
		} finally {
			connection.disconnect();
		}
	}
}
