/*
 * Writes the "Flow" network as a Pajek .net file once, when the run ends. The constructor
 * registers the inner action with the schedule. pajekOutput numbers settlements by their
 * agent-layer order, so arcs can refer to them by position.
 */
package output;

import entities.Settlement;
import entities.SettlementEdge;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import repast.simphony.context.Context;
import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.engine.environment.RunState;
import repast.simphony.engine.schedule.IAction;
import repast.simphony.engine.schedule.ISchedule;
import repast.simphony.engine.schedule.ScheduleParameters;
import repast.simphony.space.graph.Network;
import repast.simphony.space.graph.RepastEdge;

public class PajekOutputter {
	private class DoAction implements IAction {
		public void execute() {
			pajekOutput();
		}
	}

	public PajekOutputter(double interval) {
		ISchedule schedule = RunEnvironment.getInstance()
				.getCurrentSchedule();
		// createAtEnd runs the action once at the end of the run, taking the constructor argument
		// as its priority.
		schedule.schedule(ScheduleParameters.createAtEnd(interval), new DoAction());
	}

	/**
	 * Writes the "Flow" network in Pajek's format: settlements named by idN, then one arc per
	 * edge but the self-loops, weighted by its flow.
	 */
	@SuppressWarnings("unchecked")
	public void pajekOutput() {
		Context context = RunState.getInstance().getMasterContext();
		Network<Settlement> fluxN = (Network<Settlement>) context.getProjection("Flow");

		List<Settlement> cities = new ArrayList<Settlement>();
		// The copied list fixes one order; vertex i+1 and the arc numbers below both come from it.
		for (Object c : context.getAgentLayer(Settlement.class))
			cities.add((Settlement) c);

		List<String> lines = new ArrayList<String>();
		lines.add("*Vertices " + cities.size());
		for (int i = 0; i < cities.size(); i++)
			lines.add((i + 1) + " \"" + cities.get(i).idN + "\"");
		lines.add("*Arcs");
		for (RepastEdge<Settlement> e : fluxN.getEdges()) {
			// Endpoints map back through indexOf + 1, so an edge from the first to the third
			// settlement with used 42.0 is written "1 3 42.0".
			if (e.getSource() != e.getTarget())
				lines.add((cities.indexOf(e.getSource()) + 1) + " "
						+ (cities.indexOf(e.getTarget()) + 1) + " "
						+ ((SettlementEdge) e).getUsed());
		}

		int n = RunState.getInstance().getRunInfo().getRunNumber();
		try {
			// Named by run number and replaced on each write; a failed write is only printed.
			FileUtils.writeLines(new File("./output/PajekOutput" + n + ".net"), lines);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
