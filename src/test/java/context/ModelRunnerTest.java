/*
 * Runs ModelRunner.main on its default parameters file and checks each output against
 * ContextCreator.cities: the tick-105 CSV rows, the settlement and connection shapefiles and the
 * Pajek vertex count.
 */
package context;

import entities.Settlement;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dataLoad.ShapeFileLoader;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;
import org.junit.Test;

public class ModelRunnerTest {

	@Test
	public void testSampleScenarioRun() throws Exception {
		// Removing old output stops files from earlier runs from passing the checks below.
		FileUtils.deleteDirectory(new File("output"));

		ModelRunner.main(new String[0]);

		Set<String> kept = new HashSet<String>();
		for (Settlement s : ContextCreator.cities)
			kept.add(Integer.toString(s.getIdN()));
		Assert.assertFalse(kept.isEmpty());

		Set<String> written = new HashSet<String>();
		List<String> lines = FileUtils.readLines(new File("output/ModelOutput1_1.0_1.0_.csv"), "UTF-8");
		for (String line : lines)
			if (line.startsWith("105.0,"))
				written.add(line.split(",")[5]);
		Assert.assertEquals(kept, written);
		// One header line plus six rows per settlement, the first at tick 100, matching ticks 100
		// to 105.
		Assert.assertEquals(1 + 6 * kept.size(), lines.size());
		Assert.assertTrue(lines.get(1).startsWith("100.0,"));

		List<Map<String, Object>> settlements = ShapeFileLoader.shpLoader(
				new File("output/SettlementOutputsettlement105.0_1.shp"));
		Assert.assertEquals(kept.size(), settlements.size());
		int total = 0;
		for (Map<String, Object> row : settlements)
			total += (Integer) row.get("Population");
		// Each settlement should hold about 1000 people; the tolerance allows one per settlement.
		Assert.assertEquals(1000 * kept.size(), total, kept.size());

		Assert.assertFalse(ShapeFileLoader.shpLoader(new File("output/ConnectionOutput105.0_1.shp")).isEmpty());
		Assert.assertTrue(FileUtils.readFileToString(new File("output/PajekOutput1.net"), "UTF-8")
				.startsWith("*Vertices " + kept.size()));
	}
}
