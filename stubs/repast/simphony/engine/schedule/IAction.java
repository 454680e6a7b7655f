// Stands in for Repast Simphony: an action that the schedule executes.
package repast.simphony.engine.schedule;

public interface IAction {

	public void execute();
}
