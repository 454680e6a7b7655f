/*
 * Reads a shapefile through GeoTools, using only the store's first type name. The list form of
 * shpLoader turns each feature into one map from schema attribute name to value, adding the
 * default geometry under "the_geom". The two-argument form returns the raw feature collection
 * instead, and parseFeature builds one such map for a given feature and attribute list. Errors are
 * printed rather than thrown.
 */
package dataLoad;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.geotools.data.FeatureSource;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.feature.FeatureCollection;
import org.geotools.feature.simple.SimpleFeatureImpl;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.type.AttributeType;

public class ShapeFileLoader {

	

	/**
	 * 
	 * @param file
	 *            The shape file
	 */
	
	
	public static List<Map<String, Object>> shpLoader(File file)
	{
		List<Map<String, Object>> map = new ArrayList<Map<String, Object>>();
		
		Map<String,Object> data = new HashMap<String,Object>();
		
		URL shapeURL = null;
				
		try
		{
			shapeURL = file.toURI().toURL();

			ShapefileDataStore store = new ShapefileDataStore(shapeURL);						
			// Every row gets a key for each schema attribute, so all maps share the same key set.
			List<AttributeType> attributes = store.getSchema().getTypes();
			
			String name = store.getTypeNames()[0];
			FeatureSource source = store.getFeatureSource(name);
			
			FeatureCollection fsShape = source.getFeatures();
						
			// The collection is copied to an array once, and each element is cast to
			// SimpleFeatureImpl.
			Object[] array = fsShape.toArray();
			int size = fsShape.size();
			
			for(int ii = 0; ii < size; ii++)
			{
				
				SimpleFeatureImpl feature = (SimpleFeatureImpl) array[ii];
				
				for(int i = 0; i < attributes.size(); i++)
				{
					AttributeType attribute = attributes.get(i);
					data.put(attribute.getName().toString(), feature.getAttribute(attribute.getName()));
				}
				
				// ContextCreator casts this value to a Point, so the shapefile is expected to hold
				// point features.
				data.put("the_geom", feature.getDefaultGeometry());
				map.add(data);
				// A fresh map for the next feature; without it every list entry would be the same
				// object holding only the last feature's values.
				data = new HashMap<String,Object>();
				
			}
			
			return map;
			
		}
		catch (MalformedURLException e)
		{
			System.out.println( "Cannot find shape file" );
		}
		catch (IOException e)
		{
			System.out.println("Features not found");

		}
		catch(NoSuchElementException e)
		{
			e.printStackTrace();
		}
		
		
		
		// After a failure, the rows added before it are returned, or an empty list if it happened
		// before the loop.
		return map;
	}
	
	public static FeatureCollection shpLoader( File file , String type)
	{
		FeatureCollection fc = null;
		URL shapeURL = null;
				
		try
		{
			shapeURL = file.toURI().toURL();
			ShapefileDataStore store = new ShapefileDataStore(shapeURL);
			String name = store.getTypeNames()[0];
			FeatureSource source = store.getFeatureSource(name);
			fc = source.getFeatures();
			return fc;
		}
		catch (MalformedURLException e)
		{
			System.out.println( "Cannot find shape file" );
		}
		catch (IOException e)
		{
			System.out.println("Features not found");

		}
		
		
		// Null when the URL or the store cannot be read.
		return fc;
	}
	
	
	
	/**
	 * 	Parse a shape file feature 
	 * 	to a map 
	 * 
	 * @param feature
	 * @param attributes
	 * @return the attribute values keyed by attribute name
	 */

	
	public static Map parseFeature(SimpleFeature feature, AttributeType[] attributes)
	{
			Map<String,Object> data = new HashMap<String,Object>();
			
			for(int i = 0; i < attributes.length; i++)
			{
				data.put(attributes[i].getName().toString(), feature.getAttribute(attributes[i].getName()));
			}
						
			return  data;
	}	
	

}
