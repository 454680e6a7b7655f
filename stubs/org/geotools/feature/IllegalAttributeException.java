// Stands in for GeoTools: an attribute value that does not fit its type.
package org.geotools.feature;

public class IllegalAttributeException extends Exception {
}
