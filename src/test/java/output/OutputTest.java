/*
 * Exercises SettlementOutputter and PajekOutputter on two settlements, idN 3 and 8, each starting
 * with flow 2 and population 10. start resets the run state and the Outputter statics for run 4,
 * and run schedules every context agent and runs to the given end tick. Each test then reads the
 * files under output or the settlements.
 */
package output;

import entities.Settlement;
import entities.SettlementEdge;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Test;

import repast.simphony.context.DefaultContext;
import repast.simphony.context.space.graph.NetworkFactoryFinder;
import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.engine.environment.RunState;
import repast.simphony.engine.schedule.Schedule;
import repast.simphony.space.graph.Network;

public class OutputTest {

	/**
	 * Declared before a and b: their initializers call settlement, which adds to this context, so
	 * it must exist first.
	 */
	private DefaultContext<Object> context = new DefaultContext<Object>();
	private Settlement a = settlement(3);
	private Settlement b = settlement(8);

	private Settlement settlement(int idN) {
		Settlement s = new Settlement();
		s.setIdN(idN);
		s.setFlow(2);
		s.setPopulation(10);
		context.add(s);
		return s;
	}

	/**
	 * Starts run 4 on a new schedule; run then executes it with the context's scheduled methods.
	 */
	private Schedule start() {
		Schedule schedule = new Schedule();
		RunEnvironment.init(schedule, null, null, false);
		RunState.getInstance().setMasterContext(context);
		RunState.getInstance().getRunInfo().setRunNumber(4);
		Outputter.runNumber = 4;
		// Clearing started lets a new run begin its CSV again instead of adding to it, as the
		// second run in the first test expects.
		Outputter.started = false;
		new File("output").mkdir();
		return schedule;
	}

	private void run(Schedule schedule, double endTick) {
		for (Object agent : context)
			schedule.schedule(agent);
		schedule.setEnd(endTick);
		schedule.run();
	}

	@Test
	public void testCSVKeepsEveryTickOfARun() throws Exception {
		context.add(new SettlementOutputter());
		run(start(), 102);
		File csv = new File("output/ModelOutput4_0.0_0.0_.csv");
		List<String> lines = FileUtils.readLines(csv, "UTF-8");
		// The header plus two settlements for each of ticks 100, 101 and 102 gives 1 + 2 × 3 = 7
		// lines; the last row is b's, with idN 8 in column 5.
		Assert.assertEquals(7, lines.size());
		Assert.assertEquals(Outputter.fieldLine, lines.get(0));
		Assert.assertTrue(lines.get(1).startsWith("100.0,") && lines.get(2).startsWith("100.0,"));
		Assert.assertTrue(lines.get(6).startsWith("102.0,0.0,0.0,0.0,0.0,8,"));

		run(start(), 100);
		// After a fresh start, ending at 100 leaves only the header and two rows.
		Assert.assertEquals(3, FileUtils.readLines(csv, "UTF-8").size());
	}

	@Test
	public void testPopulationStaysWithoutFlow() throws Exception {
		a.setFlow(0);
		b.setFlow(0);
		context.add(new SettlementOutputter());
		run(start(), 1);
		Assert.assertEquals(10, a.getPopulation());
		Assert.assertEquals(10, b.getPopulation());
	}

	@Test
	public void testPajekListsSettlementsAndArcs() throws Exception {
		Network<Settlement> network = NetworkFactoryFinder.createNetworkFactory(null)
				.createNetwork("Flow", context, true);
		for (Settlement s : Arrays.asList(a, b)) {
			for (Settlement t : Arrays.asList(a, b)) {
				SettlementEdge e = new SettlementEdge(s, t);
				// The weight s.idN × 10 + t.idN gives a to b 38 and b to a 83; the self-loops 33
				// and 88 are not listed as arcs.
				e.setUsed(s.idN * 10 + t.idN);
				network.addEdge(e);
			}
		}
		Schedule schedule = start();
		new PajekOutputter(0);
		run(schedule, 0);
		List<String> lines = FileUtils.readLines(new File("output/PajekOutput4.net"), "UTF-8");
		Assert.assertEquals(Arrays.asList("*Vertices 2", "1 \"3\"", "2 \"8\"", "*Arcs", "1 2 38.0",
				"2 1 83.0"), lines);
	}
}
