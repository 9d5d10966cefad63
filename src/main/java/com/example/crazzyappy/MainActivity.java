/*
 * Runs the game on AndEngine. It sets up a fixed-landscape camera and an engine capped at 60 FPS,
 * builds the data, texture and audio managers once in onCreateResources, and starts on a loading
 * scene. Each later change of scene goes through setScene, which clears the current scene and
 * builds the next one with the same shared managers. The back key and the pause and resume hooks
 * read the current scene's user data as its numeric id from Constants, so each scene must carry
 * that id.
 */
package com.example.crazzyappy;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.example.crazzyappy.common.Constants;
import com.example.crazzyappy.common.Utility;
import com.example.crazzyappy.manager.AudioManager;
import com.example.crazzyappy.manager.DataManager;
import com.example.crazzyappy.manager.TextureManager;
import com.example.crazzyappy.scenes.BaseScene;
import com.example.crazzyappy.scenes.GameScene;
import com.example.crazzyappy.scenes.LevelCompleteScene;
import com.example.crazzyappy.scenes.LevelSelectScene;
import com.example.crazzyappy.scenes.LoadingScene;
import com.example.crazzyappy.scenes.MainMenuScene;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class MainActivity extends SimpleBaseGameActivity
{

	/**
	 * The camera spans Constants.CAMERA_WIDTH by CAMERA_HEIGHT world units, 1024 by 600 by
	 * default.
	 */
	private Camera mCamera;
	/**
	 * Holds the current scene. It is null until onCreateScene runs, which is why onKeyDown checks
	 * it before reading it.
	 */
	private BaseScene mScene;
	private TextureManager textureManager;
	private DataManager dataManager;
	private AudioManager audioManager;

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		this.mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// The ratio policy takes the device display's own width and height, so the view keeps the
		// display's aspect ratio rather than the camera's. The true argument requests full screen.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(display.getWidth(), display.getHeight()), this.mCamera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions)
	{
		// Limits the engine to 60 updates per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	protected void onCreateResources()
	{
		dataManager = new DataManager(MainActivity.this);
		// Copies the saved sound preference into the shared Utility flag before any scene is
		// built.
		Utility.flagSound = dataManager.isSoundPlay();
		textureManager = new TextureManager(MainActivity.this);
		audioManager = new AudioManager(MainActivity.this);
		// Only the loading texture is requested here.
		textureManager.loadLoadingTexture();
	}

	@Override
	protected Scene onCreateScene()
	{
		mEngine.registerUpdateHandler(new FPSLogger());
		mScene = new LoadingScene(textureManager, MainActivity.this);
		return mScene;
	}

	public void setScene(int sceneId)
	{
		// The old scene is cleared before its replacement is built. An id not matched below leaves
		// mScene set to the cleared scene, which is then set on the engine again.
		mScene.clearScene();
		switch (sceneId)
		{

			case Constants.MAIN_MENU_SCENE:
				mScene = new MainMenuScene(textureManager, MainActivity.this, audioManager, dataManager);
				break;
			case Constants.LEVEL_SELECT_SCENE:
				mScene = new LevelSelectScene(textureManager, MainActivity.this, audioManager);
				break;
			case Constants.GAME_SCENE:
				mScene = new GameScene(textureManager, MainActivity.this, dataManager, audioManager);
				break;
			case Constants.LEVEL_COMPLETE_SCENE:
				mScene = new LevelCompleteScene(textureManager, MainActivity.this, dataManager, audioManager);
				break;
		}
		getEngine().setScene(mScene);
	}

	@Override
	protected void onDestroy()
	{
		System.exit(0);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)
	{
		if (mScene != null)
		{
			if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN)
			{
				// The user data must be the scene id as text. For example, "3" parses to
				// GAME_SCENE, so back leads to level select. A non-numeric value throws
				// NumberFormatException.
				int currentScene = Integer.parseInt(mScene.getUserData().toString());
				switch (currentScene)
				{
					case Constants.LOADING_SCENE:
						finish();
						break;
					case Constants.MAIN_MENU_SCENE:
						finish();
						break;
					case Constants.LEVEL_SELECT_SCENE:
						setScene(Constants.MAIN_MENU_SCENE);
						break;
					case Constants.GAME_SCENE:
						setScene(Constants.LEVEL_SELECT_SCENE);
						break;
					// LEVEL_COMPLETE_SCENE (4) and any other unlisted id land here and return to
					// the main menu.
					default:
						setScene(Constants.MAIN_MENU_SCENE);
						break;
				}
				// Returning true consumes the back press, so the base activity does not also
				// handle it.
				return true;
			}
		}
		// Returning false passes every other key, and any key pressed before the first scene
		// exists, to the default handling.
		return false;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (dataManager != null)
		{
			// Only the first track found playing, checked in this order, is paused.
			if (dataManager.isSoundPlay())
			{
				if (audioManager.splashScreenMusic.isPlaying())
				{
					audioManager.splashScreenMusic.pause();
				}
				else if (audioManager.levelSelectBgMusic.isPlaying())
				{
					audioManager.levelSelectBgMusic.pause();
				}
				else if (audioManager.gameBgMusic.isPlaying())
				{
					audioManager.gameBgMusic.pause();
				}
				else if (audioManager.levelCompleteBgMusic.isPlaying())
				{
					audioManager.levelCompleteBgMusic.pause();
				}
			}
		}
	}

	@Override
	protected synchronized void onResume()
	{
		super.onResume();
		if (dataManager != null)
		{
			if (dataManager.isSoundPlay())
			{
				// User data "1" to "4" are the main menu, level select, game and level complete
				// ids, and each starts its own track. The loading scene ("0") starts none.
				if (mScene.getUserData().toString().equals("1"))
				{
					audioManager.splashScreenMusic.play();
				}
				else if (mScene.getUserData().toString().equals("3"))
				{
					audioManager.gameBgMusic.play();
				}
				else if (mScene.getUserData().toString().equals("2"))
				{
					audioManager.levelSelectBgMusic.play();
				}
				else if (mScene.getUserData().toString().equals("4"))
				{
					audioManager.levelCompleteBgMusic.play();
				}
			}
		}
	}

}
