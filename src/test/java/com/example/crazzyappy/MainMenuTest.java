/*
 * Checks the menu's PLAY button at 810,430 and its sound toggle at 830,540. A second activity,
 * started in the same test, must read back the sound-off state.
 */
package com.example.crazzyappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.example.crazzyappy.common.Utility;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu job: PLAY opens the level select; the sound toggle is stored and read back. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void playOpensLevelSelectAndSoundToggleSurvivesRestart() {
		GameDriver game = new GameDriver().toMenu();
		AnimatedSprite sound = (AnimatedSprite) game.tagged("SOUND").get(0);
		// Tile 1 shows sound on, which is the starting state here.
		assertEquals(1, sound.getCurrentTileIndex());

		// The press grows the toggle to 1.1 and the release shrinks it back. The release also
		// turns sound off: tile 0, Utility.flagSound false, and the menu music stopped.
		game.touch(MotionEvent.ACTION_DOWN, 830, 540);
		assertEquals(1.1f, sound.getScaleX(), 0);
		game.touch(MotionEvent.ACTION_UP, 830, 540);
		assertEquals(1.0f, sound.getScaleX(), 0);
		assertEquals(0, sound.getCurrentTileIndex());
		assertFalse(Utility.flagSound);
		assertFalse(game.audio().splashScreenMusic.isPlaying());

		// The new activity starts with sound off, showing that the setting outlived the first
		// activity.
		GameDriver again = new GameDriver().toMenu();
		AnimatedSprite soundAgain = (AnimatedSprite) again.tagged("SOUND").get(0);
		assertEquals(0, soundAgain.getCurrentTileIndex());
		assertFalse(again.audio().splashScreenMusic.isPlaying());
		again.tap(830, 540);
		assertEquals(1, soundAgain.getCurrentTileIndex());
		assertTrue(Utility.flagSound);
		assertTrue(again.audio().splashScreenMusic.isPlaying());

		org.andengine.entity.Entity playButton = again.tagged("playGame").get(0);
		again.touch(MotionEvent.ACTION_DOWN, 810, 430);
		assertEquals(1.1f, playButton.getScaleX(), 0);
		// Releasing away from PLAY restores its scale but leaves the menu up; only a full tap on
		// it opens the level select.
		again.touch(MotionEvent.ACTION_UP, 100, 100);
		assertEquals(1.0f, playButton.getScaleX(), 0);
		assertEquals(1, again.sceneId());
		again.tap(810, 430);
		assertEquals(2, again.sceneId());
		assertFalse(again.audio().splashScreenMusic.isPlaying());
	}
}
