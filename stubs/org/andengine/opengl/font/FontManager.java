// Stand-in for AndEngine's FontManager: keeps the fonts it is given.
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(Font pFont) {
		mFonts.add(pFont);
	}
}
