// Stands in for GeoTools: a feature type spec that cannot be parsed.
package org.geotools.feature;

public class SchemaException extends Exception {
	public SchemaException(String message) {
		super(message);
	}
}
