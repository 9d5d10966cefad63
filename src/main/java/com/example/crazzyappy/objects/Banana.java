/*
 * Places a banana sprite that carries a kinematic Box2D sensor box, so the world reports touches
 * with it without pushing anything. The constructor builds the body once and ties it to the sprite
 * through a registered physics connector. The fixture definition and the body are exposed to
 * callers.
 */
package com.example.crazzyappy.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.manager.DataManager;
import com.example.crazzyappy.manager.TextureManager;
import com.example.crazzyappy.scenes.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Banana extends Sprite {

	private PhysicsConnector physicsConnector;
	private Body bananaBody;
	private FixtureDef BANANAFIXTURE;
	private Apple apple;
	private PhysicsWorld mPhysicsWorld;
	private DataManager dataManager;
	
	public Banana(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager,
			final MainActivity mainActivity, GameScene gameScene, TextureManager textureManager, Apple apple, DataManager dataManager, PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);

		this.mPhysicsWorld = mPhysicsWorld;
		this.setUserData("banana");
		this.apple = apple;
		this.dataManager = dataManager;

		addPhysicsData();
	}

	private void addPhysicsData() {
		// fixture definition
		BANANAFIXTURE = PhysicsFactory.createFixtureDef(0.1f, 0.1f, 0.1f);

		// The null check keeps a second call from creating and registering a duplicate body.
		if (bananaBody == null) {
			// create the body(shape)
			bananaBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this,
					BodyDef.BodyType.KinematicBody, BANANAFIXTURE);
			physicsConnector = new PhysicsConnector(this, bananaBody, true,
					true);
			mPhysicsWorld.registerPhysicsConnector(physicsConnector);
			// The fixture is made a sensor after creation because the definition above does not
			// set it. Contacts are still reported but cause no collision response.
			bananaBody.getFixtureList().get(0).setSensor(true);
			// The body's user data is the Banana itself, while the sprite holds the string tag, so
			// contact handlers can reach this object from the body.
			bananaBody.setUserData(this);
		}
	}
	
	public FixtureDef getFixture(){
		return BANANAFIXTURE;
	}

	public Body getBody() {
		return bananaBody;
	}
}
