package context;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import output.SettlementOutputter;

import repast.simphony.context.Context;
import repast.simphony.context.DefaultContext;
import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.engine.environment.RunState;
import repast.simphony.engine.schedule.Schedule;
import repast.simphony.parameter.Parameters;
import repast.simphony.parameter.ParametersCreator;
import repast.simphony.random.RandomHelper;

/**
 * Starts one run as the simulation host does: reads the run's parameters, builds the context,
 * schedules what it holds and runs the schedule to its end.
 */
public class ModelRunner {

	public static void main(String[] args) throws IOException {

		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(
				args.length > 0 ? args[0] : "scenario/parameters.properties")) {
			properties.load(in);
		}

		ParametersCreator pc = new ParametersCreator();
		for (String name : new String[] { "scenarioData", "locationData" })
			pc.addParameter(name, String.class, properties.getProperty(name), false);
		for (String name : new String[] { "constant", "epsilon1", "endTick", "alpha", "beta" })
			pc.addParameter(name, Double.class, Double.valueOf(properties.getProperty(name)), false);
		for (String name : new String[] { "population", "randomSeed" })
			pc.addParameter(name, Integer.class, Integer.valueOf(properties.getProperty(name)), false);
		Parameters p = pc.createParameters();

		RandomHelper.setSeed(p.getInteger("randomSeed"));

		Schedule schedule = new Schedule();
		RunEnvironment.init(schedule, null, p, false);
		Context<Object> context = new DefaultContext<Object>();
		RunState.getInstance().setMasterContext(context);
		RunState.getInstance().getRunInfo().setRunNumber(1);

		new ContextCreator<Object>().build(context);

		for (Object agent : context)
			schedule.schedule(agent);
		schedule.run();

		// SettlementOutputter.doOutput is not scheduled by the model: the last tick's shapefiles
		// are written here.
		context.getObjects(SettlementOutputter.class).iterator().next().doOutput();
	}
}
