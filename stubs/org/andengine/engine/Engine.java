// Stand-in for AndEngine's Engine: runs fixed updates of 1/60 s on the main Looper while started
// (so Robolectric's clock drives the game) and hands touches to the HUD, then the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;

public class Engine {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			// Each tick passes the fixed step however long the Looper idled, whereas AndEngine
			// measures the real time since its last tick.
			onUpdate(mStepSeconds);
			mHandler.postDelayed(this, (long) (mStepSeconds * 1000));
		}
	};
	private final EngineOptions mEngineOptions;
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	protected float mStepSeconds = 1 / 60f;
	private boolean mRunning;
	private float mSecondsElapsedTotal;
	private Scene mScene;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public synchronized void start() {
		if (!mRunning) {
			mRunning = true;
			mHandler.post(mTick);
		}
	}

	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public void onUpdate(float pSecondsElapsed) {
		mSecondsElapsedTotal += pSecondsElapsed;
		ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		if (getCamera().getHUD() != null) {
			getCamera().getHUD().onUpdate(pSecondsElapsed);
		}
	}

	/** Hands a touch, its x and y taken as camera coordinates, to the HUD and then the scene. */
	public boolean onTouch(MotionEvent pEvent) {
		TouchEvent event = new TouchEvent(pEvent.getActionMasked(), pEvent.getX(), pEvent.getY());
		if (getCamera().getHUD() != null && getCamera().getHUD().onSceneTouchEvent(event)) {
			return true;
		}
		return mScene != null && mScene.onSceneTouchEvent(event);
	}

	public void runOnUpdateThread(Runnable pRunnable) { mUpdateThreadRunnables.add(pRunnable); }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public float getSecondsElapsedTotal() { return mSecondsElapsedTotal; }
	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public Camera getCamera() { return mEngineOptions.getCamera(); }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
}
