/*
 * Holds one object of a level, as LevelManager.loadLevel returns it, in plain fields set one at a
 * time through setters. Width, height and the flip flag have setters but no getters, so only type,
 * position, rotation and the movable flag can be read back from it.
 */
package com.example.crazzyappy.parsing;

/**
 * One object of a level file: its type, place, size, angle and flags.
 */
public class Child {

	private String type;
	private float x;
	private float y;
	private float width;
	private float height;
	private float rotation;
	private boolean flipped;
	private boolean movable;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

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

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}

	public boolean isMovable() {
		return movable;
	}

	public void setMovable(boolean movable) {
		this.movable = movable;
	}

}
