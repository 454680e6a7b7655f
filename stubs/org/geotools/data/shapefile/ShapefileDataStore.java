// Stands in for GeoTools: reads and writes Point and PolyLine shapefiles.
package org.geotools.data.shapefile;

import com.linuxense.javadbf.*;
import com.vividsolutions.jts.geom.*;

import java.io.*;
import java.net.*;
import java.nio.*;
import java.nio.file.*;
import java.util.*;

import org.geotools.data.*;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.simple.SimpleFeatureImpl;
import org.opengis.feature.simple.*;
import org.opengis.feature.type.AttributeType;

public class ShapefileDataStore implements FeatureStore {
	private final String base; // path without ".shp"
	private SimpleFeatureType schema;

	public ShapefileDataStore(URL url) {
		base = new File(URI.create(url.toString())).getPath().replaceFirst("\\.shp$", "");
	}

	public String[] getTypeNames() {
		return new String[] { new File(base).getName() };
	}

	public SimpleFeatureType getSchema() throws IOException {
		getFeatures();
		return schema;
	}

	/**
	 * Ignores the name and returns this store; GeoTools returns a feature store for the named
	 * type.
	 */
	public FeatureSource getFeatureSource(String name) {
		return this;
	}

	/**
	 * Only keeps the type in memory; GeoTools' createSchema writes the empty shapefile set at
	 * once, while here files appear only in addFeatures.
	 */
	public void createSchema(SimpleFeatureType type) {
		schema = type;
	}

	// The .dbf fields in order, then the geometry as "the_geom".
	public FeatureCollection getFeatures() throws IOException {
		ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(Path.of(base + ".shp"))).order(ByteOrder.LITTLE_ENDIAN);
		GeometryFactory gf = new GeometryFactory();
		List<AttributeType> types = new ArrayList<AttributeType>();
		FeatureCollection features = new FeatureCollection(List.of());
		try (DBFReader dbf = new DBFReader(new FileInputStream(base + ".dbf"))) {
			int n = dbf.getFieldCount();
			for (int i = 0; i < n; i++) {
				DBFField f = dbf.getField(i);
				types.add(new AttributeType(f.getName(), f.getType() == DBFDataType.CHARACTER ? String.class
						: f.getDecimalCount() > 0 ? Double.class : f.getLength() >= 10 ? Long.class : Integer.class));
			}
			// Only Point and PolyLine records get a geometry here and others stay null; GeoTools
			// reads every shape type.
			types.add(new AttributeType("the_geom", b.getInt(32) == 1 ? Point.class : MultiLineString.class));
			// The CRS is always null here because the .prj is not read; GeoTools loads it from the
			// .prj.
			schema = new SimpleFeatureType(getTypeNames()[0], types, null);
			for (int p = 100; p < 2 * be(b.getInt(24)); p += 8 + 2 * be(b.getInt(p + 4))) {
				Object[] values = Arrays.copyOf(dbf.nextRecord(), n + 1);
				for (int i = 0; i < n; i++) {
					Class<?> c = types.get(i).getBinding();
					if (values[i] instanceof Number) {
						Number x = (Number) values[i];
						values[i] = c == Double.class ? (Object) x.doubleValue()
								: c == Long.class ? (Object) x.longValue() : x.intValue();
					}
				}
				int s = p + 8;
				if (b.getInt(s) == 1)
					values[n] = gf.createPoint(new Coordinate(b.getDouble(s + 4), b.getDouble(s + 12)));
				else if (b.getInt(s) == 3) {
					int parts = b.getInt(s + 36), points = b.getInt(s + 40), xy = s + 44 + 4 * parts;
					Coordinate[] all = new Coordinate[points];
					for (int j = 0; j < points; j++)
						all[j] = new Coordinate(b.getDouble(xy + 16 * j), b.getDouble(xy + 16 * j + 8));
					LineString[] lines = new LineString[parts];
					for (int k = 0; k < parts; k++)
						lines[k] = gf.createLineString(Arrays.copyOfRange(all, b.getInt(s + 44 + 4 * k),
								k + 1 < parts ? b.getInt(s + 48 + 4 * k) : points));
					values[n] = gf.createMultiLineString(lines);
				}
				features.add(new SimpleFeatureImpl(schema, values));
			}
		}
		return features;
	}

	/**
	 * Rewrites all files with just this collection; GeoTools adds to the features already stored.
	 */
	public void addFeatures(FeatureCollection collection) throws IOException {
		List<AttributeType> types = new ArrayList<AttributeType>(schema.getTypes());
		int shape = types.remove(schema.getGeometryIndex()).getBinding() == Point.class ? 1 : 3, n = 0;
		DBFField[] fields = new DBFField[types.size()];
		for (int i = 0; i < fields.length; i++) {
			Class<?> c = types.get(i).getBinding();
			fields[i] = c == String.class ? new DBFField(types.get(i).getName(), DBFDataType.CHARACTER, 254)
					: new DBFField(types.get(i).getName(), DBFDataType.NUMERIC, c == Double.class ? 32 : c == Long.class ? 19 : 9,
							c == Double.class ? 15 : 0);
		}
		ByteArrayOutputStream shp = new ByteArrayOutputStream(), shx = new ByteArrayOutputStream();
		Envelope box = new Envelope();
		try (DBFWriter dbf = new DBFWriter(new FileOutputStream(base + ".dbf"))) {
			dbf.setFields(fields);
			for (SimpleFeature f : collection) {
				Object[] row = new Object[fields.length];
				for (int i = 0; i < row.length; i++)
					row[i] = f.getAttribute(fields[i].getName());
				dbf.addRecord(row);
				Geometry g = (Geometry) f.getDefaultGeometry();
				Coordinate[] cs = g.getCoordinates();
				int parts = g.getNumGeometries(), size = shape == 1 ? 28 : 52 + 4 * parts + 16 * cs.length;
				ByteBuffer r = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
				r.putInt(be(++n)).putInt(be(size / 2 - 4)).putInt(shape);
				if (shape == 3) {
					putBox(r, g.getEnvelopeInternal()).putInt(parts).putInt(cs.length);
					for (int k = 0, start = 0; k < parts; start += g.getGeometryN(k++).getNumPoints())
						r.putInt(start);
				}
				for (Coordinate c : cs)
					r.putDouble(c.x).putDouble(c.y);
				shx.write(ByteBuffer.allocate(8).putInt(50 + shp.size() / 2).putInt(size / 2 - 4).array());
				shp.write(r.array());
				box.expandToInclude(g.getEnvelopeInternal());
			}
		}
		write(".shp", shape, box, shp);
		write(".shx", shape, box, shx);
		if (schema.getCoordinateReferenceSystem() != null)
			Files.writeString(Path.of(base + ".prj"), schema.getCoordinateReferenceSystem().toWKT());
	}

	private void write(String extension, int shape, Envelope box, ByteArrayOutputStream body) throws IOException {
		ByteBuffer h = ByteBuffer.allocate(100).order(ByteOrder.LITTLE_ENDIAN);
		h.putInt(0, be(9994)).putInt(24, be(50 + body.size() / 2)).putInt(28, 1000).putInt(32, shape).position(36);
		try (FileOutputStream out = new FileOutputStream(base + extension)) {
			out.write(putBox(h, box).array());
			body.writeTo(out);
		}
	}

	private static ByteBuffer putBox(ByteBuffer b, Envelope e) {
		return b.putDouble(e.getMinX()).putDouble(e.getMinY()).putDouble(e.getMaxX()).putDouble(e.getMaxY());
	}

	private static int be(int i) { // shapefile headers are big-endian
		return Integer.reverseBytes(i);
	}
}
