// Stand-in for AndEngine's Entity: a node of the scene tree. Position is the top-left in the
// parent's space; rotation (degrees) and scale turn about the entity's centre.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.color.Color;

import java.util.ArrayList;
import java.util.Collections;

public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight, mRotation, mScaleX = 1, mScaleY = 1;
	protected float mRed = 1, mGreen = 1, mBlue = 1;
	private boolean mVisible = true;
	private int mZIndex;
	private Object mUserData;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public float getRotation() { return mRotation; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public void setScale(float pScale) { mScaleX = pScale; mScaleY = pScale; }
	public void setScaleX(float pScaleX) { mScaleX = pScaleX; }
	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public int getZIndex() { return mZIndex; }
	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
	public Object getUserData() { return mUserData; }
	public void setUserData(Object pUserData) { mUserData = pUserData; }
	public Entity getParent() { return mParent; }

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
	}

	/**
	 * Unlike AndEngine, which throws IllegalStateException when the entity already has a parent,
	 * this stub makes no check, so the entity also stays listed under its old parent.
	 */
	public void attachChild(Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public int getChildCount() { return mChildren.size(); }
	public Entity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }
	public Entity getFirstChild() { return mChildren.isEmpty() ? null : mChildren.get(0); }
	public Entity getLastChild() { return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1); }

	public void sortChildren() {
		Collections.sort(mChildren, (a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	/** No entity modifiers exist in the stand-in, so there is nothing to clear. */
	public void clearEntityModifiers() {
	}

	/**
	 * Update handlers and children run here, around an empty onManagedUpdate, unlike AndEngine,
	 * whose Entity.onManagedUpdate runs them itself; an override that skips super still updates
	 * them in this stub.
	 */
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		onManagedUpdate(pSecondsElapsed);
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
	}

	/** A point of this entity's own space in the scene's space. */
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float cx = mWidth / 2, cy = mHeight / 2;
		double a = Math.toRadians(mRotation);
		float dx = (pX - cx) * mScaleX, dy = (pY - cy) * mScaleY;
		float px = (float) (dx * Math.cos(a) - dy * Math.sin(a)) + cx + mX;
		float py = (float) (dx * Math.sin(a) + dy * Math.cos(a)) + cy + mY;
		return mParent == null ? new float[] { px, py } : mParent.convertLocalToSceneCoordinates(px, py);
	}

	/** A point of the scene's space in this entity's own space. */
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		float cx = mWidth / 2, cy = mHeight / 2;
		double a = -Math.toRadians(mRotation);
		float dx = p[0] - mX - cx, dy = p[1] - mY - cy;
		return new float[] { (float) (dx * Math.cos(a) - dy * Math.sin(a)) / mScaleX + cx,
				(float) (dx * Math.sin(a) + dy * Math.cos(a)) / mScaleY + cy };
	}
}
