// Stand-in for AndEngine's TiledTextureRegion: an image of columns x rows equal tiles.
package org.andengine.opengl.texture.region;

/**
 * Unlike AndEngine's region, it keeps no current tile index to switch.
 */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final float mWidth, mHeight;
	private final int mColumns, mRows;

	public TiledTextureRegion(float pWidth, float pHeight, int pColumns, int pRows) {
		mWidth = pWidth;
		mHeight = pHeight;
		mColumns = pColumns;
		mRows = pRows;
	}

	@Override public float getWidth() { return mWidth / mColumns; }
	@Override public float getHeight() { return mHeight / mRows; }
	@Override public int getTileCount() { return mColumns * mRows; }
	@Override public TiledTextureRegion deepCopy() { return new TiledTextureRegion(mWidth, mHeight, mColumns, mRows); }
}
