/*
 * Base for scenes that share the texture manager and the activity, and that provides a teardown
 * that empties the scene.
 */
package com.example.crazzyappy.scenes;

import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.manager.TextureManager;

import org.andengine.entity.scene.Scene;

public abstract class BaseScene extends Scene{
	protected TextureManager textureManager;
	protected MainActivity mainActivity;

	public BaseScene(TextureManager textureManager, MainActivity mainActivity) {
		this.textureManager = textureManager;
		this.mainActivity = mainActivity;
	}

	public void clearScene() {
		// The teardown is posted to the update thread so it does not run in the middle of an
		// engine update; clearScene returns before anything is cleared.
		mainActivity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				clearChildScene();
				clearEntityModifiers();
				clearUpdateHandlers();
				getTouchAreas().clear();
				clearTouchAreas();
				
				detachChildren();	
			}
		});
		
		
	}

}
