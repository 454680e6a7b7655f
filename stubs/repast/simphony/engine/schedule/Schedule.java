// Stands in for Repast Simphony: runs the scheduled actions tick after tick.
package repast.simphony.engine.schedule;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Schedule implements ISchedule {

	private static class Entry {
		ScheduleParameters parameters;
		IAction action;
		double next;

		Entry(ScheduleParameters parameters, IAction action) {
			this.parameters = parameters;
			this.action = action;
			next = parameters.start;
		}
	}

	private List<Entry> entries = new ArrayList<Entry>();
	private double tick = 0;
	private double end = Double.POSITIVE_INFINITY;

	public double getTickCount() {
		return tick;
	}

	public void setEnd(double end) {
		this.end = end;
	}

	public void schedule(ScheduleParameters parameters, IAction action) {
		entries.add(new Entry(parameters, action));
	}

	/**
	 * Schedules every @ScheduledMethod of the agent; pick is read as all.
	 */
	public void schedule(Object agent) {
		for (Method method : agent.getClass().getMethods()) {
			ScheduledMethod s = method.getAnnotation(ScheduledMethod.class);
			if (s == null)
				continue;
			schedule(new ScheduleParameters(s.start(), s.interval(), s.priority()), () -> {
				try {
					method.invoke(agent);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			});
		}
	}

	/**
	 * Runs tick after tick up to and including the end tick, then the at-end actions once.
	 */
	public void run() {
		while (true) {
			double next = Double.POSITIVE_INFINITY;
			for (Entry e : entries)
				next = Math.min(next, e.next);
			if (next > end || next == Double.POSITIVE_INFINITY)
				break;
			tick = next;
			execute(next);
		}
		execute(Double.POSITIVE_INFINITY);
	}

	/**
	 * Executes the actions due at the time in descending priority; one-shot actions are dropped.
	 */
	private void execute(double time) {
		List<Entry> due = new ArrayList<Entry>();
		for (Entry e : entries)
			if (e.next == time)
				due.add(e);
		due.sort((a, b) -> Double.compare(b.parameters.priority, a.parameters.priority));
		for (Entry e : due) {
			if (e.parameters.interval > 0)
				e.next += e.parameters.interval;
			else
				entries.remove(e);
			e.action.execute();
		}
	}
}
