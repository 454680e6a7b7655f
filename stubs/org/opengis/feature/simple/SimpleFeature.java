// Stands in for GeoTools: a feature's attribute values.
package org.opengis.feature.simple;

public interface SimpleFeature {
	Object getAttribute(String name);

	Object getDefaultGeometry();
}
