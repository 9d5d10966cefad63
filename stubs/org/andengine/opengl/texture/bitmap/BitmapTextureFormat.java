// Stand-in for AndEngine's BitmapTextureFormat: the pixel format the project asks for.
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888
}
