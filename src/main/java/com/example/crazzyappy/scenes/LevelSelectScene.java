/*
 * Shows a 4-by-6 grid of numbered level buttons and a back button, and starts the chosen level on
 * release. Each button's user data holds its level number, or "-1" for the back button.
 * onAreaTouched records the touched sprite and that value in touchSprite and data. On release it
 * either returns to the main menu or stores the number in Utility.levelId and then switches to the
 * game scene. The constructor also removes any leftover HUD and, when sound is on, switches to the
 * level-select music.
 */
package com.example.crazzyappy.scenes;

import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.common.Constants;
import com.example.crazzyappy.common.Utility;
import com.example.crazzyappy.manager.AudioManager;
import com.example.crazzyappy.manager.TextureManager;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class LevelSelectScene extends BaseScene implements
		IOnSceneTouchListener, IOnAreaTouchListener {

	private Sprite touchSprite;
	
	private TextureManager textureManager;
	private MainActivity mainActivity;
	
	/**
	 * User data of the last touched sprite as a string, also read by onSceneTouchEvent.
	 */
	private String data;
	private AudioManager audioManager;
	public LevelSelectScene(TextureManager textureManager, MainActivity mainActivity,AudioManager audioManager) {
		super(textureManager, mainActivity);
		this.textureManager = textureManager;
		this.mainActivity = mainActivity;
		this.audioManager = audioManager;
		setUserData(Constants.LEVEL_SELECT_SCENE);
		
		
		if (mainActivity.getEngine().getCamera().getHUD() != null) {
			mainActivity.getEngine().getCamera().setHUD(null);
		}
		
		setBackGround();
		addButtons();
		addBackBtn();
		
		if(Utility.flagSound){
			if (audioManager.splashScreenMusic.isPlaying()) {
				audioManager.splashScreenMusic.pause();
			}
			if (audioManager.gameBgMusic.isPlaying()) {
				audioManager.gameBgMusic.pause();
			}
			if(!audioManager.levelSelectBgMusic.isPlaying())
			{
				audioManager.levelSelectBgMusic.play();
			}
		}
		
		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);
	}


	private void setBackGround() {
		this.setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.gameBg
				.deepCopy(), textureManager.vbo)));
	}


	private void addButtons() {

		float pX = 135.0f;
		float pY = 70.0f;
		
		// Level number for the next button, running 1 to 24 across rows of six, so row two starts
		// at 7.
		int count = 1;

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 6; j++) {
				Sprite btnSprite = new Sprite(pX, pY,
						textureManager.levelSelectApple.deepCopy(), textureManager.vbo);
				registerTouchArea(btnSprite);
				btnSprite.setUserData(count);

				attachChild(btnSprite);
				// Single-digit labels start 10 units further right than two-digit ones to offset
				// the narrower text: button 1 at (135, 70) gets its label at (170, 104), where a
				// two-digit label would start at 160.
				if(count< 10){
					attachChild(new Text(pX + 35f,pY +34f,textureManager.levelSelectFont,count+"",textureManager.vbo));	
				}else{
					attachChild(new Text(pX + 25f,pY +34f,textureManager.levelSelectFont,count+"",textureManager.vbo));
				}
				
				// Columns are spaced 1.32 button widths apart; each row moves down by the apple
				// image's height plus 10, and x returns to 135.
				pX += btnSprite.getWidth() * 1.32f;
				count++;
			}
			pY += textureManager.levelSelectApple.getHeight() + 10;
			pX = 135.0f;
		}

	}
	
	private void addBackBtn(){
		Sprite backBtn = new Sprite(5, 5, textureManager.backBtn.deepCopy(), textureManager.vbo);
		attachChild(backBtn);
		registerTouchArea(backBtn);
		backBtn.setUserData("-1");
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		boolean handled = false;

		// Dragging returns the recorded button to normal scale and consumes the move.
		if (pSceneTouchEvent.isActionMove()) {
			if(touchSprite != null){
				if(data.equals("-1")){				
					touchSprite.setScale(1.0f);
				}else{
					touchSprite.setScale(1.0f);
				}
			}

			handled = true;
		}
		return handled;
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean handled = true;
		
		if(pTouchArea instanceof Sprite){			
			touchSprite = (Sprite)pTouchArea;	
			
			// Integer user data from the grid becomes text here, such as "7", which parseInt turns
			// back into the level id on release.
			data = touchSprite.getUserData().toString();
			if(pSceneTouchEvent.isActionDown()){
				
				if(data.equals("-1")){
					if(touchSprite != null){
						touchSprite.setScale(1.0f);
					}
				}
			}else if(pSceneTouchEvent.isActionUp()){
				
				if(touchSprite != null){
					touchSprite.setScale(1.0f);
				}
				if(data.equals("-1")){
					
					pauseMusic();
					mainActivity.setScene(Constants.MAIN_MENU_SCENE);
				}else{
					pauseMusic();
					Utility.levelId = Integer.parseInt(data);
					mainActivity.setScene(Constants.GAME_SCENE);
				}
				touchSprite = null;
			}else{
				return false;
			}
		}
		return handled;
	}

	private void pauseMusic(){
		if(Utility.flagSound){
			if(audioManager.levelSelectBgMusic.isPlaying()){
				audioManager.levelSelectBgMusic.pause();
			}	
		}
	}

}
