// Stand-in for AndEngine's Color: red, green and blue from 0 to 1.
package org.andengine.util.color;

public class Color {
	public static final Color BLACK = new Color(0, 0, 0);
	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;

	/**
	 * No alpha here; AndEngine's Color also keeps alpha.
	 */
	private final float mRed, mGreen, mBlue;

	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }
}
