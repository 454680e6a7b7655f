// Stands in for GeoTools: a feature with one value per attribute of its type.
package org.geotools.feature.simple;

import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

public class SimpleFeatureImpl implements SimpleFeature {
	private final SimpleFeatureType type;
	private final Object[] values;

	public SimpleFeatureImpl(SimpleFeatureType type, Object[] values) {
		this.type = type;
		this.values = values;
	}

	public Object getAttribute(String name) {
		for (int i = 0; i < values.length; i++)
			if (type.getTypes().get(i).getName().equals(name))
				return values[i];
		return null;
	}

	public Object getDefaultGeometry() {
		return values[type.getGeometryIndex()];
	}
}
