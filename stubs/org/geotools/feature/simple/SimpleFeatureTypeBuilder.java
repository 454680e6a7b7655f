// Stands in for GeoTools: copies a feature type with another CRS.
package org.geotools.feature.simple;

import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class SimpleFeatureTypeBuilder {
	public static SimpleFeatureType retype(SimpleFeatureType type, CoordinateReferenceSystem crs) {
		return new SimpleFeatureType(type.getTypeName(), type.getTypes(), crs);
	}
}
