// Stands in for GeoTools: a map projection with its parameters.
package org.opengis.referencing.operation;

public interface Conversion {
	String toWKT(); // PROJECTION[...],PARAMETER[...],...
}
