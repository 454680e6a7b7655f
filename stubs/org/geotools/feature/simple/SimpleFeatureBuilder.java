// Stands in for GeoTools: builds features of one type.
package org.geotools.feature.simple;

import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

public class SimpleFeatureBuilder {
	private final SimpleFeatureType type;

	public SimpleFeatureBuilder(SimpleFeatureType type) {
		this.type = type;
	}

	public SimpleFeature buildFeature(String id, Object[] values) {
		return new SimpleFeatureImpl(type, values);
	}
}
