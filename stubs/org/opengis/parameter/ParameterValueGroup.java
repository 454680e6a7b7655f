// Stands in for GeoTools: projection parameters by name.
package org.opengis.parameter;

import java.util.LinkedHashMap;

public class ParameterValueGroup extends LinkedHashMap<String, ParameterValue> {
	public ParameterValue parameter(String name) {
		return get(name);
	}
}
