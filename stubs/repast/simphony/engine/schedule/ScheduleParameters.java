// Stands in for Repast Simphony: when and in which order an action runs.
package repast.simphony.engine.schedule;

public class ScheduleParameters {

	double start;
	double interval;
	double priority;

	ScheduleParameters(double start, double interval, double priority) {
		this.start = start;
		this.interval = interval;
		this.priority = priority;
	}

	/**
	 * The action runs once, after the last tick.
	 */
	public static ScheduleParameters createAtEnd(double priority) {
		return new ScheduleParameters(Double.POSITIVE_INFINITY, 0, priority);
	}
}
