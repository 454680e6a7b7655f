package output;

import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.engine.schedule.IAction;
import repast.simphony.engine.schedule.ISchedule;
import repast.simphony.engine.schedule.ScheduleParameters;

public class PajekOutputter {
	private class DoAction implements IAction {
		public void execute() {
			pajekOutput();
		}
	}

	/**
	 * createAtEnd runs the action once when the schedule ends. Its argument is a priority, not a
	 * repeat interval.
	 */
	public PajekOutputter(double interval) {
		ISchedule schedule = RunEnvironment.getInstance()
				.getCurrentSchedule();
		schedule.schedule(ScheduleParameters.createAtEnd(interval), new DoAction());
	}

	public void pajekOutput() {
	}

}
