// Stand-in for the ksoap2-android library, which no registry serves: only the members this app calls.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

/**
 * A SOAP envelope: writes the request document and reads the reply. The transport only talks to
 * it through these two methods.
 */
public abstract class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;

	protected SoapEnvelope(int version) {
		this.version = version;
	}

	/** The whole request document, UTF-8. */
	public abstract byte[] writeRequest();

	/** Reads a reply document; fails if it is not a SOAP envelope with a body. */
	public abstract void parseResponse(InputStream in) throws IOException;

	/** True if the last parsed reply was a SOAP fault. */
	public abstract boolean isFault();
}
