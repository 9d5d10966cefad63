/*
 * Drives the activity through GameDriver to check what the back key does in each scene, and that
 * pausing halts both engine time and the current scene's music while resuming restores both. Scene
 * ids come from the scene's user data: 0 loading, 1 main menu, 2 level select, 3 game, 4 level
 * complete.
 */
package com.example.crazzyappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.crazzyappy.manager.AudioManager;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The back key in each scene, and pausing and resuming the activity. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

	@Test
	public void backKeyPerScene() {
		GameDriver loading = new GameDriver();
		// On the loading scene and the menu, back is consumed and finishes the activity.
		assertTrue(loading.back());
		assertTrue(loading.activity.isFinishing());

		GameDriver menu = new GameDriver().toMenu();
		assertTrue(menu.back());
		assertTrue(menu.activity.isFinishing());

		GameDriver game = new GameDriver().toMenu();
		game.openLevel(1);
		assertTrue(game.back());
		assertEquals(2, game.sceneId());
		// From the game scene, back steps to the level select (2) and then to the menu (1).
		assertTrue(game.back());
		assertEquals(1, game.sceneId());
		game.openLevel(1);
		game.solveLevel(1);
		assertEquals(4, game.sceneId());
		// From level complete, back goes straight to the menu and the activity stays open.
		assertTrue(game.back());
		assertEquals(1, game.sceneId());
		assertFalse(game.activity.isFinishing());
	}

	@Test
	public void pauseStopsUpdatesAndMusicAndResumePlaysTheScenesMusic() {
		GameDriver game = new GameDriver().toMenu();
		AudioManager audio = game.audio();
		pauseAndResume(game, audio.splashScreenMusic);
		game.tap(810, 430);
		pauseAndResume(game, audio.levelSelectBgMusic);
		game.tapLevel(1);
		pauseAndResume(game, audio.gameBgMusic);
		game.solveLevel(1);
		pauseAndResume(game, audio.levelCompleteBgMusic);

		// Back lands on the menu and the tap at 830,540 turns sound off, so resuming must start no
		// music at all.
		game.back();
		game.tap(830, 540);
		game.controller.pause();
		game.controller.resume();
		assertFalse(audio.splashScreenMusic.isPlaying());
		assertFalse(audio.gameBgMusic.isPlaying() || audio.levelSelectBgMusic.isPlaying() || audio.levelCompleteBgMusic.isPlaying());
	}

	/**
	 * The music must be playing, must stop on pause, and must start again on resume. Engine time
	 * must not move during one second of Looper time while paused, and must gain more than 0.9 s
	 * in the second after resuming.
	 */
	private static void pauseAndResume(GameDriver game, Music music) {
		assertTrue(music.isPlaying());
		game.controller.pause();
		assertFalse(music.isPlaying());
		float time = game.activity.getEngine().getSecondsElapsedTotal();
		game.run(1);
		assertEquals(time, game.activity.getEngine().getSecondsElapsedTotal(), 0);
		game.controller.resume();
		assertTrue(music.isPlaying());
		game.run(1);
		assertTrue(game.activity.getEngine().getSecondsElapsedTotal() > time + 0.9f);
	}
}
