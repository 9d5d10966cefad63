// Stand-in for AndEngine's EngineOptions: the camera, screen settings and audio needs.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	public static class AudioOptions {
		private boolean mNeedsMusic, mNeedsSound;

		public void setNeedsMusic(boolean pNeedsMusic) { mNeedsMusic = pNeedsMusic; }
		public void setNeedsSound(boolean pNeedsSound) { mNeedsSound = pNeedsSound; }
	}

	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();

	/**
	 * The fullscreen flag, orientation and resolution policy are dropped here, unlike AndEngine,
	 * whose EngineOptions keeps them and returns them from getters.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mCamera = pCamera;
	}

	public AudioOptions getAudioOptions() { return mAudioOptions; }
	public Camera getCamera() { return mCamera; }
}
