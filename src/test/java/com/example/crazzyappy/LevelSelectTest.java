/*
 * Opens the level select from the menu and checks that each of the 24 buttons, found by its number
 * in the user data, lies inside a 1024 by 600 area and carries its own number. It then opens
 * levels 2 and 7 and returns to the menu.
 */
package com.example.crazzyappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.crazzyappy.common.Utility;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level select job: 24 numbered levels inside the camera, each opening its game scene, and back. */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	@Test
	public void levelsOpenTheirGameSceneAndBackReturnsToMenu() {
		GameDriver game = new GameDriver().toMenu();
		game.tap(810, 430);
		assertEquals(2, game.sceneId());
		assertTrue(game.audio().levelSelectBgMusic.isPlaying());
		assertFalse(game.audio().splashScreenMusic.isPlaying());
		for (int n = 1; n <= 24; n++) {
			Sprite button = (Sprite) game.tagged(String.valueOf(n)).get(0);
			assertTrue(button.getX() >= 0 && button.getX() + button.getWidth() <= 1024);
			assertTrue(button.getY() >= 0 && button.getY() + button.getHeight() <= 600);
			assertEquals(String.valueOf(n), numberOn(game, button));
		}
		assertEquals(5f, game.tagged("-1").get(0).getX(), 0);

		// tapLevel(2) taps 317,120, the centre of the second button in the first row.
		game.tapLevel(2);
		assertEquals(2, Utility.levelId);
		assertEquals(3, game.sceneId());
		assertFalse(game.audio().levelSelectBgMusic.isPlaying());

		// Back from a game returns to the level select, restarting its music and stopping the game
		// music.
		game.back();
		assertTrue(game.audio().levelSelectBgMusic.isPlaying());
		assertFalse(game.audio().gameBgMusic.isPlaying());
		game.tapLevel(7);
		assertEquals(7, Utility.levelId);
		assertEquals(3, game.sceneId());

		game.back();
		// A tap at 50,50 on the level select leads back to the menu.
		game.tap(50, 50);
		assertEquals(1, game.sceneId());
	}

	/** The text that lies on the button. */
	private static String numberOn(GameDriver game, Sprite button) {
		// A Text counts as the button's label when both its corner one pixel in from the top left
		// and its far corner lie inside the button. The first such child wins, and null comes back
		// when no Text fits.
		for (int i = 0; i < game.scene().getChildCount(); i++) {
			Entity child = game.scene().getChildByIndex(i);
			if (child instanceof Text && button.contains(child.getX() + 1, child.getY() + 1)
					&& button.contains(child.getX() + ((Text) child).getWidth(), child.getY() + ((Text) child).getHeight())) {
				return ((Text) child).getText().toString();
			}
		}
		return null;
	}
}
