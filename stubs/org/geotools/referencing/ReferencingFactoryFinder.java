// Stands in for GeoTools: Transverse Mercator parameters and projected CRSs.
package org.geotools.referencing;

import org.opengis.parameter.ParameterValue;
import org.opengis.parameter.ParameterValueGroup;
import org.opengis.referencing.NoSuchIdentifierException;
import org.opengis.referencing.crs.CRSFactory;
import org.opengis.referencing.operation.MathTransformFactory;

public class ReferencingFactoryFinder {
	public static MathTransformFactory getMathTransformFactory(Object hints) {
		return method -> {
			// Only Transverse_Mercator is known here; GeoTools has defaults for many methods.
			if (!method.equals("Transverse_Mercator"))
				throw new NoSuchIdentifierException(method);
			ParameterValueGroup group = new ParameterValueGroup();
			for (String name : "central_meridian latitude_of_origin scale_factor false_easting false_northing".split(" "))
				group.put(name, new ParameterValue());
			return group;
		};
	}

	public static CRSFactory getCRSFactory(Object hints) {
		return (properties, base, conversion, cs) -> () -> "PROJCS[\"" + properties.get("name") + "\"," + base.toWKT()
				+ "," + conversion.toWKT() + ",UNIT[\"metre\",1]]";
	}
}
