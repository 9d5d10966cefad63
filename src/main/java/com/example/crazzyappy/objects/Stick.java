/*
 * Stick piece on BaseObject whose Box2D box body exists only while the piece is active. The body
 * is static when the sprite's user data is "static_stick" and dynamic otherwise. addPhysicsData
 * builds and links the body, and setBodyNull unlinks it, makes its fixture a sensor and clears the
 * reference so another body can be built.
 */
package com.example.crazzyappy.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.common.Constants;
import com.example.crazzyappy.manager.TextureManager;
import com.example.crazzyappy.scenes.GameScene;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Stick extends BaseObject {

	private PhysicsConnector physicsConnector;
	private Body stickBody = null;
	private String STATIC_STICK = "static_stick";
	private PhysicsWorld mPhysicsWorld;

	public Stick(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager,
			TextureManager textureManager, GameScene gameScene, PhysicsWorld mPhysicsWorld, float angle, final MainActivity mainActivity, boolean movable) {
		
		super(pX, pY, pTextureRegion, vertexBufferObjectManager, textureManager, gameScene, angle, mainActivity, movable);

		this.mPhysicsWorld = mPhysicsWorld;
	}

	@Override
	public void addPhysicsData() {
		// Nothing happens if a body already exists or the piece is inactive, so repeated calls
		// build at most one body.
		if (stickBody == null && this.isActive()) {
			if (this.getUserData().toString().equals(STATIC_STICK))
				stickBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this,
						BodyDef.BodyType.StaticBody, Constants.STICKFIXTURES);
			else
				stickBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this,
						BodyDef.BodyType.DynamicBody, Constants.STICKFIXTURES);
			physicsConnector = new PhysicsConnector(this, stickBody, true,true);
			mPhysicsWorld.registerPhysicsConnector(physicsConnector);
			// Static and dynamic bodies share the tag "stick", so contact code cannot tell them
			// apart by this tag.
			stickBody.setUserData("stick");
		}
		super.addPhysicsData();
	}

	public Body getBody() {
		return stickBody;
	}
	  public void setBodyNull(){
			mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
			if(this.stickBody != null)
				stickBody.getFixtureList().get(0).setSensor(true);
			// Unlike Coconut, this does not set active, so a new body is built only after
			// something else makes the piece active.
			stickBody = null;
		}
}
