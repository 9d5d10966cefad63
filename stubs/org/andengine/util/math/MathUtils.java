// Stand-in for AndEngine's MathUtils: the angle conversion the project calls.
package org.andengine.util.math;

public class MathUtils {
	public static float radToDeg(float pRad) {
		return (float) Math.toDegrees(pRad);
	}
}
