// Stands in for GeoTools: a CRS known by its WKT.
package org.opengis.referencing.crs;

public interface CoordinateReferenceSystem {
	String toWKT();
}
