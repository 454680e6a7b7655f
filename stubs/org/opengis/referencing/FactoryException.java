// Stands in for GeoTools: a referencing object that cannot be created.
package org.opengis.referencing;

public class FactoryException extends Exception {
	public FactoryException(String message) {
		super(message);
	}
}
