// Stands in for GeoTools: a Cartesian coordinate system.
package org.opengis.referencing.cs;

public interface CartesianCS {
}
