// Stand-in for AndEngine's AnimatedSprite: a sprite of one tile of a tiled region that steps
// through tiles as the engine's updates pass time. Listener calls come from updates only.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.Arrays;

public class AnimatedSprite extends Sprite {

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning, mAnimationStarted, mLoop;
	private long[] mFrameDurations;
	private int mFirstTileIndex, mFrame;
	private float mFrameElapsedMillis;
	private IAnimationListener mListener;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }
	public void setCurrentTileIndex(int pTileIndex) { mCurrentTileIndex = pTileIndex; }

	/** Loops over all tiles, each shown for the given time. */
	public void animate(long pFrameDurationEach) {
		long[] durations = new long[mTileCount];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, mTileCount - 1, true, null);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop, IAnimationListener pListener) {
		mFrameDurations = Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mListener = pListener;
		mFrame = 0;
		mFrameElapsedMillis = 0;
		mCurrentTileIndex = pFirstTileIndex;
		mAnimationStarted = false;
		mAnimationRunning = true;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public void stopAnimation(int pTileIndex) {
		mAnimationRunning = false;
		mCurrentTileIndex = pTileIndex;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!mAnimationRunning) {
			return;
		}
		IAnimationListener listener = mListener;
		if (!mAnimationStarted) {
			mAnimationStarted = true;
			if (listener != null) {
				// The initial loop count is always 0 here, while AndEngine passes -1, meaning
				// continuous, for a looping animation.
				listener.onAnimationStarted(this, 0);
			}
			if (!mAnimationRunning || listener != mListener) {
				return;
			}
		}
		mFrameElapsedMillis += pSecondsElapsed * 1000;
		while (mFrameElapsedMillis >= mFrameDurations[mFrame]) {
			mFrameElapsedMillis -= mFrameDurations[mFrame];
			int oldFrame = mFrame;
			if (mFrame + 1 < mFrameDurations.length) {
				mFrame++;
			} else if (mLoop) {
				// A loop wraps without calling onAnimationLoopFinished, which AndEngine calls each
				// time a loop ends; this stub never calls it.
				mFrame = 0;
			} else {
				mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			mCurrentTileIndex = mFirstTileIndex + mFrame;
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrame, mFrame);
			}
		}
	}
}
