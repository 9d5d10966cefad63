// Stand-in for AndEngine's Scene: the root of an entity tree that hands touches to its touch areas
// and, when none takes one, to its scene listener.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;
import java.util.Collections;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private SpriteBackground mBackground;
	private boolean mBindOnDown, mBindOnMove, mFrontToBack;
	private ITouchArea mBoundTouchArea;

	public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public void clearTouchAreas() { mTouchAreas.clear(); }
	public ArrayList<ITouchArea> getTouchAreas() { return mTouchAreas; }
	public void setOnAreaTouchListener(IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }
	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setBackground(SpriteBackground pBackground) { mBackground = pBackground; }
	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) { mBindOnDown = pEnabled; }
	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) { mBindOnMove = pEnabled; }
	public void setOnAreaTouchTraversalFrontToBack() { mFrontToBack = true; }

	/** The stand-in has no child scenes, so there is nothing to clear. */
	public void clearChildScene() {
	}

	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		if (mBoundTouchArea != null && !pEvent.isActionDown()) {
			ITouchArea bound = mBoundTouchArea;
			if (pEvent.isActionUp()) {
				mBoundTouchArea = null;
			}
			if (onAreaTouchEvent(pEvent, bound)) {
				return true;
			}
		}
		ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
		if (mFrontToBack) {
			Collections.reverse(areas);
		}
		for (ITouchArea area : areas) {
			if (isShown((Entity) area) && area.contains(pEvent.getX(), pEvent.getY()) && onAreaTouchEvent(pEvent, area)) {
				if ((pEvent.isActionDown() && mBindOnDown) || (pEvent.isActionMove() && mBindOnMove)) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pEvent);
	}

	private boolean onAreaTouchEvent(TouchEvent pEvent, ITouchArea pArea) {
		float[] local = ((Entity) pArea).convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
		// Only the scene's area listener is asked, unlike AndEngine, whose Scene first calls the
		// touch area's own onAreaTouched and falls back to the listener when that returns false.
		return mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pEvent, pArea, local[0], local[1]);
	}

	private static boolean isShown(Entity pEntity) {
		for (Entity e = pEntity; e != null; e = e.getParent()) {
			if (!e.isVisible()) {
				return false;
			}
		}
		return true;
	}
}
