/*
 * Base for level pieces that carry physics: a sprite that remembers where and at what angle it
 * started, whether it is active, which BlueRect counter belongs to it, and where it sits during
 * play. Its constructor attaches four hidden control sprites and registers each as a touch area of
 * the game scene. moveToInitialPosition puts the piece back. addPhysicsData and setBodyNull are
 * empty here and are overridden by subclasses to build and drop their Box2D bodies.
 */
package com.example.crazzyappy.objects;

import com.badlogic.gdx.math.Vector2;
import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.manager.TextureManager;
import com.example.crazzyappy.scenes.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseObject extends Sprite {

	private boolean isActive = false;
	private BlueRect blueRect;
	private float initialX = 0,initialY = 0,initialAngle = 0, playAngle;
	private TextureManager textureManager;
	private GameScene gameScene;
	private boolean movable;
	private Vector2 playPosition;
	
	public BaseObject(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, 
			TextureManager textureManager, GameScene gameScene, float angle,MainActivity mainActivity, boolean movable){
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		this.textureManager  = textureManager;
		this.gameScene = gameScene;
		this.movable = movable;
		this.playAngle = angle;
		
		this.setInitialX(pX);
		this.setInitialY(pY);
		this.setInitialAngle(angle);
		
		addChildren();
	}
	
	public boolean isActive(){
		return this.isActive;
	}
	
	public void setActive(boolean isActive){
		this.isActive = isActive;
	}
	
	public void setBlueRect(BlueRect blueRect) {
		this.blueRect = blueRect;
	}
	
	public BlueRect getAssignedBlueRect(){
		return this.blueRect;
	}
	
	public float getInitialX(){
		return initialX;
	}
	
	public void setInitialX(float initialX){
		this.initialX = initialX;
	}
	
	public float getInitialY(){
		return initialY;
	}
	
	public void setInitialY(float initialY){
		this.initialY = initialY;
	}
	
	public void moveToInitialPosition(){
		// Every child is hidden, not only the four controls, so anything a subclass attaches is
		// hidden too.
		for(int i=0;i < getChildCount(); i++)
			getChildByIndex(i).setVisible(false);
		
		// The static flag is raised only while this call runs and is cleared at its end, so only
		// code run from inside these steps sees it true.
		GameScene.movingToInitial = true;
		this.setPosition(initialX , initialY);
		this.setRotation(initialAngle);
		setActive(false);
		
		if(getAssignedBlueRect() != null){
			// The counter is lifted ten Z levels above the piece and the scene is re-sorted so the
			// counter draws on top of the returned piece.
			getAssignedBlueRect().setZIndex( this.getZIndex()+10);
			gameScene.sortChildren();
		}
		GameScene.movingToInitial = false;
	}
	
	public boolean onInitialPosition(){
		// This is an exact float comparison of X and Y only. Rotation is not checked, so a piece
		// moved back but still turned counts as being on its initial position.
		return this.getX() == this.getInitialX() && this.getY() == this.getInitialY();
	}
	
	public void addPhysicsData(){
		
	}
	
	private void addChildren() {
		// Each control sits at a corner in local coordinates: flipper and cancelTool 50 pixels
		// left of the piece, rotator and move at its right edge, the top pair 60 pixels above it
		// and the bottom pair starting 5 pixels above its bottom edge. deepCopy gives every sprite
		// its own region.
		Sprite flipper = new Sprite(-50, -60, textureManager.red.deepCopy(),
				textureManager.vbo);
		gameScene.registerTouchArea(flipper);
		flipper.setUserData("flipper");
		attachChild(flipper);
		flipper.setVisible(false);

		Sprite rotator = new Sprite(getWidth(), -60, textureManager.blue.deepCopy(), textureManager.vbo);
		gameScene.registerTouchArea(rotator);
		rotator.setUserData("rotator");
		attachChild(rotator);
		rotator.setVisible(false);

		 Sprite cancelTool = new Sprite(-50, getHeight() - 5,
				textureManager.black.deepCopy(), textureManager.vbo);
		gameScene.registerTouchArea(cancelTool);
		cancelTool.setUserData("cancelTool");
		attachChild(cancelTool);
		cancelTool.setVisible(false);

		Sprite move = new Sprite(getWidth(), getHeight() - 5,
				textureManager.purple.deepCopy(), textureManager.vbo);
		gameScene.registerTouchArea(move);
		move.setUserData("move");
		attachChild(move);
		move.setVisible(false);
	}

    public float getInitialAngle() {
	    return initialAngle;
    }

    public void setInitialAngle(float initialAngle) {
	    this.initialAngle = initialAngle;
    }
    
    public void setBodyNull(){
    	
    }
    
    public boolean isMovable(){
    	return this.movable;
    }

	public Vector2 getPlayPosition(){
		// With no stored play position, a fresh vector of the current position is returned. Once
		// one is set, the stored instance itself is handed out.
		return playPosition == null ? new Vector2(getX(), getY()) : playPosition; 
	}
	
	public void setPlayPosition(Vector2 playPosition){
		this.playPosition = playPosition;
	}
	
	public float getPlayAngle(){
		// Keyed on playPosition, not on playAngle, because playAngle is always set from the
		// constructor.
		return playPosition == null ? getRotation() : playAngle ;
	}
	
	public void setPlayAngle(float playAngle){
		this.playAngle = playAngle;
	}
}
