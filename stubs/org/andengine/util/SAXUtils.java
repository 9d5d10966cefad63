// Stand-in for AndEngine's SAXUtils: an attribute's value, or the default when it is absent.
package org.andengine.util;

import org.xml.sax.Attributes;

public class SAXUtils {
	public static String getAttribute(Attributes pAttributes, String pName, String pDefault) {
		String value = pAttributes.getValue(pName);
		return value != null ? value : pDefault;
	}

	public static float getFloatAttribute(Attributes pAttributes, String pName, float pDefault) {
		String value = pAttributes.getValue(pName);
		return value != null ? Float.parseFloat(value) : pDefault;
	}

	public static boolean getBooleanAttribute(Attributes pAttributes, String pName, boolean pDefault) {
		String value = pAttributes.getValue(pName);
		return value != null ? Boolean.parseBoolean(value) : pDefault;
	}
}
