/*
 * Round-trips settlements through SettlementOutputter.writeShapefile and ShapeFileLoader: three
 * settlements are written under run 7, read back as attribute maps, and the third is checked field
 * by field. The same feature read raw and passed to parseFeature with the file's attribute types
 * must give an equal map.
 */
package dataLoad;

import com.vividsolutions.jts.geom.Point;

import entities.Settlement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.FeatureCollection;
import org.junit.Assert;
import org.junit.Test;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.type.AttributeType;

import output.SettlementOutputter;

import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.engine.environment.RunState;
import repast.simphony.engine.schedule.Schedule;
import repast.simphony.parameter.ParametersCreator;

public class ShapeFileLoaderTest {

	@Test
	public void testWrittenSettlementsLoadBack() throws Exception {
		ParametersCreator pc = new ParametersCreator();
		pc.addParameter("locationData", String.class, "UTM_12N", false);
		RunEnvironment.init(new Schedule(), null, pc.createParameters(), false);
		// Run 7 and the label "loadtest" give the file name SettlementOutputloadtest_7.shp.
		RunState.getInstance().getRunInfo().setRunNumber(7);
		// writeShapefile writes under output, so the folder must exist.
		new File("output").mkdir();

		List<Settlement> cities = new ArrayList<Settlement>();
		for (int i = 0; i < 3; i++) {
			Settlement s = new Settlement();
			s.setIdN(10 + i);
			s.setX(431000.5 + i);
			s.setY(3620000 - i);
			s.setFlow(12.25 * i);
			s.setRealSize(2.5 + i);
			s.setPopulation(40 + i);
			s.setAlpha(1.1);
			s.setBeta(0.9);
			cities.add(s);
		}
		SettlementOutputter.writeShapefile(cities, "loadtest");
		File file = new File("output/SettlementOutputloadtest_7.shp");

		List<Map<String, Object>> rows = ShapeFileLoader.shpLoader(file);
		Assert.assertEquals(3, rows.size());
		// Row 2 is the settlement with i = 2: idN 12 comes back as the string "12", flow 12.25 × 2
		// = 24.5, size 2.5 + 2 = 4.5, population 42 and the point (431002.5, 3619998); with no
		// schedule run, Tick is 0.0.
		Map<String, Object> row = rows.get(2);
		Assert.assertEquals("12", row.get("Name"));
		Assert.assertEquals(0.0, row.get("Tick"));
		Assert.assertEquals(24.5, row.get("Flow"));
		Assert.assertEquals(4.5, row.get("Size"));
		Assert.assertEquals(42, row.get("Population"));
		Assert.assertEquals(1.1, row.get("Alpha"));
		Assert.assertEquals(0.9, row.get("Beta"));
		Point p = (Point) row.get("the_geom");
		Assert.assertEquals(431002.5, p.getX(), 0);
		Assert.assertEquals(3619998, p.getY(), 0);

		FeatureCollection raw = ShapeFileLoader.shpLoader(file, "raw");
		List<AttributeType> types = new ShapefileDataStore(file.toURI().toURL()).getSchema().getTypes();
		Assert.assertEquals(row, ShapeFileLoader.parseFeature((SimpleFeature) raw.toArray()[2],
				types.toArray(new AttributeType[0])));
	}
}
