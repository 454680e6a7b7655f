// Stands in for GeoTools: one numeric parameter.
package org.opengis.parameter;

public class ParameterValue {
	private double value;

	public void setValue(double value) {
		this.value = value;
	}

	public String toString() {
		return "" + value;
	}
}
