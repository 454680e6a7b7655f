// Stands in for GeoTools: parses "name:Class,..." specs into feature types; wraps feature lists.
package org.geotools.data;

import java.util.ArrayList;
import java.util.List;

import org.geotools.feature.FeatureCollection;
import org.geotools.feature.SchemaException;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeType;

public class DataUtilities {
	/**
	 * Unlike GeoTools, which also accepts short names like Integer, unqualified classes here
	 * resolve only as JTS geometries.
	 */
	public static SimpleFeatureType createType(String name, String spec) throws SchemaException {
		List<AttributeType> types = new ArrayList<AttributeType>();
		for (String s : spec.split(",")) {
			String[] p = s.split(":");
			try { // an unqualified class is a JTS geometry
				types.add(new AttributeType(p[0],
						Class.forName(p[1].contains(".") ? p[1] : "com.vividsolutions.jts.geom." + p[1])));
			} catch (ClassNotFoundException e) {
				throw new SchemaException("Unknown type " + p[1]);
			}
		}
		return new SimpleFeatureType(name, types, null);
	}

	public static FeatureCollection collection(List<SimpleFeature> features) {
		return new FeatureCollection(features);
	}
}
