// Stand-in for AndEngine: a region of an atlas, sized in pixels.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITextureRegion deepCopy();
}
