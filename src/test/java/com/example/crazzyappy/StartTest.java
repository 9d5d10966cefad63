package com.example.crazzyappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start job: the loading screen, then the main menu with its music. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void loadingSceneLeadsToMainMenu() {
		GameDriver game = new GameDriver();
		// Scene 0 is the loading scene; scene 1 is the menu, with two children.
		assertEquals(0, game.sceneId());
		game.run(2.2);
		// Shows which scene a run of this test alone has reached.
		System.out.println("Scene reached: " + game.scene().getClass().getSimpleName() + " (user data " + game.sceneId() + ")");
		assertEquals(1, game.sceneId());
		assertEquals(2, game.scene().getChildCount());
		assertTrue(game.audio().splashScreenMusic.isPlaying());
	}
}
