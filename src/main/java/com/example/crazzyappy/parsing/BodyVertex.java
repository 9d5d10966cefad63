package com.example.crazzyappy.parsing;

/**
 * One vertex of a body polygon, in pixels about the body's position.
 */
public class BodyVertex {

	/**
	 * Both default to 0 until set, so an unset vertex sits on the body's position.
	 */
	private float x;
	private float y;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

}
