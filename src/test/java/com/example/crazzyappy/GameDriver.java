package com.example.crazzyappy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.crazzyappy.manager.AudioManager;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Runs MainActivity as a user would: touches and keys through the activity, time through the main Looper. */
public class GameDriver {
	/**
	 * setup() takes the activity through create, start, resume and visible before any test step.
	 */
	public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	public final MainActivity activity = controller.get();

	public void run(double seconds) {
		// Every message due within the span runs, engine ticks included; fractions of a
		// millisecond are dropped by the cast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Starts the game and waits past the loading screen. */
	public GameDriver toMenu() {
		// The loading scene (id 0) gives way to the menu (id 1) within this wait, as StartTest
		// checks.
		run(2.2);
		return this;
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	public int sceneId() {
		// Scenes carry their id as user data: 0 loading, 1 menu, 2 level select, 3 game, 4 level
		// complete. Null user data throws here.
		return Integer.parseInt(scene().getUserData().toString());
	}

	public AudioManager audio() {
		return field(activity, "audioManager");
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant; x and y go in as screen pixels, which the
		// engine stub takes as camera coordinates.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The pauses let engine ticks run between down and up, and after up.
		run(0.1);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.05);
	}

	/** Presses at the start, moves in steps to the end over about a second of engine time, releases there. */
	public void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		for (int i = 1; i <= 4; i++) {
			run(0.25);
			// Quarter steps: from (150, 520) to (300, 300) the moves go through (187.5, 465),
			// (225, 410), (262.5, 355) and (300, 300).
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
		}
		run(0.1);
		touch(MotionEvent.ACTION_UP, x1, y1);
		run(0.05);
	}

	/** Presses the back key; true when the activity consumed it. */
	public boolean back() {
		// Only a down event is sent, no up.
		boolean consumed = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.05);
		return consumed;
	}

	/** Opens level n from the main menu through the level select. */
	public void openLevel(int n) {
		tap(810, 430);
		tapLevel(n);
	}

	/** Places level n's tool where it solves the level, presses PLAY and lets the physics run. */
	public void solveLevel(int n) {
		// Index n - 1, since levels run from 1; each row is {tool x, tool y, target x, target y}.
		float[] s = LevelsTest.SOLUTIONS[n - 1];
		drag(s[0], s[1], s[2], s[3]);
		tap(795, 45);
		run(20);
	}

	/** Taps level n's button on the level select. */
	public void tapLevel(int n) {
		// Six buttons per row, 132 px apart from x 135 and 110 px apart from y 70, tapped 50 px
		// inside; level 8 is at (317, 230).
		tap(135 + 132 * ((n - 1) % 6) + 50, 70 + 110 * ((n - 1) / 6) + 50);
	}

	public List<Entity> children() {
		ArrayList<Entity> children = new ArrayList<Entity>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			children.add(scene().getChildByIndex(i));
		}
		return children;
	}

	/** The scene's children whose user data is the given tag. */
	public List<Entity> tagged(String tag) {
		ArrayList<Entity> found = new ArrayList<Entity>();
		for (Entity child : children()) {
			// Children without user data are skipped; the tag is compared as a string.
			if (child.getUserData() != null && tag.equals(child.getUserData().toString())) {
				found.add(child);
			}
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// Walks up the class chain so a field declared in a superclass is found; the first class
		// declaring the name wins.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				// Not expected once setAccessible(true) has run; turned into a test failure.
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
