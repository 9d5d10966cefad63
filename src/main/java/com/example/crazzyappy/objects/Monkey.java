/*
 * Animated monkey sprite whose static Box2D box body is created only when addPhysicsData is
 * called, not in the constructor.
 */
package com.example.crazzyappy.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Monkey extends AnimatedSprite {

	private PhysicsWorld mPhysicsWorld;
	private Body monkeyBody;

	public Monkey(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vbo, PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pTiledTextureRegion, vbo);
		this.mPhysicsWorld = mPhysicsWorld;
		this.setUserData("monkey");
	}

	public void addPhysicsData() {
		final FixtureDef MONKEYFIXTURES = PhysicsFactory.createFixtureDef(7.5f,0.1f, 0.5f);
		// The definition is marked a sensor before creation, so the body reports contacts but
		// nothing bounces off it.
		MONKEYFIXTURES.isSensor= true;
		monkeyBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, this, BodyDef.BodyType.StaticBody, MONKEYFIXTURES);
		// Both the sprite and the body carry the tag "monkey", so contacts can be recognised from
		// either side.
		monkeyBody.setUserData("monkey");
		// The connector is not kept, so nothing here can unregister it later.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, monkeyBody, true, true));
	}

}
