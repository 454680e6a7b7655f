// Stands in for GeoTools: a map-projected CRS.
package org.opengis.referencing.crs;

public interface ProjectedCRS extends CoordinateReferenceSystem {
}
