// Stands in for GeoTools: the CRS authority factory.
package org.geotools.referencing;

import org.opengis.referencing.crs.CRSAuthorityFactory;

public class CRS {
	public static CRSAuthorityFactory getAuthorityFactory(boolean longitudeFirst) {
		return code -> () -> "AUTHORITY[\"" + code.replace(":", "\",\"") + "\"]";
	}
}
