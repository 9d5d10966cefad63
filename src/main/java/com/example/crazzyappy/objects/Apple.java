/*
 * Shows an animated apple and gives it a static circular Box2D body that a physics connector keeps
 * in step with the sprite. The constructor tags the sprite, starts the animation and builds the
 * body. addPhysics then overwrites the stored position with the sprite's center, which
 * moveToInitialPosition later uses to put the body back and make it static again.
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

public class Apple extends AnimatedSprite  {
   
	private Body appleBody;
	private float initialX,initialY,initialAngle;
	private PhysicsWorld mPhysicsWorld;

	public Apple(final float pX, final float pY,
		ITiledTextureRegion pTiledTextureRegion,
		VertexBufferObjectManager pVertexBufferObjectManager,
		PhysicsWorld mPhysicsWorld) {
	    super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	    this.mPhysicsWorld = mPhysicsWorld;
	    initialX = pX;
	    initialY = pY;
	    this.setUserData("apple");
	    // Each frame is shown for 50 milliseconds, looping.
	    this.animate(50);
	    addPhysics();
    }
	  
	public void addPhysics(){
	    FixtureDef APPLE_FIXTUREDEF = PhysicsFactory.createFixtureDef(4, 0.01f, 0.5f); 
	    this.appleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, this.getX()+ this.getWidth()/2, this.getY() + this.getHeight()/2, 32, BodyDef.BodyType.StaticBody, APPLE_FIXTUREDEF);
	    mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, appleBody,true,true));
	    appleBody.setUserData("apple");
	    // The stored point becomes the sprite center because Box2D places bodies by their center,
	    // not by the top-left corner the constructor stored.
	    initialX = this.getX() + this.getWidth()/2;
	    initialY = this.getY() + this.getHeight()/2;
	}
	
	public Body getAppleBody(){
		return appleBody;
	}
	  
    public void moveToInitialPosition(){
    	this.setVisible(true);
    	// Box2D positions are in meters, so the pixel center is divided by 32: a center of (320,
    	// 160) becomes (10, 5).
    	appleBody.setTransform(initialX/32, initialY/32, initialAngle);
    	appleBody.setType(BodyDef.BodyType.StaticBody);
    }

}
