// Stand-in for the pixel-perfect collision extension's region: sized like any other region (no
// pixel mask is built, since nothing the project calls reads one).
package com.makersf.andengine.extension.collisions.opengl.texture.region;

import org.andengine.opengl.texture.region.TextureRegion;

public class PixelPerfectTextureRegion extends TextureRegion {
	public PixelPerfectTextureRegion(float pWidth, float pHeight) {
		super(pWidth, pHeight);
	}
}
