// Stand-in for AndEngine's FixedStepPhysicsWorld: steps the world in fixed steps for the elapsed
// update time, then moves the connected shapes.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		mTimeStep = 1f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mSecondsElapsedAccumulator += pSecondsElapsed;
		while (mSecondsElapsedAccumulator >= mTimeStep * 0.999f) {
			mWorld.step(mTimeStep, 8, 8);
			mSecondsElapsedAccumulator -= mTimeStep;
		}
		updateConnectors();
	}
}
