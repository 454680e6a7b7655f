// Stands in for GeoTools: a named list of attribute types with an optional CRS.
package org.opengis.feature.simple;

import com.vividsolutions.jts.geom.Geometry;

import java.util.List;

import org.opengis.feature.type.AttributeType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Holds attribute types in order; getGeometryIndex gives the first Geometry-bound attribute, or -1
 * when none.
 */
public class SimpleFeatureType {
	private final String name;
	private final List<AttributeType> types;
	private final CoordinateReferenceSystem crs;

	public SimpleFeatureType(String name, List<AttributeType> types, CoordinateReferenceSystem crs) {
		this.name = name;
		this.types = types;
		this.crs = crs;
	}

	public String getTypeName() {
		return name;
	}

	public List<AttributeType> getTypes() {
		return types;
	}

	public CoordinateReferenceSystem getCoordinateReferenceSystem() {
		return crs;
	}

	public int getGeometryIndex() {
		for (int i = 0; i < types.size(); i++)
			if (Geometry.class.isAssignableFrom(types.get(i).getBinding()))
				return i;
		return -1;
	}
}
