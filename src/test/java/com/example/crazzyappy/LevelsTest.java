/*
 * Checks every level file against the scene built from it, and against a known solution.
 * everyLevelBuildsItsObjects opens each level, reads the same XML through LevelManager.loadLevel,
 * and finds each listed object by its class and position. everyLevelCanBeCompleted replays
 * SOLUTIONS through GameDriver.solveLevel with a fresh driver for each level. The at and count
 * helpers scan only the scene's direct children.
 */
package com.example.crazzyappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.crazzyappy.manager.LevelManager;
import com.example.crazzyappy.objects.Apple;
import com.example.crazzyappy.objects.Banana;
import com.example.crazzyappy.objects.BaseObject;
import com.example.crazzyappy.objects.BlueRect;
import com.example.crazzyappy.objects.Coconut;
import com.example.crazzyappy.objects.Joint;
import com.example.crazzyappy.objects.Monkey;
import com.example.crazzyappy.objects.Stick;
import com.example.crazzyappy.objects.Tempoline;
import com.example.crazzyappy.objects.Track;
import com.example.crazzyappy.parsing.Child;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The level files: every level builds all its objects, and every level can be completed. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	/**
	 * Stick widths in pixels, indexed by the digit that ends the type name: a type ending in 3
	 * gives '3' - '1' = 2, which is 240 px.
	 */
	private static final float[] STICK_WIDTHS = { 400, 320, 240, 160, 200, 120 };
	/** Per level: where its tool lies in the blue rect, and where it solves the level. */
	static final float[][] SOLUTIONS = { {150, 520, 300, 300}, {874, 520, 487, 300}, {150, 520, 541, 300}, {874, 520, 640, 300},
			{150, 520, 443, 300}, {874, 520, 578, 300}, {150, 520, 613, 300}, {874, 520, 567, 300},
			{150, 520, 461, 300}, {874, 520, 560, 300}, {150, 520, 523, 300}, {874, 520, 658, 300},
			{150, 520, 533, 300}, {874, 520, 487, 300}, {150, 520, 541, 300}, {874, 520, 640, 300},
			{150, 520, 443, 300}, {874, 520, 578, 300}, {150, 520, 613, 300}, {874, 520, 567, 300},
			{150, 520, 461, 300}, {874, 520, 560, 300}, {150, 520, 523, 300}, {874, 520, 658, 300} };

	@Test
	public void everyLevelBuildsItsObjects() {
		GameDriver game = new GameDriver().toMenu();
		game.tap(810, 430);
		for (int n = 1; n <= 24; n++) {
			game.tapLevel(n);
			assertEquals(3, game.sceneId());
			int bananas = 0;
			// The expected objects are read again from the same XML file the scene was built from.
			for (Child child : new LevelManager(game.activity).loadLevel("xml/levels/level" + n + ".xml")) {
				String type = child.getType();
				float x = child.getX(), y = child.getY();
				if (type.equals("banana")) {
					bananas++;
				} else if (type.startsWith("bluerect")) {
					BlueRect rect = at(game, BlueRect.class, x, y);
					// A blue rect's type ends in the number of tools it holds. So bluerect2
					// expects the text "2" and exactly two inactive objects assigned to that rect.
					int count = Integer.parseInt(type.substring(8));
					assertEquals(String.valueOf(count), rect.getText());
					int tied = 0;
					for (Entity e : game.children()) {
						tied += e instanceof BaseObject && ((BaseObject) e).getAssignedBlueRect() == rect && !((BaseObject) e).isActive() ? 1 : 0;
					}
					assertEquals("level " + n + " " + type, count, tied);
				} else if (type.contains("stick")) {
					Stick stick = at(game, Stick.class, x, y);
					assertEquals(STICK_WIDTHS[type.charAt(type.length() - 1) - '1'], stick.getWidth(), 0);
					// A stick with no blue rect starts active; one held in a rect starts inactive.
					assertEquals(stick.getAssignedBlueRect() == null, stick.isActive());
				} else if (type.startsWith("joint")) {
					// Joints sit off the listed point by an amount that depends on the joint type.
					// For joint2, t = 1, so the joint is 180 px further in x and 2 px less in y.
					float[] offsets = { 15, 0, 180, -2, 365, -5 };
					int t = type.charAt(5) - '1';
					assertNotNull(at(game, Joint.class, x + offsets[2 * t], y + offsets[2 * t + 1]));
				} else {
					Class<?>[] kinds = { Apple.class, Monkey.class, Track.class, Coconut.class, Tempoline.class };
					String[] names = { "apple", "monkey", "track", "coconut", "tempoline" };
					// Any other type must be one of the five names. indexOf gives -1 for an
					// unknown name, and the array lookup then throws.
					assertNotNull(type, at(game, kinds[java.util.Arrays.asList(names).indexOf(type)], x, y));
				}
			}
			// Every level has as many bananas as its file lists, exactly one apple and five monkey
			// entities, and the HUD's first child reads "Level- n".
			assertEquals(bananas, count(game, Banana.class));
			assertEquals(1, count(game, Apple.class));
			assertEquals(5, count(game, Monkey.class));
			Text title = (Text) game.activity.getEngine().getCamera().getHUD().getChildByIndex(0);
			assertEquals("Level- " + n, title.getText().toString());
			// Only levels 1, 3, 5 and 6 show two instruction entities.
			assertEquals(n == 1 || n == 3 || n == 5 || n == 6 ? 2 : 0, game.tagged("instruction").size());
			assertTrue(game.audio().gameBgMusic.isPlaying());
			// Back returns to the level select, so the next tapLevel hits a button.
			game.back();
		}
	}

	@Test
	public void levelOneAnimatesAppleAndCyclesIdleMonkey() {
		GameDriver game = new GameDriver().toMenu();
		game.openLevel(1);
		AnimatedSprite apple = at(game, Apple.class, 200, 80);
		Monkey[] monkeys = game.tagged("monkey").toArray(new Monkey[0]);
		// Times add up from opening: at 0.2 s the apple animates and monkey 0 shows, at 4.3 s
		// monkey 1, at 7.0 s monkey 2, and at 12.3 s monkey 0 again.
		game.run(0.2);
		assertTrue(apple.getCurrentTileIndex() > 0);
		assertTrue(monkeys[0].isVisible());
		game.run(4.1);
		assertFalse(monkeys[0].isVisible());
		assertTrue(monkeys[1].isVisible());
		game.run(2.7);
		assertTrue(monkeys[2].isVisible());
		game.run(5.3);
		assertTrue(monkeys[0].isVisible());
		assertFalse(monkeys[2].isVisible());
	}

	@Test
	public void everyLevelCanBeCompleted() {
		for (int n = 1; n <= 24; n++) {
			// A fresh driver per level starts each run from the main menu.
			GameDriver game = new GameDriver().toMenu();
			game.openLevel(n);
			game.solveLevel(n);
			assertEquals("level " + n, 4, game.sceneId());
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T at(GameDriver game, Class<T> kind, float x, float y) {
		for (Entity e : game.children()) {
			if (kind.isInstance(e) && Math.abs(e.getX() - x) < 0.5f && Math.abs(e.getY() - y) < 0.5f) {
				return (T) e;
			}
		}
		throw new AssertionError("no " + kind.getSimpleName() + " at " + x + "," + y);
	}

	/**
	 * Counts only the scene's direct children, so entities nested in other entities are not
	 * counted.
	 */
	private static int count(GameDriver game, Class<?> kind) {
		int n = 0;
		for (Entity e : game.children()) {
			n += kind.isInstance(e) ? 1 : 0;
		}
		return n;
	}
}
