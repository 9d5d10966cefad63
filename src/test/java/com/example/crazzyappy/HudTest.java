/*
 * Plays level 1 through GameDriver to check the top-bar buttons (HOME at 75, RESET at 873, RETRY
 * at 945) and the level-complete buttons (HOME at 362, RETRY at 512, NEXT at 662). The first test
 * checks that RESET during play puts everything back, that a second RESET loads a new scene and
 * that HOME hides the HUD. The second checks that the top-bar buttons do nothing once the level is
 * complete, then walks NEXT, RETRY and HOME.
 */
package com.example.crazzyappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.crazzyappy.common.Utility;
import com.example.crazzyappy.manager.DataManager;
import com.example.crazzyappy.objects.Apple;
import com.example.crazzyappy.objects.Stick;
import com.example.crazzyappy.physics.PhysicsListener;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game HUD (RESET, RETRY, HOME) and the level-complete buttons (HOME, RETRY, NEXT). */
@RunWith(RobolectricTestRunner.class)
public class HudTest {

	@Test
	public void resetTwiceThenHome() {
		GameDriver game = new GameDriver().toMenu();
		game.openLevel(1);
		Scene level = game.scene();
		Apple apple = (Apple) game.tagged("apple").get(0);
		Entity banana = game.tagged("banana").get(0);
		Stick stick = LevelsTest.at(game, Stick.class, 30, 508);
		DataManager data = GameDriver.field(game.activity, "dataManager");
		// The stick is dragged from its blue rect to the solving spot, 795,45 presses PLAY, and
		// within 1.6 s the apple has taken the banana.
		game.drag(150, 520, 300, 300);
		game.tap(795, 45);
		game.run(1.6);
		assertFalse(banana.isVisible());
		assertEquals(1, data.getBananaTaken());
		assertNotNull(stick.getBody());

		// RESET puts the apple back at 200,80 as a static body, shows the banana, zeroes the
		// count, and removes the stick's body while keeping its placed x of 180 and its 25
		// degrees.
		game.tap(873, 45);
		assertEquals(200, apple.getX(), 0.5);
		assertEquals(80, apple.getY(), 0.5);
		assertEquals(BodyDef.BodyType.StaticBody, apple.getAppleBody().getType());
		assertTrue(banana.isVisible());
		assertEquals(0, data.getBananaTaken());
		assertEquals(180, stick.getX(), 0.01);
		assertEquals(25, stick.getRotation(), 0.01);
		assertNull(stick.getBody());
		// PLAY again gives the stick a new body, and the apple falls below its start.
		game.tap(795, 45);
		assertNotNull(stick.getBody());
		game.run(0.5);
		assertTrue(apple.getY() > 100);

		// The second RESET replaces the scene with a new game scene object.
		game.tap(873, 45);
		assertEquals(3, game.sceneId());
		assertNotSame(level, game.scene());

		// HOME returns to the menu, stops the game music and hides every HUD child.
		game.tap(75, 45);
		assertEquals(1, game.sceneId());
		assertFalse(game.audio().gameBgMusic.isPlaying());
		HUD hud = game.activity.getEngine().getCamera().getHUD();
		for (int i = 0; i < hud.getChildCount(); i++) {
			assertFalse(hud.getChildByIndex(i).isVisible());
		}
	}

	@Test
	public void levelCompleteButtons() {
		GameDriver game = new GameDriver().toMenu();
		game.openLevel(1);
		Scene level = game.scene();
		game.drag(150, 520, 300, 300);
		game.tap(795, 45);
		// Polls for up to 5 s, in 0.1 s steps, on the static completion flag.
		for (int i = 0; i < 50 && !PhysicsListener.levelCompleted; i++) {
			game.run(0.1);
		}
		game.tap(873, 45);
		game.tap(945, 45);
		assertSame("RESET and RETRY do nothing once the level is complete", level, game.scene());
		game.run(8);
		assertEquals(4, game.sceneId());

		Entity next = game.tagged("next").get(0);
		// Pressing NEXT grows it to a scale of 1.1. Releasing it opens level 2 and stops the
		// level-complete music.
		game.touch(MotionEvent.ACTION_DOWN, 662, 300);
		assertEquals(1.1f, next.getScaleX(), 0);
		game.touch(MotionEvent.ACTION_UP, 662, 300);
		game.run(0.05);
		assertEquals(2, Utility.levelId);
		assertEquals(3, game.sceneId());
		assertFalse(game.audio().levelCompleteBgMusic.isPlaying());

		game.back();
		// Level 24 is the last one; tapLevel taps 845,450, the sixth button of the fourth row.
		// NEXT there reopens level 24.
		game.tapLevel(24);
		game.solveLevel(24);
		game.tap(662, 300);
		assertEquals(24, Utility.levelId);
		assertEquals(3, game.sceneId());

		game.solveLevel(24);
		// RETRY replays the same level and clears the completion flag.
		game.tap(512, 300);
		assertEquals(24, Utility.levelId);
		assertEquals(3, game.sceneId());
		assertFalse(PhysicsListener.levelCompleted);
		game.tap(945, 45);
		assertEquals("RETRY reloads an unfinished level", 3, game.sceneId());

		game.solveLevel(24);
		// HOME on the level-complete scene goes to the menu.
		game.tap(362, 300);
		assertEquals(1, game.sceneId());
	}
}
