// Stand-in for AndEngine's Camera: the 1024x600 view whose HUD can be set and cleared. Touches
// arrive already in its coordinates.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private HUD mHUD;

	/**
	 * Ignores its bounds; AndEngine's Camera keeps them.
	 */
	public Camera(float pX, float pY, float pWidth, float pHeight) {
	}

	public HUD getHUD() { return mHUD; }
	public void setHUD(HUD pHUD) { mHUD = pHUD; }
}
