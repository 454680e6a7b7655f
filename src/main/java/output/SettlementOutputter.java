/*
 * Writes settlement state out of the Repast run and rebalances population between ticks.
 * settlementOutput gathers one CSV line per settlement through Outputter and hands them to
 * Outputter.writeData. recalculatePopulation shares the total population out by flow at the end of
 * each tick. doOutput writes a point shapefile of settlements and a line shapefile of the stronger
 * direction of each flow pair. Both shapefile writers attach the Transverse Mercator CRS from
 * returnCRS, and their attribute order must match the value arrays given to SimpleFeatureBuilder.
 */
package output;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.PrecisionModel;

import entities.Settlement;
import entities.SettlementEdge;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.geotools.data.DataUtilities;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.IllegalAttributeException;
import org.geotools.feature.SchemaException;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.referencing.CRS;
import org.geotools.referencing.ReferencingFactoryFinder;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.geotools.referencing.cs.DefaultCartesianCS;
import org.geotools.referencing.operation.DefiningConversion;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.FactoryException;
import org.opengis.referencing.NoSuchAuthorityCodeException;
import org.opengis.referencing.NoSuchIdentifierException;
import org.opengis.referencing.crs.CRSAuthorityFactory;
import org.opengis.referencing.crs.CRSFactory;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.crs.GeographicCRS;
import org.opengis.referencing.crs.ProjectedCRS;
import org.opengis.referencing.cs.CartesianCS;
import org.opengis.referencing.operation.Conversion;
import org.opengis.referencing.operation.MathTransformFactory;

import repast.simphony.engine.environment.RunEnvironment;
import repast.simphony.engine.environment.RunState;
import repast.simphony.engine.schedule.ScheduledMethod;
import repast.simphony.space.graph.Network;

public class SettlementOutputter {

	@ScheduledMethod(start = 100, interval = 1, pick = Long.MAX_VALUE, priority = 2) // schedule the Settlement data output
	// to output every tick from tick 100 on.
	public void settlementOutput() {
		Iterator<Settlement> ci = RunState.getInstance().getMasterContext() // iterating through the settlement class
				.getAgentLayer(Settlement.class).iterator();
		// An ArrayList, because on the run's first write Outputter.writeData inserts the header
		// line at index 0 of this list.
		List<String> output1 = new ArrayList<String>();

		while (ci.hasNext()) {
			Settlement c = ci.next();

			// Each call returns one line in the header's column order, with realSize in the Size
			// column. It also stores the settlement's alpha and beta in Outputter, so the file
			// name uses those of the last settlement visited.
			output1.addAll(Outputter.doOutput(c));
		}
		// writeData appends each tick's lines to the run's file.
		Outputter.writeData(output1);

	}

	/**
	 * Copies the agent layer into a list, then writes the settlement points for the current tick
	 * and the flow lines.
	 */
	public void doOutput() {
		Iterator<Settlement> ci = RunState.getInstance().getMasterContext()
				.getAgentLayer(Settlement.class).iterator();

		List<Settlement> cities = new ArrayList<Settlement>();

		while (ci.hasNext()) {
			cities.add(ci.next());
		}

		writeShapefileRepeat(cities);
		writeNetwork();

	}

	/**
	 * Negative infinity priority makes this run last in each tick, after the other actions.
	 * Population is shared out by flow: total 1000 with flows 30 and 10 gives 750 and 250. With no
	 * flow at all there is nothing to share it by, so it stays as it is.
	 */
	@ScheduledMethod(start = 1, interval = 1, pick = Long.MAX_VALUE, priority = Double.NEGATIVE_INFINITY)
	public void recalculatePopulation() {

		Iterator<Settlement> ci = RunState.getInstance().getMasterContext()
				.getAgentLayer(Settlement.class).iterator();
		List<Settlement> cities = new ArrayList<Settlement>();

		double totalFlux = 0;
		int totalPopulation = 0;

		while (ci.hasNext()) { // loop through cities and extract flow and population.
			Settlement c = ci.next();
			totalFlux += c.getFlow(); // summing the total flow for all cities in model
			totalPopulation += c.getPopulation(); // summing the total population for all cities in model.
		}

		if (totalFlux == 0)
			return;

		// The first iterator is used up, so a fresh one walks the same layer; both totals were
		// read before any population changes.
		ci = RunState.getInstance().getMasterContext()
				.getAgentLayer(Settlement.class).iterator();

		while (ci.hasNext()) { // loop through the cities again and recalculate population
			// Math.rint rounds halves to even: a total of 5 split over two equal flows gives 2.5
			// each, written as 2 and 2.
			Settlement c = ci.next();
			// rint rounding can move the total by up to half a person per city.
			c.setPopulation((int) Math.rint(totalPopulation
					* (c.getFlow() / totalFlux))); // use flows to size population
		}

	}

	public void writeShapefileRepeat(List<Settlement> cities) {
		double tick = RunEnvironment.getInstance().getCurrentSchedule()
				.getTickCount(); // returns the current model tick
		try {
			// Math.rint still returns a double, so tick 100 yields category "settlement100.0" and
			// the file SettlementOutputsettlement100.0_<run>.shp. Any failure is printed and the
			// run goes on.
			writeShapefile(cities, "settlement" + Math.rint(tick)); // use tick to separate out settlement shapefiles for each tick.
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes one line feature per settlement pair whose flow in one direction exceeds the other
	 * into ConnectionOutput<tick>_<run>.shp. It also prints the mean length of those lines.
	 */
	public void writeNetwork() {

		double tick = RunEnvironment.getInstance().getCurrentSchedule()
				.getTickCount();
		@SuppressWarnings("unchecked")
		Network<Settlement> fluxN = (Network<Settlement>) RunState.getInstance()
				.getMasterContext().getProjection("Flow");

		List<SimpleFeature> collection = new ArrayList<SimpleFeature>();

		SimpleFeatureType featureType = null;
		CoordinateReferenceSystem crs = null;

		CRSAuthorityFactory factory = CRS.getAuthorityFactory(true);
		try {
			crs = factory.createCoordinateReferenceSystem("EPSG:32638");
		} catch (NoSuchAuthorityCodeException e3) {
			e3.printStackTrace();
		} catch (FactoryException e3) {
			e3.printStackTrace();
		}
		try {
			// Attribute order here must match the values lineCreation passes: geometry, both
			// names, alpha, beta, flow.
			featureType = DataUtilities
					.createType("ConnectionOutput",
							// set up the shapefile attributes and geometry.
							"geom:MultiLineString,"
									+ "Name1:java.lang.String,Name2:java.lang.String,"
									+ "Alpha:java.lang.Double,Beta:java.lang.Double,Flow:java.lang.Double");

			// retype attaches the projected CRS built by returnCRS to the feature type.
			featureType = SimpleFeatureTypeBuilder.retype(featureType,
					returnCRS());
		} catch (SchemaException e2) {
			e2.printStackTrace();
		}

		Iterator icc = fluxN.getEdges().iterator();

		double aveFluxCost = 0;
		double graphLineLength = 0;
		double cc = 0;
		double ll = 0;
		int id = 0;

		while (icc.hasNext()) {
			SettlementEdge e = (SettlementEdge) icc.next();
			Settlement c1 = (Settlement) e.getSource();
			Settlement c2 = (Settlement) e.getTarget();

			// Self-loops are skipped. Every other edge needs its reverse edge in the network,
			// since e2 is read without a check.
			if (c2 == c1)
				continue;

			SettlementEdge e2 = (SettlementEdge) fluxN.getEdge(c2, c1);
			aveFluxCost = e.getWeight();
			cc += 1;

			// Only the stronger direction is drawn, so each pair gives at most one line. Used 30
			// one way and 10 back draws the first edge with Flow 30, while equal or zero flows
			// draw nothing.
			if (e.getUsed() > e2.getUsed() && e.getUsed() > 0) {

				String n1 = Integer.toString(c1.idN);
				String n2 = Integer.toString(c2.idN);

				try {
					// Alpha and beta come from the source settlement. id counts only written
					// lines, so feature ids run 0, 1, 2 without gaps.
					graphLineLength += lineCreation(
							c1.getPoint(),
							c2.getPoint(), id,
							collection, featureType, n1, n2, c1.alpha, c1.beta,
							e.getUsed());
					ll += 1;
					id++;
				} catch (SchemaException e1) {
					e1.printStackTrace();
				} catch (IllegalAttributeException e1) {
					e1.printStackTrace();
				}
			}

		}

		FeatureCollection fCollection = DataUtilities.collection(collection);
		aveFluxCost = aveFluxCost / cc;
		// Mean length over written lines, in projected units; with no line written this is 0/0 and
		// prints NaN.
		graphLineLength = graphLineLength / ll;

		System.out.println("Average Line Length: " + graphLineLength);

		ShapefileWriter writer = new ShapefileWriter();

		int n = RunState.getInstance().getRunInfo().getRunNumber();
		
		// tick is a double, so tick 100 of run 0 gives ./output/ConnectionOutput100.0_0.shp.
		File shpFile = new File(
				"./output/",
				new StringBuilder().append("ConnectionOutput")
						.append(tick).append("_").append(n)
						.append(".shp").toString());
		writer.write(shpFile, fCollection, featureType);
	}

	// a general method for writing shapefiles
	public static void writeShapefile(List<Settlement> cities, String category)
			throws Exception {

		int n = RunState.getInstance().getRunInfo().getRunNumber();
		// For run 2 and category "settlement100.0" the file is
		// ./output/SettlementOutputsettlement100.0_2.shp.
		File shpFile = new File("./output/", new StringBuilder()
				.append("SettlementOutput").append(category).append("_").append(n)
				.append(".shp").toString());

		CoordinateReferenceSystem crs = null;

		CRSAuthorityFactory factory = CRS.getAuthorityFactory(true);
		try {
			crs = factory.createCoordinateReferenceSystem("EPSG:32638");
		} catch (NoSuchAuthorityCodeException e3) {
			e3.printStackTrace();
		} catch (FactoryException e3) {
			e3.printStackTrace();
		}

		ShapefileWriter writer = new ShapefileWriter();

		// @formatter:off
		SimpleFeatureType featureType = DataUtilities.createType(
				"SettlementOutput",
				"geom:Point,"// <- the geometry attribute: Point type
						+ "Tick:java.lang.Double," // tick (simulation step)
						+ "Name:java.lang.String," // a String attribute
						+ "Flow:java.lang.Double,"
						+ "Size:java.lang.Double," // a number attribute
						+ "Population:java.lang.Integer," // a number attribute
						+ "Alpha:java.lang.Double," // a number attribute
						+ "Beta:java.lang.Double" // a number attribute
				);

		// retype attaches the returnCRS projection. createCollection fills the attributes in this
		// declared order, so reordering the type string means reordering its value array.
		featureType = SimpleFeatureTypeBuilder
				.retype(featureType, returnCRS());

		FeatureCollection collection = createCollection(cities, featureType);

		writer.write(shpFile, collection, featureType);
	}

	public static FeatureCollection createCollection(
			List<Settlement> cities, SimpleFeatureType featureType)
			throws Exception {

		// Read once, so every feature built in one call carries the same tick.
		double tick = RunEnvironment.getInstance().getCurrentSchedule()
				.getTickCount();

		SimpleFeature feature;
		Iterator<Settlement> ic = cities.iterator();
		List<SimpleFeature> features = new ArrayList<SimpleFeature>();
		int id = 0;

		while (ic.hasNext()) {
			Settlement f = ic.next();
			GeometryFactory ff = new GeometryFactory();
			// Coordinates are written as given, with z 0; the Size attribute takes getRealSize,
			// not getSize.
			Point p = ff.createPoint(new Coordinate(f.getX(), f.getY(), 0));
			String name = Integer.toString(f.idN);
			double alpha = f.getAlpha();
			double beta = f.getBeta();
			double flux = f.getFlow();
			double size = f.getRealSize();
			int population = f.getPopulation();
			CoordinateReferenceSystem crs = null;

			CRSAuthorityFactory factory = CRS.getAuthorityFactory(true);
			try {
				crs = factory.createCoordinateReferenceSystem("EPSG:32638");
			} catch (NoSuchAuthorityCodeException e3) {
				e3.printStackTrace();
			} catch (FactoryException e3) {
				e3.printStackTrace();
			}

			// Each pass retypes the given type with a freshly built returnCRS and makes a new
			// builder from it.
			featureType = SimpleFeatureTypeBuilder
					.retype(featureType, returnCRS());

			SimpleFeatureBuilder featureBuilder = new SimpleFeatureBuilder(
					featureType);

			// Values follow the type's order: point, tick, name, flow, size, population, alpha,
			// beta. Ids are list positions 0 to n-1.
			feature = featureBuilder.buildFeature(
					Integer.toString(id),
					new Object[] { p, tick, name, flux, size, population,
							alpha, beta });

			features.add(feature);
			id++;
		}

		FeatureCollection collection = DataUtilities.collection(features);

		return collection;
	}

	/**
	 * Builds a projected CRS by hand from the WGS84 geographic base, generic 2D Cartesian axes and
	 * a Transverse Mercator conversion. The CRS is named after the run parameter "locationData".
	 */
	private static CoordinateReferenceSystem returnCRS() {

		// building the CRS
		// @formatter:off
		MathTransformFactory mtFactory = ReferencingFactoryFinder
				.getMathTransformFactory(null);
		CRSFactory crsFactory = ReferencingFactoryFinder
				.getCRSFactory(null);

		DefaultGeographicCRS crs = DefaultGeographicCRS.WGS84;

		DefaultCartesianCS cs = DefaultCartesianCS.GENERIC_2D;

		ParameterValueGroup parameters = null;
		try {
			parameters = mtFactory
					.getDefaultParameters("Transverse_Mercator");
		} catch (NoSuchIdentifierException e) {
			e.printStackTrace();
		}
		parameters.parameter("central_meridian").setValue(-111.0); // this sets
		// the
		// CRS
		// to
		// UTM
		// 12N.
		parameters.parameter("latitude_of_origin").setValue(0.0);
		// The scale of 0.9996 and false easting of 500000 are the standard UTM values, keeping
		// eastings positive across the zone.
		parameters.parameter("scale_factor").setValue(0.9996);
		parameters.parameter("false_easting").setValue(500000.0);
		parameters.parameter("false_northing").setValue(0.0);
		@SuppressWarnings("deprecation")
		Conversion conversion = new DefiningConversion(
				"Transverse_Mercator", parameters);

		Map<String, ?> properties = Collections.singletonMap("name",
				RunEnvironment.getInstance().getParameters()
						.getString("locationData"));

		ProjectedCRS projCRS = null;
		try {
			// A failed factory call is only printed, leaving projCRS null, and that null is
			// returned.
			projCRS = crsFactory.createProjectedCRS(properties, crs,
					conversion, cs);
		} catch (FactoryException e) {
			e.printStackTrace();
		}
		// @formatter:on
		return projCRS;
	}

	// Create a line feature between two points and return its length
	public static double lineCreation(Point start, Point end, int id,
			List<SimpleFeature> features, SimpleFeatureType featureType,
			String name1, String name2, double alpha, double beta, double used)
			throws SchemaException, IllegalAttributeException {

		// The two endpoints become one LineString, wrapped in a MultiLineString to fit the type's
		// geometry attribute; the 1 is the SRID given to JTS.
		Coordinate cs[] = { start.getCoordinate(), end.getCoordinate() };

		LineString l = new LineString(cs, new PrecisionModel(), 1);

		MultiLineString ls = new MultiLineString(new LineString[] { l },
				new PrecisionModel(), 1);

		SimpleFeatureBuilder featureBuilder = new SimpleFeatureBuilder(
				featureType);
		SimpleFeature feature = featureBuilder.buildFeature(
				Integer.toString(id), new Object[] { ls, name1, name2, alpha,
						beta, used });

		features.add(feature);

		// Planar length in coordinate units; for example, points (0,0) and (3,4) give 5.
		return ls.getLength();
	}

}
