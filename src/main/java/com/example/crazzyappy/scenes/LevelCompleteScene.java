/*
 * Shows the end-of-level screen: a background, a title sprite, one banana icon per banana
 * collected, and home, retry and next buttons, while the game music gives way to the
 * level-complete track. Touch handling works in two steps. Pressing a button records it in
 * touchSprite and enlarges it, and releasing on that same button performs its action. A release
 * anywhere on the scene resets the recorded button. Every action pauses the level-complete music
 * and asks the activity to switch scenes.
 */
package com.example.crazzyappy.scenes;

import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.common.Constants;
import com.example.crazzyappy.common.Utility;
import com.example.crazzyappy.manager.AudioManager;
import com.example.crazzyappy.manager.DataManager;
import com.example.crazzyappy.manager.TextureManager;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class LevelCompleteScene extends BaseScene implements
IOnAreaTouchListener, IOnSceneTouchListener {

	private MainActivity mainActivity;
	private AudioManager audioManager;
	private DataManager dataManager;

	/**
	 * Tag strings stored as button user data and compared on release to pick the action.
	 */
	private String HOME = "home";
	private String NEXT = "next";
	private String RETRY = "retry";
	
	/**
	 * The button pressed last, held between the press and the release; null when no press is
	 * pending.
	 */
	Sprite touchSprite = null;

	public LevelCompleteScene(TextureManager textureManager,
			MainActivity mainActivity, DataManager dataManager,AudioManager audioManager) {
		super(textureManager, mainActivity);
		setUserData(Constants.LEVEL_COMPLETE_SCENE);
		this.dataManager = dataManager;
		this.mainActivity = mainActivity;
		this.audioManager = audioManager;

		// Removes any HUD the camera still has, so a HUD from an earlier scene is not drawn over
		// this one.
		if (mainActivity.getEngine().getCamera().getHUD() != null) {
			mainActivity.getEngine().getCamera().setHUD(null);
		}
		
		setBackGround();
		addLevelCompleteSprite();
		drawBanana();
		addButtons();
		
		// Music changes only when the sound flag is on, and each track's state is checked before
		// it is paused or played.
		if(Utility.flagSound){
			if (audioManager.gameBgMusic.isPlaying()) {
				audioManager.gameBgMusic.pause();
			}
			if(!audioManager.levelCompleteBgMusic.isPlaying())
			{
				audioManager.levelCompleteBgMusic.play();
			}
		}
		
		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);
	}

	private void setBackGround() {
		this.setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.gameBg.deepCopy(),
				textureManager.vbo)));
	}

	private void addLevelCompleteSprite() {

		Sprite levelcompleteSprite = new Sprite(320.0f,
				60.0f, textureManager.levelCompleteSprite.deepCopy(),
				textureManager.vbo);

		attachChild(levelcompleteSprite);

	}

	private void addButtons() {
		//Retry Button
		int space = 80;
		Sprite retry = new Sprite(0, 0, textureManager.retrybtn.deepCopy(), textureManager.vbo);
		retry.setPosition((Constants.CAMERA_WIDTH - retry.getWidth()) / 2,
				(Constants.CAMERA_HEIGHT - retry.getHeight()) / 2);
		attachChild(retry);
		registerTouchArea(retry);
		retry.setUserData(RETRY);

		//Home Button
		Sprite home = new Sprite(0, 0, textureManager.homeBtn.deepCopy(), textureManager.vbo);
		home.setPosition(retry.getX() - home.getWidth() - space, retry.getY());
		attachChild(home);
		registerTouchArea(home);
		home.setUserData(HOME);
		
		//Next Button
		Sprite next = new Sprite(0, 0, textureManager.backBtn.deepCopy(), textureManager.vbo);
		next.setPosition(retry.getX() + retry.getWidth() + space, retry.getY());
		next.setFlippedHorizontal(true);
		attachChild(next);
		registerTouchArea(next);
		next.setUserData(NEXT);

	}

	private void drawBanana() {

		int noOfBanana = dataManager.getBananaTaken();
		
		float x = 380.0f;
		float y = 410.0f;

		// Icons run left to right from x 380 in 100-unit steps: three bananas sit at 380, 480 and
		// 580, and a count of zero draws none.
		for (int i = 0; i < noOfBanana; i++) {
			Sprite banana = new Sprite(x, y, textureManager.banana.deepCopy(),
					textureManager.vbo);
			attachChild(banana);
			x += 100.0f;
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		// Resets the enlarged button on any release, including one that ends off every button.
		if(pSceneTouchEvent.isActionUp()){
			if(touchSprite != null){
				touchSprite.setScale(1.0f);
				touchSprite = null;
			}
		}
		
		return false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent, ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if(pTouchEvent.isActionDown()){
			if(pTouchArea instanceof Sprite){
				touchSprite = (Sprite) pTouchArea;
				touchSprite.setScale(1.1f);
			}
		}

		if (pTouchEvent.isActionUp()) {
			if (pTouchArea instanceof Sprite) {				
				// A release acts only on the sprite that the press recorded. The action is chosen by
				// the sprite's user data string.
				if(touchSprite != null && touchSprite == pTouchArea) {
					touchSprite.setScale(1.0f);
					
					if(touchSprite.getUserData().toString().equals(HOME)){
	
						pauseMusic();
						mainActivity.setScene(Constants.MAIN_MENU_SCENE);
	
					}else if(touchSprite.getUserData().toString().equals(RETRY)){
						pauseMusic();
						mainActivity.setScene(Constants.GAME_SCENE);
	
					}else if(touchSprite.getUserData().toString().equals(NEXT)){
	
						// Level ids stay at 24 or below, so next from level 24 replays level 24.
						if(Utility.levelId< 24){
							Utility.levelId++;
						}
						pauseMusic();
						mainActivity.setScene(Constants.GAME_SCENE);
	
					} 
				}
			}


		}


		return false;
	}

	private void pauseMusic(){
		if(Utility.flagSound){
			if(audioManager.levelCompleteBgMusic.isPlaying()){
				audioManager.levelCompleteBgMusic.pause();
			}	
		}
	}

}
