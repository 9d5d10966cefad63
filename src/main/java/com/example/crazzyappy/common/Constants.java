/*
 * Holds values used across the app: the camera size read when the engine options are built, the
 * numeric scene ids that MainActivity switches on and reads back from scene user data, string tags
 * for game objects, one shared fixture definition and a sound flag.
 */
package com.example.crazzyappy.common;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Constants
{
	/**
	 * These are not final, so the camera size is whatever they hold when onCreateEngineOptions
	 * runs.
	 */
	public static int CAMERA_WIDTH = 1024;
	public static int CAMERA_HEIGHT = 600;
	/**
	 * Scene ids must stay distinct. MainActivity.onResume also compares them as the strings "1" to
	 * "4", so changing a value needs a matching change there.
	 */
	public static final int LOADING_SCENE = 0;
	public static final int MAIN_MENU_SCENE = 1;
	public static final int LEVEL_SELECT_SCENE = 2;
	public static final int GAME_SCENE = 3;
	public static final int LEVEL_COMPLETE_SCENE = 4;
	public static final String STICK = "stick";
	public static final String BANANA = "banana";
	public static final String APPLE = "apple";
	public static final String COCONUT = "coconut";
	public static final String BLUERECT = "bluerect";
	public static final String MOVE = "move";
	public static final String TEMPOLINE = "tempoline";
	public static final String JUMP = "jump";
	public static final String MOVABLEJUMP = "movablejump";
	public static final String ROTATOR = "rotator";
	public static final String FLIPPER = "flipper";
	public static final String MOVABLECOCONUT = "movablecoconut";
	public static final String MOVABLESTICK = "movableStick";
	public static final String CANCEL_TOOL = "cancelTool";

	public static final String MONKEY = "monkey";

	/**
	 * The arguments are density, elasticity and friction. This single static instance is shared by
	 * every body built from it.
	 */
	public final static FixtureDef STICKFIXTURES = PhysicsFactory.createFixtureDef(7.5f, 0.1f, 0.5f);
	public static boolean isSoundOn = true;

}
