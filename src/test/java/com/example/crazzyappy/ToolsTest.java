/*
 * Moves level 1's stick with GameDriver drags and taps. It checks placing the stick from its blue
 * rect, the four handle children the stick shows, cancelling, and snapping back when dropped over
 * the apple. Level 3 checks that a fixed tempoline stays put.
 */
package com.example.crazzyappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.crazzyappy.objects.BlueRect;
import com.example.crazzyappy.objects.Stick;
import com.example.crazzyappy.objects.Tempoline;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Arranging tools before PLAY, on level 1 (a 240 px stick at 25 degrees in a blue rect of 1). */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	@Test
	public void draggingAToolOutOfItsRectPlacesItAndUsesTheRect() {
		GameDriver game = new GameDriver().toMenu();
		game.openLevel(1);
		Stick stick = LevelsTest.at(game, Stick.class, 30, 508);
		BlueRect rect = stick.getAssignedBlueRect();
		assertFalse(stick.isActive());

		// A drop at 300,300 gives x = 180, which is 300 less half of the 240 px width, and y =
		// 288.
		game.drag(150, 520, 300, 300);
		assertEquals(180, stick.getX(), 0.01);
		assertEquals(288, stick.getY(), 0.01);
		assertTrue(stick.isActive());
		// The rect's count falls from 1 to 0, and the empty rect hides.
		assertEquals("0", rect.getText());
		assertFalse(rect.isVisible());
	}

	@Test
	public void handlesTurnMoveFlipAndCancelAndOverlapsSnapBack() {
		GameDriver game = new GameDriver().toMenu();
		game.openLevel(1);
		Stick stick = LevelsTest.at(game, Stick.class, 30, 508);
		game.drag(150, 520, 300, 300);

		// Taps on the placed stick toggle its handles: shown, hidden, then shown again for the
		// steps below.
		game.tap(300, 300);
		assertTrue(handlesShown(stick));
		game.tap(300, 300);
		assertFalse(handlesShown(stick));
		game.tap(300, 300);

		// Rotator: sweep its handle 30 degrees about the stick's centre.
		float[] start = centre(stick.getChildByIndex(1));
		// The handle's centre is turned 30 degrees about 300,300 with the standard rotation
		// matrix, which takes the stick from 25 to 55 degrees.
		double a = Math.toRadians(30);
		float dx = start[0] - 300, dy = start[1] - 300;
		game.drag(start[0], start[1], 300 + (float) (dx * Math.cos(a) - dy * Math.sin(a)), 300 + (float) (dx * Math.sin(a) + dy * Math.cos(a)));
		assertEquals(55, stick.getRotation(), 0.5);

		float[] flipper = centre(stick.getChildByIndex(0));
		// Child 0 flips the stick, adding 180 degrees: 55 becomes 235.
		game.tap(flipper[0], flipper[1]);
		assertEquals(235, stick.getRotation(), 0.5);

		float[] move = centre(stick.getChildByIndex(3));
		// Child 3 moves the stick: a 40 px drag to the right adds 40 to x and leaves y alone.
		game.drag(move[0], move[1], move[0] + 40, move[1]);
		assertEquals(220, stick.getX(), 0.01);
		assertEquals(288, stick.getY(), 0.01);

		float[] cancel = centre(stick.getChildByIndex(2));
		// Child 2 cancels: the stick returns to 30,508 at 25 degrees and goes inactive, and the
		// rect shows again with a count of 1.
		game.tap(cancel[0], cancel[1]);
		assertEquals(30, stick.getX(), 0);
		assertEquals(508, stick.getY(), 0);
		assertEquals(25, stick.getRotation(), 0);
		assertFalse(handlesShown(stick));
		assertFalse(stick.isActive());
		assertEquals("1", stick.getAssignedBlueRect().getText());
		assertTrue(stick.getAssignedBlueRect().isVisible());

		// Dropped over the apple, the stick goes back to where it was picked up.
		game.drag(150, 520, 300, 300);
		// The stick returns to its last placed spot, 180,288, not to the blue rect.
		game.drag(300, 300, 240, 160);
		assertEquals(180, stick.getX(), 0.01);
		assertEquals(288, stick.getY(), 0.01);
		assertEquals(25, stick.getRotation(), 0.01);
	}

	@Test
	public void objectsThatAreNotMovableStayPut() {
		GameDriver game = new GameDriver().toMenu();
		game.openLevel(3);
		Tempoline fixed = LevelsTest.at(game, Tempoline.class, 840, 510);
		// A drag from 927,550 leaves the tempoline exactly where the level put it.
		game.drag(927, 550, 700, 300);
		assertEquals(840, fixed.getX(), 0);
		assertEquals(510, fixed.getY(), 0);
	}

	private static boolean handlesShown(Stick stick) {
		// Returns true only when every child is visible, so a stick with no children also counts
		// as shown.
		for (int i = 0; i < stick.getChildCount(); i++) {
			if (!stick.getChildByIndex(i).isVisible()) {
				return false;
			}
		}
		return true;
	}

	private static float[] centre(Entity handle) {
		// Local point 20,20 is taken as the handle's centre and converted to scene coordinates to
		// aim the touch.
		return handle.convertLocalToSceneCoordinates(20, 20);
	}
}
