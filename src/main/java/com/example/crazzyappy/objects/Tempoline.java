/*
 * Builds a two-body trampoline in the physics world under a sprite. addPhysicsData makes a heavy,
 * non-bouncy base body and a light upper body with elasticity above 1, each shaped from its own
 * XML body file and placed at a fixed offset from the sprite. Both bodies carry string user data
 * tags. setBodyNull turns the bodies into sensors and drops the references, so a later
 * addPhysicsData call on an active object builds them again.
 */
package com.example.crazzyappy.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.manager.BodyManager;
import com.example.crazzyappy.manager.TextureManager;
import com.example.crazzyappy.scenes.GameScene;

import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Tempoline extends BaseObject{
	
	private Body jumpBaseBody = null;
	private Body jumpBody= null;
	
	private BodyManager mBodyManager;
	private MainActivity mainActivity;
	private GameScene gameScene;

	private PhysicsWorld mPhysicsWorld;
	
	/**
	 * Density 7, elasticity 0, friction 1.7: the base is heavy and takes hits without bouncing.
	 */
	private final FixtureDef JUMPER_BASE_FIXTURE = PhysicsFactory.createFixtureDef(7f, 0f, 1.7f);
	/**
	 * Elasticity 1.1 is above 1, so a body striking the upper part leaves faster than it arrived,
	 * and friction 25 resists sliding along it.
	 */
	private final FixtureDef JUMPER = PhysicsFactory.createFixtureDef(1f, 1.1f, 25f);

	public Tempoline(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vertexBufferObjectManager,MainActivity mainActivity, GameScene gameScene,PhysicsWorld
			mPhysicsWorld,TextureManager textureManager,float angle,MainActivity baseActivity,boolean isMovable) {
		super(pX, pY,pTextureRegion, vertexBufferObjectManager,textureManager,gameScene,angle,mainActivity,isMovable);
		this.mainActivity = mainActivity;
		this.gameScene = gameScene;
		setUserData("tempoline");
		this.mPhysicsWorld = mPhysicsWorld;
	}
	
	@Override
	public void addPhysicsData(){
		// Runs only when neither body exists and the object is active, so repeated calls do not
		// add duplicate bodies.
		if(jumpBaseBody == null && jumpBody == null && isActive()){
			mBodyManager = new BodyManager(mainActivity, gameScene);
			float x = 87f;
			float y = 40f;
			
			mBodyManager.loadBodyData("xml/jumper.xml");

			Vector2 position = new Vector2(this.getX()+ x, this.getY() + y);
			jumpBaseBody = mBodyManager.createBody(position,"tempoline",this.getRotation(),mPhysicsWorld,JUMPER_BASE_FIXTURE);

			mBodyManager = new BodyManager(mainActivity, gameScene);
			mBodyManager.loadBodyData("xml/jumper_upperportion.xml");

			// The upper body sits 1 unit above the base: with the sprite at (100, 200), the base
			// goes to (187, 240) and the top to (187, 239).
			Vector2 base_position = new Vector2(this.getX() + x,this.getY() -1f + y);
			jumpBody = mBodyManager.createBody(base_position,"tempoline_upper",this.getRotation(), mPhysicsWorld,JUMPER);

			jumpBody.setUserData("tempoline");
			if(isMovable()){
				jumpBaseBody.setUserData("movableJump");
				jumpBaseBody.setUserData("movableJump");
			}else{
				
				jumpBaseBody.setUserData("jumpbase");
				jumpBaseBody.setUserData("JUMP_BASE");
			}	
			super.addPhysicsData();
		}

	}
	
	public Body getBody(){
		return jumpBody;
	}
	
	@Override
	public void setBlueRect(BlueRect blueRect){
		blueRect.setScaleX(1.8f);
		super.setBlueRect(blueRect);
	}
	@Override
	public void setBodyNull(){
		if(jumpBody != null){
			// Sensors still report contacts but no longer push other bodies, so the trampoline
			// stops acting without being destroyed.
			jumpBaseBody.getFixtureList().get(0).setSensor(true);
			jumpBody.getFixtureList().get(0).setSensor(true);
		}
		jumpBody = null;
		jumpBaseBody = null;
	}
}
