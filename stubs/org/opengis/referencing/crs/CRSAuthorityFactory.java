// Stands in for GeoTools: looks up CRSs by authority code.
package org.opengis.referencing.crs;

import org.opengis.referencing.FactoryException;

public interface CRSAuthorityFactory {
	CoordinateReferenceSystem createCoordinateReferenceSystem(String code) throws FactoryException;
}
