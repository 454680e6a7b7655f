// Stands in for Repast Simphony: the run's schedule of actions by tick.
package repast.simphony.engine.schedule;

public interface ISchedule {

	public double getTickCount();

	public void schedule(ScheduleParameters parameters, IAction action);
}
