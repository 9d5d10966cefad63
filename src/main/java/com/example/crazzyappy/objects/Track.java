/*
 * Puts a static box collider under a sprite as soon as the sprite is built, sized from the sprite
 * and using the shared stick fixture settings, and tags the sprite with the string TRACK.
 */
package com.example.crazzyappy.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.crazzyappy.common.Constants;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Track extends Sprite{

	private Body trackBody = null;
	private PhysicsWorld mPhysicsWorld;

	public Track(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,PhysicsWorld mPhysicsWorld) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		
		this.mPhysicsWorld = mPhysicsWorld;
		setUserData("TRACK");
		addPhysics();
	}

	private void addPhysics(){
		// The null check stops a second call from adding another body.
		if(trackBody == null){
			trackBody = PhysicsFactory.createBoxBody(mPhysicsWorld, this, BodyDef.BodyType.StaticBody,
					Constants.STICKFIXTURES);
			// The connector keeps the sprite's position and rotation in step with the body.
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this,trackBody,true, true));
		}
	}
}
