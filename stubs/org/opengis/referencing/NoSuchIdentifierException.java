// Stands in for GeoTools: an unknown method name.
package org.opengis.referencing;

public class NoSuchIdentifierException extends FactoryException {
	public NoSuchIdentifierException(String message) {
		super(message);
	}
}
