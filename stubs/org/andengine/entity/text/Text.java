// Stand-in for AndEngine's Text: a shape whose width is its font's measure of the text and whose
// height is the font size (nothing is drawn).
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
	private final Font mFont;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, pFont.getSize());
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() { return mText; }

	public void setText(CharSequence pText) {
		// Ignores the character maximum; AndEngine throws past it.
		mText = pText;
		mWidth = mFont.measureText(pText.toString());
	}
}
