// Stands in for GeoTools: the WGS84 geographic CRS.
package org.geotools.referencing.crs;

import org.opengis.referencing.crs.GeographicCRS;

public class DefaultGeographicCRS implements GeographicCRS {
	public static final DefaultGeographicCRS WGS84 = new DefaultGeographicCRS();

	/**
	 * Unlike GeoTools, this WKT has no AXIS elements.
	 */
	public String toWKT() {
		return "GEOGCS[\"WGS84\",DATUM[\"WGS_1984\",SPHEROID[\"WGS 84\",6378137,298.257223563]],"
				+ "PRIMEM[\"Greenwich\",0],UNIT[\"degree\",0.017453292519943295]]";
	}
}
