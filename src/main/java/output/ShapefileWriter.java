/*
 * Saves a feature collection as a shapefile: the type becomes the store's schema, then the
 * features are added through its feature source. An IOException is only printed, so callers get no
 * sign of it.
 */
package output;

import java.io.File;
import java.io.IOException;

import org.geotools.data.FeatureStore;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.FeatureCollection;
import org.opengis.feature.simple.SimpleFeatureType;

/** Writes a feature collection as a shapefile; errors are printed, not thrown. */
public class ShapefileWriter {

	public void write(File file, FeatureCollection collection, SimpleFeatureType type) {
		try {
			ShapefileDataStore store = new ShapefileDataStore(file.toURI().toURL());
			store.createSchema(type);
			FeatureStore featureStore = (FeatureStore) store.getFeatureSource(type.getTypeName());
			featureStore.addFeatures(collection);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
