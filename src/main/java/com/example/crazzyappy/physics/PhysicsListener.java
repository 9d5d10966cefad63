/*
 * Watches Box2D contacts and reacts to the string or object stored as each body's user data. A
 * contact between bodies tagged apple and monkey, in either order, ends the level. While the game
 * scene is playing, a body that carries a Banana and touches a body tagged coconut, jump, stick or
 * apple collects that banana. Only beginContact acts, and the other callbacks are empty.
 */
package com.example.crazzyappy.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.manager.DataManager;
import com.example.crazzyappy.objects.Banana;
import com.example.crazzyappy.scenes.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class PhysicsListener implements ContactListener{

	/**
	 * Static, so every listener shares it and it outlives scene changes; nothing in this class
	 * sets it back to false.
	 */
	public static boolean levelCompleted = false;
	private GameScene gameScene;
	private DataManager dataManager;
	private PhysicsWorld mPhysicsWorld;
	

	public PhysicsListener(MainActivity mainActivity,GameScene gameScene,DataManager dataManager,PhysicsWorld mPhysicsWorld){
		this.gameScene = gameScene;
		this.dataManager = dataManager;
		this.mPhysicsWorld = mPhysicsWorld;
	}

	@Override
	public void beginContact(Contact contact) {
		Body bodyA = contact.getFixtureA().getBody();
		Body bodyB = contact.getFixtureB().getBody();


		if (bodyA.getUserData() != null && bodyB.getUserData() != null) {

			String userDataA = bodyA.getUserData().toString();
			String userDataB = bodyB.getUserData().toString();
			// Tags are matched case-sensitively here, unlike the case-insensitive banana checks
			// below.
			if (userDataA.equals("apple") && userDataB.equals("monkey")) {
				levelCompleted = true;
				gameScene.levelCompleteAnimation();			
			} else if (userDataA.equals("monkey") && userDataB.equals("apple")) {
				levelCompleted = true;
				gameScene.levelCompleteAnimation();
			}
		}
		if (gameScene.isPlaying)
		{
			if(bodyA.getUserData()!=null && bodyB.getUserData() != null)
			{
				if (bodyA.getUserData() instanceof Banana && bodyB.getUserData() instanceof String) {
					String userdataB = bodyB.getUserData().toString();


					if (userdataB.equalsIgnoreCase("coconut")
							|| userdataB.equalsIgnoreCase("jump")
							|| userdataB.equalsIgnoreCase("stick") || userdataB.equalsIgnoreCase("apple")) 
					{
						((Banana) bodyA.getUserData()).setVisible(false);
						// Clearing the banana's user data makes every later contact on that body
						// fail the null checks, so a banana is counted once even if it keeps
						// touching things.
						bodyA.setUserData(null);
						dataManager.addBanana();	


					}
				} else if (bodyB.getUserData() instanceof Banana && bodyA.getUserData() instanceof String) {
					String userdataA = bodyA.getUserData().toString();
					if (userdataA.equalsIgnoreCase("coconut")
							|| userdataA.equalsIgnoreCase("jump")
							|| userdataA.equalsIgnoreCase("stick")  || userdataA.equalsIgnoreCase("apple")) 
					{
						((Banana) bodyB.getUserData()).setVisible(false);
						bodyB.setUserData(null);
						dataManager.addBanana();	
					}
				}
			}
		}
	}
	
	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse arg1) {
	}

	@Override
	public void preSolve(Contact arg0, Manifold arg1) {
	}

}
