// Stands in for Repast Simphony: the run's parameters by name.
package repast.simphony.parameter;

import java.util.Map;

/**
 * Repast declares an interface; here a class casts stored values directly.
 */
public class Parameters {

	private Map<String, Object> values;

	Parameters(Map<String, Object> values) {
		this.values = values;
	}

	public Object getValue(String name) {
		return values.get(name);
	}

	public String getValueAsString(String name) {
		return String.valueOf(values.get(name));
	}

	public Double getDouble(String name) {
		return (Double) values.get(name);
	}

	public Integer getInteger(String name) {
		return (Integer) values.get(name);
	}

	public String getString(String name) {
		return (String) values.get(name);
	}
}
