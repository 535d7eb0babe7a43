// Stand-in for the ksoap2-android library, which no registry serves: only the members this app calls.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** A method call: its namespace and name, and the named parameters in the order they were added. */
public class SoapObject {
	final String namespace;
	final String name;
	final List<String> propertyNames = new ArrayList<>();
	final List<Object> propertyValues = new ArrayList<>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		propertyNames.add(name);
		propertyValues.add(value);
		return this;
	}
}
