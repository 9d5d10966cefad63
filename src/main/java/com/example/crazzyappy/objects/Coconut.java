/*
 * Coconut piece built on BaseObject whose Box2D circle body exists only while the piece is active.
 * addPhysicsData creates a dynamic body, registers a connector so the sprite follows it, and tags
 * the body. setBodyNull breaks that link, stops the body colliding and clears the reference, so
 * the next addPhysicsData call builds a fresh body. Its own control-sprite setup runs after the
 * base constructor's, so a coconut carries two sets of the four control children.
 */
package com.example.crazzyappy.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.common.Constants;
import com.example.crazzyappy.manager.TextureManager;
import com.example.crazzyappy.scenes.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Coconut extends BaseObject {

	private PhysicsConnector physicsConnector;
	private Body coconutBody = null;
	private String COCONUT = "coconut";
	private TextureManager textureManager;
	private GameScene gameScene;
	private PhysicsWorld mPhysicsWorld;
	
	public Coconut(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager, TextureManager textureManager,GameScene gameScene, PhysicsWorld mPhysicsWorld,
			float angle, final MainActivity mainActivity, boolean movable) {
		
		super(pX, pY, pTextureRegion, vertexBufferObjectManager, textureManager, gameScene, angle, mainActivity, movable);
		
		this.textureManager = textureManager;
		this.gameScene = gameScene;
		this.mPhysicsWorld = mPhysicsWorld;
		addChildren();
	}
	
	public void addPhysicsData(){
		// Nothing happens if a body already exists or the piece is inactive, so repeated calls
		// build at most one body.
		if(coconutBody == null && this.isActive()){
			if(this.getUserData().toString().equals(COCONUT))
				coconutBody = PhysicsFactory.createCircleBody(mPhysicsWorld,this, BodyDef.BodyType.DynamicBody,Constants.STICKFIXTURES);
			physicsConnector = new PhysicsConnector(this, coconutBody, true,true);
			mPhysicsWorld.registerPhysicsConnector(physicsConnector);
			coconutBody.setUserData(COCONUT);
		}
		// Runs the base hook, which is empty in BaseObject.
		super.addPhysicsData();
	}
	
	private void addChildren() {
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
	
	public Body getBody() {
		return coconutBody;
	}
	
	public void setBlueRect(BlueRect blueRect){
		// The counter badge is stretched 1.7 times horizontally before it is stored.
		blueRect.setScaleX(1.7f);
		super.setBlueRect(blueRect);
	}
	
	  public void setBodyNull(){
			// Unregistering the connector stops it from moving the sprite along with the old body.
			mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
			if(this.coconutBody != null)
				coconutBody.getFixtureList().get(0).setSensor(true);
			coconutBody = null;
			// Active is set true here, so the next addPhysicsData call passes its check and builds
			// a new body.
			setActive(true);
		}

}
