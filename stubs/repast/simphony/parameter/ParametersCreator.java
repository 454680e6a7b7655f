// Stands in for Repast Simphony: declares parameters and creates them.
package repast.simphony.parameter;

import java.util.HashMap;
import java.util.Map;

public class ParametersCreator {

	private Map<String, Object> values = new HashMap<String, Object>();

	/**
	 * The value is kept as given; type and readOnly are not enforced.
	 */
	public void addParameter(String name, Class<?> type, Object value, boolean readOnly) {
		values.put(name, value);
	}

	public Parameters createParameters() {
		return new Parameters(new HashMap<String, Object>(values));
	}
}
