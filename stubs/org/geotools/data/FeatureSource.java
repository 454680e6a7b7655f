// Stands in for GeoTools: a readable source of features.
package org.geotools.data;

import java.io.IOException;

import org.geotools.feature.FeatureCollection;

public interface FeatureSource {
	FeatureCollection getFeatures() throws IOException;
}
