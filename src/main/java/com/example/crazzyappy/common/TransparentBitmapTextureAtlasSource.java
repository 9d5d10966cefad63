/*
 * Supplies a fully transparent bitmap of a given size to an AndEngine texture atlas. The Utility
 * loaders place one over the whole atlas at the origin before drawing an asset on top, so any area
 * the asset does not cover stays transparent.
 */
package com.example.crazzyappy.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

public class TransparentBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource
{
	/**
	 * These are the reported texture size and the size of the generated bitmap.
	 */
	private final int mWidth, mHeight;

	public TransparentBitmapTextureAtlasSource(final int pWidth, final int pHeight)
	{
		// Places the source at the atlas origin.
		this(0, 0, pWidth, pHeight);
	}

	public TransparentBitmapTextureAtlasSource(final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight)
	{
		super(pTexturePositionX, pTexturePositionY, pHeight, pHeight);

		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public TransparentBitmapTextureAtlasSource deepCopy()
	{
		// The copy keeps the same position and size, so it produces an identical transparent
		// bitmap.
		return new TransparentBitmapTextureAtlasSource(this.mTextureX, this.mTextureY, this.mWidth, this.mHeight);
	}

	@Override
	public int getTextureWidth()
	{
		return mWidth;
	}

	@Override
	public int getTextureHeight()
	{
		return mHeight;
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig)
	{

		// Pixels are stored row by row. For a 4 by 3 source that gives 12 entries, and pixel x 2,
		// y 1 sits at index 1*4+2 = 6.
		final int totalPixels = this.mWidth * this.mHeight;
		final int[] pixels = new int[totalPixels];
		for (int y = 0; y < mHeight; y++)
		{
			for (int x = 0; x < mWidth; x++)
			{
				pixels[(y * mWidth) + x] = Color.TRANSPARENT;
			}
		}
		// Bitmap.createBitmap builds a new bitmap from the array in the config the atlas asks for.
		return Bitmap.createBitmap(pixels, this.mWidth, this.mHeight, pBitmapConfig);
	}

	@Override
	public String toString()
	{
		return this.getClass().getSimpleName() + "(" + this.mWidth + " x " + this.mHeight + ")";
	}

}
