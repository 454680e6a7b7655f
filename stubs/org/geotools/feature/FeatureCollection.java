// Stands in for GeoTools: an in-memory feature list.
package org.geotools.feature;

import java.util.ArrayList;
import java.util.Collection;

import org.opengis.feature.simple.SimpleFeature;

public class FeatureCollection extends ArrayList<SimpleFeature> {
	public FeatureCollection(Collection<SimpleFeature> features) {
		super(features);
	}
}
