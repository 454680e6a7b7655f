/*
 * Checks how ContextCreator turns a settlement shapefile into its static cities list and its
 * "Flow" network. The helper build writes one point feature per value row, sets every numeric run
 * parameter to 1.0 and population to 100, seeds the random helper and builds a new master context.
 * Each test then reads ContextCreator.cities and, where needed, the returned network or the run's
 * schedule.
 */
package context;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;

import entities.Settlement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.geotools.data.DataUtilities;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

import output.ShapefileWriter;

import repast.simphony.context.DefaultContext;
import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.engine.environment.RunState;
import repast.simphony.engine.schedule.Schedule;
import repast.simphony.parameter.ParametersCreator;
import repast.simphony.random.RandomHelper;
import repast.simphony.space.graph.Network;
import repast.simphony.space.graph.RepastEdge;

public class ContextCreatorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes one point settlement per row with ShapefileWriter and builds a run on it. Seed 9
	 * draws no random skip for the first rows, so only IL decides who is left out.
	 */
	private Network<Settlement> build(String spec, Object[][] rows) throws Exception {
		// The geometry attribute comes first, so each row's own values are copied one place to the
		// right.
		SimpleFeatureType type = DataUtilities.createType("settlements", "geom:Point," + spec);
		List<SimpleFeature> features = new ArrayList<SimpleFeature>();
		for (int i = 0; i < rows.length; i++) {
			Object[] values = new Object[rows[i].length + 1];
			values[0] = new GeometryFactory().createPoint(new Coordinate(i * 1000, 500));
			System.arraycopy(rows[i], 0, values, 1, rows[i].length);
			features.add(new SimpleFeatureBuilder(type).buildFeature(Integer.toString(i), values));
		}
		File file = new File(folder.getRoot(), "settlements.shp");
		// ShapefileWriter prints I/O errors instead of throwing, so a failed write does not fail
		// the test at this line.
		new ShapefileWriter().write(file, DataUtilities.collection(features), type);

		ParametersCreator pc = new ParametersCreator();
		pc.addParameter("scenarioData", String.class, file.getPath(), false);
		for (String name : new String[] { "constant", "epsilon1", "endTick", "alpha", "beta" })
			pc.addParameter(name, Double.class, 1.0, false);
		pc.addParameter("population", Integer.class, 100, false);
		RunEnvironment.init(new Schedule(), null, pc.createParameters(), false);
		RandomHelper.setSeed(9);
		DefaultContext<Object> context = new DefaultContext<Object>();
		RunState.getInstance().setMasterContext(context);
		new ContextCreator<Object>().build(context);
		return (Network<Settlement>) context.getProjection("Flow");
	}

	@Test
	public void testILLeftOutAndEdgeWeightsByCat() throws Exception {
		// IL is 1 only for B, so B is left out. Each pointN column holds the weight towards the
		// settlement whose cat is N.
		Network<Settlement> network = build("cat:java.lang.Integer,Site_name:java.lang.String,"
				+ "size:java.lang.Double,scalar:java.lang.Double,Size__ha_:java.lang.Double,"
				+ "IL:java.lang.Integer,point4:java.lang.Double,point7:java.lang.Double,point9:java.lang.Double",
				new Object[][] { { 4, "A", 1.0, 1.0, 2.5, 0, 0.0, 10.0, 20.0 },
						{ 7, "B", 1.0, 1.0, 3.5, 1, 11.0, 0.0, 30.0 },
						{ 9, "C", 1.0, 1.0, 4.5, 0, 21.0, 31.0, 0.0 } });

		List<Settlement> cities = ContextCreator.cities;
		Assert.assertEquals(2, cities.size());
		Assert.assertEquals("A", cities.get(0).getName());
		Assert.assertEquals("C", cities.get(1).getName());
		Assert.assertEquals(4.5, cities.get(1).getRealSize(), 0);

		int edges = 0;
		for (RepastEdge<Settlement> e : network.getEdges())
			edges++;
		// Two kept settlements give 2 × 2 = 4 edges, self-loops included, and none of them touch
		// B.
		Assert.assertEquals(4, edges);
		// The edge from s to t takes s's point column for t's cat: A to C reads A's point9 (20.0),
		// C to A reads C's point4 (21.0), and C's own point9 gives its self-loop 0.0.
		Assert.assertEquals(20.0, network.getEdge(cities.get(0), cities.get(1)).getWeight(), 0);
		Assert.assertEquals(21.0, network.getEdge(cities.get(1), cities.get(0)).getWeight(), 0);
		Assert.assertEquals(0.0, network.getEdge(cities.get(1), cities.get(1)).getWeight(), 0);
	}

	@Test
	public void testSizesUseTheWholeTicksFlow() throws Exception {
		build("cat:java.lang.Integer,Site_name:java.lang.String,size:java.lang.Double,"
				+ "scalar:java.lang.Double,Size__ha_:java.lang.Double,point1:java.lang.Double,point2:java.lang.Double",
				new Object[][] { { 1, "A", 1.0, 1.0, 2.0, 0.0, 10.0 }, { 2, "B", 1.0, 1.0, 3.0, 10.0, 0.0 } });

		// This is the schedule build passed to RunEnvironment.init; every master-context agent is
		// put on it before the run.
		Schedule schedule = (Schedule) RunEnvironment.getInstance().getCurrentSchedule();
		for (Object agent : RunState.getInstance().getMasterContext())
			schedule.schedule(agent);
		schedule.run();

		// epsilon1 and constant are 1, so after one tick each size is that tick's whole flow.
		for (Settlement s : ContextCreator.cities)
			Assert.assertEquals(s.getFlow(), s.getSize(), 1e-9);
	}

	@Test
	public void testUpperCaseSizeAndNumberName() throws Exception {
		build("cat:java.lang.Integer,NUMBER:java.lang.Long,size:java.lang.Double,"
				+ "scalar:java.lang.Double,SIZE__HA_:java.lang.Double,point3:java.lang.Double",
				new Object[][] { { 3, 123L, 1.0, 1.0, 6.5, 0.0 } });

		Settlement s = ContextCreator.cities.get(0);
		// The upper-case fields still map: the Long NUMBER 123 becomes the name "123", SIZE__HA_
		// sets both real and current size to 6.5, and cat gives idN 3.
		Assert.assertEquals("123", s.getName());
		Assert.assertEquals(6.5, s.getRealSize(), 0);
		Assert.assertEquals(6.5, s.getSize(), 0);
		Assert.assertEquals(3, s.getIdN());
	}
}
