// Stands in for GeoTools: a projection method name with its parameters.
package org.geotools.referencing.operation;

import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.operation.Conversion;

/**
 * Writes WKT as the projection name, then each parameter in insertion order.
 */
public class DefiningConversion implements Conversion {
	private final String name;
	private final ParameterValueGroup parameters;

	public DefiningConversion(String name, ParameterValueGroup parameters) {
		this.name = name;
		this.parameters = parameters;
	}

	public String toWKT() {
		StringBuilder wkt = new StringBuilder("PROJECTION[\"" + name + "\"]");
		parameters.forEach((key, value) -> wkt.append(",PARAMETER[\"" + key + "\"," + value + "]"));
		return wkt.toString();
	}
}
