// Stand-in for the pixel-perfect collision extension's factory: a region sized from its asset.
package com.makersf.andengine.extension.collisions.opengl.texture.region;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class PixelPerfectTextureRegionFactory {
	/**
	 * The atlas, offsets and alpha threshold are ignored here, unlike the extension.
	 */
	public static PixelPerfectTextureRegion createFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath, int pX, int pY, int pAlphaThreshold) {
		BitmapFactory.Options size = BitmapTextureAtlasTextureRegionFactory.decodeSize(pAssetManager, pAssetPath);
		return new PixelPerfectTextureRegion(size.outWidth, size.outHeight);
	}
}
