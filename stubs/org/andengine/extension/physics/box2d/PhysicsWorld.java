// Stand-in for AndEngine's Box2D extension: an update handler owning a libGDX Box2D World (32
// pixels to a metre) that steps it and moves the connected shapes onto their bodies.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.andengine.engine.handler.IUpdateHandler;

import java.util.ArrayList;
import java.util.Iterator;

public class PhysicsWorld implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
	private static boolean sBox2DLoaded;

	protected final World mWorld;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
		if (!sBox2DLoaded) {
			Box2D.init();
			sBox2DLoaded = true;
		}
		mWorld = new World(pGravity, pAllowSleep);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, 8, 8);
		updateConnectors();
	}

	protected void updateConnectors() {
		for (PhysicsConnector connector : new ArrayList<PhysicsConnector>(mPhysicsConnectors)) {
			connector.onUpdate();
		}
	}

	public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) { mPhysicsConnectors.add(pPhysicsConnector); }
	public void unregisterPhysicsConnector(PhysicsConnector pPhysicsConnector) { mPhysicsConnectors.remove(pPhysicsConnector); }
	public void setContactListener(ContactListener pContactListener) { mWorld.setContactListener(pContactListener); }
	public Body createBody(BodyDef pBodyDef) { return mWorld.createBody(pBodyDef); }
	public Joint createJoint(JointDef pJointDef) { return mWorld.createJoint(pJointDef); }
	public void destroyBody(Body pBody) { mWorld.destroyBody(pBody); }
	public void destroyJoint(Joint pJoint) { mWorld.destroyJoint(pJoint); }

	/** A copy, so callers may destroy bodies while iterating. */
	public Iterator<Body> getBodies() {
		Array<Body> bodies = new Array<Body>();
		mWorld.getBodies(bodies);
		return bodies.iterator();
	}

	/** A copy, so callers may destroy joints while iterating. */
	public Iterator<Joint> getJoints() {
		Array<Joint> joints = new Array<Joint>();
		mWorld.getJoints(joints);
		return joints.iterator();
	}
}
