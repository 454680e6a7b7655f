// Stands in for GeoTools: an attribute's name and the Java class it binds.
package org.opengis.feature.type;

public class AttributeType {
	private final String name;
	private final Class<?> binding;

	public AttributeType(String name, Class<?> binding) {
		this.name = name;
		this.binding = binding;
	}

	public String getName() {
		return name;
	}

	public Class<?> getBinding() {
		return binding;
	}
}
