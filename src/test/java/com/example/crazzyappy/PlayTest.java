/*
 * Runs level 1 with and without the stick placed, to check what PLAY leads to. A solved run ends
 * on the level-complete scene with one banana counted and an empty physics world. An unplaced
 * stick lets the apple fall to the bottom. With isPlaying cleared, no banana is counted.
 */
package com.example.crazzyappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.crazzyappy.manager.DataManager;
import com.example.crazzyappy.objects.Apple;
import com.example.crazzyappy.objects.Banana;
import com.example.crazzyappy.objects.Stick;
import com.example.crazzyappy.physics.PhysicsListener;
import com.example.crazzyappy.scenes.GameScene;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PLAY on level 1: physics, bananas, the monkey eating the apple and the level-complete scene. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void solvedLevelOneEndsInLevelCompleteWithItsBanana() {
		GameDriver game = new GameDriver().toMenu();
		game.openLevel(1);
		GameScene level = (GameScene) game.scene();
		Entity[] monkeys = game.tagged("monkey").toArray(new Entity[0]);
		game.drag(150, 520, 300, 300);
		game.tap(795, 45);
		assertTrue(level.isPlaying);
		// Polls for up to 4 s on the static PhysicsListener.levelCompleted flag.
		for (int i = 0; i < 40 && !PhysicsListener.levelCompleted; i++) {
			game.run(0.1);
		}
		assertTrue(PhysicsListener.levelCompleted);
		game.run(0.1);
		// After completion the fourth and then the fifth monkey entity show, about 5 s apart.
		assertTrue(monkeys[3].isVisible());
		game.run(5);
		assertTrue(monkeys[4].isVisible());
		game.run(2.5);

		// The level-complete scene holds five children: the title, the banana taken and three
		// buttons.
		assertEquals(4, game.sceneId());
		assertEquals(1, ((DataManager) GameDriver.field(game.activity, "dataManager")).getBananaTaken());
		assertEquals("title, one banana and three buttons", 5, game.scene().getChildCount());
		assertTrue(game.audio().levelCompleteBgMusic.isPlaying());
		// No body is left in the game scene's physics world after it is left.
		assertFalse(((PhysicsWorld) GameDriver.field(level, "mPhysicsWorld")).getBodies().hasNext());
	}

	@Test
	public void unplacedToolGetsNoBodyAndTheAppleMisses() {
		GameDriver game = new GameDriver().toMenu();
		game.openLevel(1);
		Stick stick = LevelsTest.at(game, Stick.class, 30, 508);
		game.tap(795, 45);
		game.run(15);
		assertNull(stick.getBody());
		assertEquals(3, game.sceneId());
		assertFalse(PhysicsListener.levelCompleted);
		Apple apple = (Apple) game.tagged("apple").get(0);
		// The apple comes to rest at y = 536 (600 minus 64), within 2 px.
		assertEquals(600 - 64, apple.getY(), 2);
		assertEquals(0, ((DataManager) GameDriver.field(game.activity, "dataManager")).getBananaTaken());
	}

	@Test
	public void bananasCountOnlyWhilePlaying() {
		GameDriver game = new GameDriver().toMenu();
		game.openLevel(1);
		GameScene level = (GameScene) game.scene();
		Banana banana = (Banana) game.tagged("banana").get(0);
		game.drag(150, 520, 300, 300);
		game.tap(795, 45);
		// isPlaying is cleared right after PLAY. The level still completes (scene 4), but no
		// banana is counted and the banana stays visible.
		level.isPlaying = false;
		game.run(10);
		assertEquals(4, game.sceneId());
		assertEquals(0, ((DataManager) GameDriver.field(game.activity, "dataManager")).getBananaTaken());
		assertTrue(banana.isVisible());
	}
}
