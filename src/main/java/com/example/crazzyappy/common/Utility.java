/*
 * Provides static helpers that create a texture atlas of a given size, load it into the engine's
 * texture manager and fill it from an image or font asset. It also holds public static fields that
 * scenes share, such as the current level id and the sound flag. The texture and font helpers,
 * except the pixel-perfect one and loadTiledTextureWithoutClear, first place a transparent source
 * over the whole atlas, then draw the asset or font on top. Every helper reads
 * activity.getEngine(), so it can only run once the engine exists, from onCreateResources onward.
 */
package com.example.crazzyappy.common;

import android.graphics.Typeface;

import com.example.crazzyappy.MainActivity;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegionFactory;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Utility
{
	/**
	 * Nothing here persists these fields, so they return to these defaults whenever the process
	 * restarts.
	 */
	public static int levelId = 1;
	public static int levelStar = 0;
	public static boolean winFlag = false;
	/**
	 * MainActivity.onCreateResources overwrites this from DataManager.isSoundPlay, so the true
	 * default only lasts until then.
	 */
	public static boolean flagSound = true;
	public static boolean isPlayLevelMusic = true;
	public static boolean resetFromclass = false;

	public static ITiledTextureRegion loadTiledTexture(int width, int height, int col, int row, String png, MainActivity activity)
	{
		// The atlas uses 32-bit RGBA with bilinear filtering and premultiplied alpha. Its width
		// and height must be at least the image's size.
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(activity.getEngine().getTextureManager(), width, height, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		activity.getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);
		// Paints the whole atlas transparent first, so areas the image does not cover read as
		// clear.
		BitmapTextureAtlasTextureRegionFactory.createFromSource(bitmapTextureAtlas, new TransparentBitmapTextureAtlasSource(width, height), 0, 0);
		// Splits the image at the origin into col by row tiles. For example, a 512 by 256 image
		// with col 4 and row 2 gives eight tiles of 128 by 128.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, activity, png, 0, 0, col, row);

	}
	public static ITiledTextureRegion loadTiledTextureWithoutClear(int width, int height, int col, int row, String png, MainActivity activity)
	{
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(activity.getEngine().getTextureManager(), width, height, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		activity.getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);
		// Works like loadTiledTexture but skips the transparent fill, so only the image's area is
		// written.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bitmapTextureAtlas, activity, png, 0, 0, col, row);

	}

	public static Font loadFont(int fontSize, int color, MainActivity activity){
		// The atlas is fixed at 256 by 256 whatever fontSize is.
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(activity.getEngine().getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Uses the default typeface in bold, antialiased, drawn in the given color.
		final Font mFont = new Font(activity.getEngine().getFontManager(), mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), fontSize, true, color);
		activity.getEngine().getTextureManager().loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture, new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		// The font is registered with the font manager only after its atlas has been loaded.
		activity.getEngine().getFontManager().loadFont(mFont);
		return mFont;
	}
	public static Font loadCustomFont(int fontSize, int color, String fontName, MainActivity activity){
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(activity.getEngine().getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Reads the typeface from the app's assets by name. The atlas, fill and loading steps
		// match loadFont.
		final Font mFont = FontFactory.createFromAsset(activity.getFontManager(), mFontTexture, activity.getAssets(), fontName, fontSize, true, color);
		activity.getEngine().getTextureManager().loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture, new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		activity.getEngine().getFontManager().loadFont(mFont);
		return mFont;
	}

	public static ITextureRegion loadTexture(int width, int height, String png, MainActivity activity)
	{
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(activity.getEngine().getTextureManager(), width, height, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		activity.getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(bitmapTextureAtlas, new TransparentBitmapTextureAtlasSource(width, height), 0, 0);
		// Returns one region for the image at the atlas origin.
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, activity, png, 0, 0);

	}

	public static PixelPerfectTextureRegion loadPixelPerfectTexture(int width, int height, String png, MainActivity activity)
	{
		// No format is passed, so the atlas takes AndEngine's default format, and no transparent
		// fill is placed before the image.
		BitmapTextureAtlas bta = new BitmapTextureAtlas(activity.getEngine().getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		activity.getEngine().getTextureManager().loadTexture(bta);
		return PixelPerfectTextureRegionFactory.createFromAsset(bta, activity.getAssets(), png, 0, 0, 0);
	}

}
