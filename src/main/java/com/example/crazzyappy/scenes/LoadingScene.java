/*
 * Shows a loading background, then, after a 2-second timer, loads the game textures and switches
 * to the main menu.
 */
package com.example.crazzyappy.scenes;

import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.common.Constants;
import com.example.crazzyappy.manager.TextureManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class LoadingScene extends BaseScene{

	public LoadingScene(final TextureManager textureManager,final MainActivity mainActivity) {
		super(textureManager, mainActivity);
		setUserData(Constants.LOADING_SCENE);
		this.setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.loadingBgRegion.deepCopy(),
				textureManager.vbo) {

			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				pGLState.enableDither();
				super.preDraw(pGLState, pCamera);
			}
		}));
		
		registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				textureManager.loadTextures();
				mainActivity.setScene(Constants.MAIN_MENU_SCENE);
				// The callback removes its own handler after switching scenes, so the loading
				// scene no longer keeps the timer.
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}
	
}
