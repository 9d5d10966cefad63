/*
 * Hinge piece: a static circle body at the joint's position and a dynamic box body for a separate
 * stick sprite, connected by a revolute joint. The constructor records the stick's position and
 * the given angle so that setBodyNull can put the stick sprite back after its bodies are
 * disconnected. addPhysicsData has no guard, so each call adds another pair of bodies and another
 * joint.
 */
package com.example.crazzyappy.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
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

public class Joint extends BaseObject {

	PhysicsConnector physicsConnectorJoint,physicsConnectorStick;
	private Body jointBody, stickBody;
	private Sprite stick;
	private float stickX,stickY,rotation=0;
	private PhysicsWorld mPhysicsWorld;
	com.badlogic.gdx.physics.box2d.Joint rJoint; 

	public Joint(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			PhysicsWorld mPhysicsWorld, GameScene gameScene,
			TextureManager textureManager, float angle, MainActivity mainActivity, Sprite stick, boolean movable) {
		
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, textureManager, gameScene, angle, mainActivity, movable);

		this.stick = stick;
		this.stickX = stick.getX();
		this.stickY = stick.getY();
		// setBodyNull restores the stick to the joint's angle, not to the stick's own rotation.
		this.rotation = angle;
		this.mPhysicsWorld = mPhysicsWorld;
		this.setUserData("joint");
		this.setScale(0.8f);
	}
	
	@Override
	public void addPhysicsData(){
		
		jointBody = PhysicsFactory.createCircleBody(mPhysicsWorld, this, BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(0.5f, 0.4f,0.4f));
		jointBody.setUserData(this);
		physicsConnectorJoint = new PhysicsConnector(this, jointBody, true,true);
		mPhysicsWorld.registerPhysicsConnector(physicsConnectorJoint);
		stickBody = PhysicsFactory.createBoxBody(mPhysicsWorld,	stick, BodyDef.BodyType.DynamicBody,Constants.STICKFIXTURES);	
		physicsConnectorStick = new PhysicsConnector(stick, stickBody, true,true);
		mPhysicsWorld.registerPhysicsConnector(physicsConnectorStick);
		stickBody.setUserData("stick");

		// pin the stick to the joint body so it can turn around its center
		RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
		revoluteJointDef.initialize(stickBody,	getJointBody(), getJointBody().getWorldCenter());
		// A motor with zero speed and a torque limit of 20 acts as friction: the stick holds still
		// until a torque above 20 turns it.
		revoluteJointDef.enableMotor = true;
		// This stops the stick from colliding with its own pivot body.
		revoluteJointDef.collideConnected = false;
		revoluteJointDef.motorSpeed = 0;
		revoluteJointDef.maxMotorTorque = 20f;

		rJoint = mPhysicsWorld.createJoint(revoluteJointDef);
	}
	
	public Body getJointBody(){
		return this.jointBody;
	}

	  public void setBodyNull(){
			this.stick.setPosition(stickX, stickY);
			this.stick.setRotation(rotation);
			mPhysicsWorld.unregisterPhysicsConnector(physicsConnectorJoint);
			mPhysicsWorld.unregisterPhysicsConnector(physicsConnectorStick);
			// Only the joint body is tested, since addPhysicsData creates both bodies together.
			// Both fixtures become sensors so the old bodies, which stay in the world, no longer
			// collide.
			if(this.jointBody != null){
				jointBody.getFixtureList().get(0).setSensor(true);
				stickBody.getFixtureList().get(0).setSensor(true);
			}
			
			// After this, getJointBody returns null until addPhysicsData runs again.
			this.jointBody = null;
			this.stickBody = null;
		}
}
