// Stand-in for AndEngine's TextureManager: keeps the textures it is given (nothing is uploaded).
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<ITexture> mTextures = new ArrayList<ITexture>();

	public void loadTexture(ITexture pTexture) {
		mTextures.add(pTexture);
	}
}
