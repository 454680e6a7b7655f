// Stands in for GeoTools: a feature source that can also take features.
package org.geotools.data;

import java.io.IOException;

import org.geotools.feature.FeatureCollection;

public interface FeatureStore extends FeatureSource {
	void addFeatures(FeatureCollection features) throws IOException;
}
