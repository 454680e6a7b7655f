// Stands in for Repast Simphony: the schedule and parameters of the current run.
package repast.simphony.engine.environment;

import repast.simphony.engine.schedule.ISchedule;
import repast.simphony.engine.schedule.Schedule;
import repast.simphony.parameter.Parameters;

/**
 * init replaces the single shared instance, ignoring scheduleRunner and isBatch.
 */
public class RunEnvironment {

	private static RunEnvironment instance;

	private ISchedule schedule;
	private Parameters parameters;

	public static void init(ISchedule schedule, Object scheduleRunner, Parameters parameters,
			boolean isBatch) {
		instance = new RunEnvironment();
		instance.schedule = schedule;
		instance.parameters = parameters;
	}

	public static RunEnvironment getInstance() {
		return instance;
	}

	public Parameters getParameters() {
		return parameters;
	}

	public ISchedule getCurrentSchedule() {
		return schedule;
	}

	public void endAt(double tick) {
		((Schedule) schedule).setEnd(tick);
	}
}
