// Stands in for GeoTools: gives the parameters of projection methods.
package org.opengis.referencing.operation;

import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.NoSuchIdentifierException;

public interface MathTransformFactory {
	ParameterValueGroup getDefaultParameters(String method) throws NoSuchIdentifierException;
}
