/*
 * The main menu scene shows a dithered background, a play button and a two-frame sound toggle, and
 * hides every HUD child while it is shown. At construction it copies the saved sound preference
 * into Utility.flagSound; when sound is on it pauses the other music tracks and starts the splash
 * music. Pressing a button enlarges it, releasing play pauses the splash music and switches to the
 * level select scene, and a press on the sound button flips both the stored preference and the
 * button frame. The scene touch listener restores the last pressed sprite's scale on any release.
 */
package com.example.crazzyappy.scenes;

import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.common.Constants;
import com.example.crazzyappy.common.Utility;
import com.example.crazzyappy.manager.AudioManager;
import com.example.crazzyappy.manager.DataManager;
import com.example.crazzyappy.manager.TextureManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class MainMenuScene extends BaseScene implements
		IOnAreaTouchListener, IOnSceneTouchListener {

	// ===========================================================
	// Constants
	// ===========================================================
	private final String USERDATA_SOUND = "SOUND";

	// ===========================================================
	// Fields
	// ===========================================================
	private Sprite touchedSprite = null;
	private MainActivity mainActivity;
	private AudioManager audioManager;
	private DataManager dataManager;

	// ===========================================================
	// Constructors
	// ===========================================================
	public MainMenuScene(final TextureManager textureManager,
			final MainActivity mainActivity, AudioManager audioManager,
			DataManager dataManager) {
		super(textureManager, mainActivity);

		this.textureManager = textureManager;
		this.mainActivity = mainActivity;

		this.setUserData(Constants.MAIN_MENU_SCENE);

		// Initializing audio manager
		this.audioManager = audioManager;

		// Initializing data manager
		this.dataManager = dataManager;

		// Attaching the main background
		setBackground(new SpriteBackground(new Sprite(0f, 0f,
				textureManager.mainBg.deepCopy(), textureManager.vbo) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				// Dithering is enabled before the superclass draw so that it is already in effect
				// while the background sprite is drawn.
				pGLState.enableDither();
				super.preDraw(pGLState, pCamera);
			}
		}));

		// Hiding all HUD children
		if (mainActivity.getEngine().getCamera().getHUD() != null) {
			// The HUD children are only hidden, not detached, so whatever put them there can show
			// them again later.
			for (int i = 0; i < mainActivity.getEngine().getCamera().getHUD()
					.getChildCount(); i++) {
				mainActivity.getEngine().getCamera().getHUD()
						.getChildByIndex(i).setVisible(false);
			}
		}

		// Creating the play button
		final Sprite playGame = new Sprite(700f, 400f,
				textureManager.playButton.deepCopy(), textureManager.vbo);
		playGame.setUserData("playGame");
		registerTouchArea(playGame);
		attachChild(playGame);

		// Creating the sound toggle button
		final AnimatedSprite sound = new AnimatedSprite(780f, 490f,
				textureManager.soundTileRegion.deepCopy(), textureManager.vbo);
		registerTouchArea(sound);
		sound.setUserData(USERDATA_SOUND);
		attachChild(sound);

		// Keeping check on global audio flag
		Utility.flagSound = dataManager.isSoundPlay();

		// Tile 1 marks sound on and tile 0 marks sound off; the touch handler below relies on this
		// same mapping.
		if (Utility.flagSound) {

			if (audioManager.levelSelectBgMusic.isPlaying()) {
				audioManager.levelSelectBgMusic.pause();
			}

			if (audioManager.levelCompleteBgMusic.isPlaying()) {
				audioManager.levelCompleteBgMusic.pause();
			}

			if (audioManager.gameBgMusic.isPlaying()) {
				audioManager.gameBgMusic.pause();
			}

			audioManager.splashScreenMusic.play();
			sound.setCurrentTileIndex(1);

		} else {

			audioManager.splashScreenMusic.pause();
			sound.setCurrentTileIndex(0);

		}

		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		boolean consumed = false;

		// AnimatedSprite is a Sprite subclass, so a touch on the sound button also passes through
		// this block and is then handled again by the AnimatedSprite block below in the same call.
		// Every registered touch area must have user data, because toString is called on it.
		if (pTouchArea instanceof Sprite) {
			touchedSprite = (Sprite) pTouchArea;
			if (pTouchEvent.isActionDown()) {
				if (touchedSprite.getUserData().toString()
						.equals("playGame")
						|| touchedSprite.getUserData().toString()
								.equals(USERDATA_SOUND)) {
					touchedSprite.setScale(1.1f);
				}
			} else if (pTouchEvent.isActionUp()) {

				// The sound button is not scaled back here; onSceneTouchEvent does that on
				// release.
				if (touchedSprite.getUserData().toString()
						.equals("playGame")) {
					touchedSprite.setScale(1.0f);

					if (audioManager.splashScreenMusic.isPlaying()) {
						audioManager.splashScreenMusic.pause();
					}

					mainActivity.setScene(Constants.LEVEL_SELECT_SCENE);
				}

			}
		}

		if (pTouchArea instanceof AnimatedSprite) {
			if (pTouchEvent.isActionDown()) {
				AnimatedSprite soundSprite = (AnimatedSprite) pTouchArea;

				// Reading the current frame tells which way to toggle: frame 0 (off) turns sound
				// on. The flag is then read back from dataManager so it matches the stored value.
				if (soundSprite.getCurrentTileIndex() == 0) {
					dataManager.setSoundPlay(true);
					Utility.flagSound = dataManager.isSoundPlay();
					soundSprite.setCurrentTileIndex(1);
					audioManager.splashScreenMusic.play();
				} else {
					dataManager.setSoundPlay(false);
					Utility.flagSound = dataManager.isSoundPlay();
					soundSprite.setCurrentTileIndex(0);
					audioManager.splashScreenMusic.pause();
				}

				// Only a press on the sound button consumes the event. Other touches return false
				// and so can still reach the scene touch listener.
				consumed = true;
			}
		}

		return consumed;

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		// This catches a release anywhere on the scene, including outside the pressed button, so
		// the button does not stay at 1.1 scale. touchedSprite is not cleared, so later releases
		// reset the same sprite again, which does no harm.
		if (pTouchEvent.isActionUp()) {
			if (touchedSprite != null) {
				touchedSprite.setScale(1.0f);
			}
		}
		return false;
	}

}
