/*
 * A badge sprite showing a whole-number count in rotated text, which callers raise and lower. It
 * hides itself when the count drops to zero and reappears at one.
 */
package com.example.crazzyappy.objects;

import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.manager.TextureManager;
import com.example.crazzyappy.scenes.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BlueRect extends Sprite {

	private Text text;
	private String textToWrite;
	private TextureManager textureManager;
	
	public BlueRect(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager,
			final MainActivity mainActivity, GameScene gameScene, TextureManager textureManager, String textToWrite) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);
		this.setUserData("bluerect");
		this.textureManager = textureManager;
		this.textToWrite = textToWrite;
		addChild();
	}

	private void addChild() {
		// The text holds at most two characters, such as 99 or -1.
		text = new Text(21, 52, textureManager.levelSelectFont, textToWrite,2,textureManager.vbo);
		attachChild(text);
		text.setRotation(90);
	}
	
	public String getText(){
		return "" + text.getText();
	}
	
	public void setText(String text){
		this.text.setText(text);
	}
	
	public void decrementTextWritten(){
		// This throws NumberFormatException if the shown text is not an integer.
		int i = Integer.parseInt("" + text.getText());
		i = i-1;
		text.setText("" + i);
		// The clamp only affects the visibility check, since the text already shows the raw value:
		// 0 becomes -1 on screen and the badge is hidden.
		i= (i <= 0) ? 0: i ;
		if(i == 0)
			setVisible(false);
	}
	
	public void incrementTextWritten(){
		if(!isVisible()){
			// A hidden badge always restarts at 1, whatever text it still holds.
			this.setVisible(true);
			this.setText("1");
		}else{
			int i = Integer.parseInt(this.getText());
			i++;
			this.setText(i+"");
		}
	}
}
