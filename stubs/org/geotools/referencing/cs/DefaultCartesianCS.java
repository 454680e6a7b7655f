// Stands in for GeoTools: the generic 2D Cartesian coordinate system.
package org.geotools.referencing.cs;

import org.opengis.referencing.cs.CartesianCS;

public class DefaultCartesianCS implements CartesianCS {
	public static final DefaultCartesianCS GENERIC_2D = new DefaultCartesianCS();
}
