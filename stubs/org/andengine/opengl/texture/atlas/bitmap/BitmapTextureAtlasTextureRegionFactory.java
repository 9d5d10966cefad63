// Stand-in for AndEngine's region factory: regions sized from their asset image (read with
// inJustDecodeBounds, path relative to assets/) or from their source; nothing is uploaded.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import java.io.IOException;
import java.io.InputStream;

/**
 * AndEngine places each image on the atlas at the given position. This stub ignores the atlas and
 * the position, and only reads the image's size.
 */
public class BitmapTextureAtlasTextureRegionFactory {

	public static TextureRegion createFromSource(BitmapTextureAtlas pAtlas, IBitmapTextureAtlasSource pSource, int pX, int pY) {
		return new TextureRegion(pSource.getTextureWidth(), pSource.getTextureHeight());
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		BitmapFactory.Options size = decodeSize(pContext.getAssets(), pAssetPath);
		return new TextureRegion(size.outWidth, size.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY, int pColumns, int pRows) {
		BitmapFactory.Options size = decodeSize(pContext.getAssets(), pAssetPath);
		return new TiledTextureRegion(size.outWidth, size.outHeight, pColumns, pRows);
	}

	/** The asset image's size; a missing or unreadable asset is an error. */
	public static BitmapFactory.Options decodeSize(AssetManager pAssetManager, String pAssetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing asset: " + pAssetPath, e);
		}
		if (options.outWidth <= 0) {
			throw new IllegalArgumentException("Unreadable image asset: " + pAssetPath);
		}
		return options;
	}
}
