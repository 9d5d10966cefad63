// Stand-in for AndEngine's TextureOptions: the filtering the project asks for.
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR_PREMULTIPLYALPHA
}
