// Stands in for GeoTools: a latitude/longitude CRS.
package org.opengis.referencing.crs;

public interface GeographicCRS extends CoordinateReferenceSystem {
}
