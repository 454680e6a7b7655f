// Stands in for GeoTools: builds projected CRSs.
package org.opengis.referencing.crs;

import java.util.Map;

import org.opengis.referencing.FactoryException;
import org.opengis.referencing.cs.CartesianCS;
import org.opengis.referencing.operation.Conversion;

/**
 * Only createProjectedCRS is declared, unlike GeoTools' fuller factory.
 */
public interface CRSFactory {
	ProjectedCRS createProjectedCRS(Map<String, ?> properties, GeographicCRS base, Conversion conversion, CartesianCS cs)
			throws FactoryException;
}
