// Stands in for GeoTools: an unknown authority code.
package org.opengis.referencing;

public class NoSuchAuthorityCodeException extends FactoryException {
	public NoSuchAuthorityCodeException(String message) {
		super(message);
	}
}
