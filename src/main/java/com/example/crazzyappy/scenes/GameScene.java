/*
 * Builds and runs one puzzle level. The constructor clears the camera HUD, builds the button HUD,
 * creates a fixed-step Box2D world with a contact listener, walls it in, and places objects read
 * from the level XML. Before play, touches on objects or their handle children drag, rotate, flip
 * or return them, and checkCollision decides whether each drop is kept or reverted. Play records
 * every BaseObject's pose and gives it physics. The first reset restores those poses and destroys
 * most bodies and all joints; a second reset reloads the scene. The static flags
 * PhysicsListener.levelCompleted and movingToInitial are shared with other classes and gate the
 * animations and collision tests.
 */
package com.example.crazzyappy.scenes;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.common.Constants;
import com.example.crazzyappy.common.Utility;
import com.example.crazzyappy.manager.AudioManager;
import com.example.crazzyappy.manager.DataManager;
import com.example.crazzyappy.manager.LevelManager;
import com.example.crazzyappy.manager.TextureManager;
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
import com.example.crazzyappy.physics.PhysicsListener;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

/**
 * Listens both as the area-touch listener, for the scene and its HUD, and as the scene-touch
 * listener. For moves and releases both callbacks may run and repeat the same gesture logic.
 */
public class GameScene extends BaseScene implements IOnAreaTouchListener,
		IOnSceneTouchListener {

	/**
	 * Created by addPhysicsWorld and passed to every object, wall and joint constructor, so it
	 * must exist before addBoundariesToScene and loadLevelData run.
	 */
	private PhysicsWorld mPhysicsWorld;

	private ArrayList<Child> objectList;

	/**
	 * User-data tags compared in onAreaTouched to tell HUD buttons and object kinds apart.
	 */
	private static final String PLAY = "play";
	private static final String RESET = "reset";
	private static final String RETRY = "retry";
	private static final String HOME = "home";
	private static final String STATIC_STICK = "static_stick";
	private static final String DYNAMIC_STICK = "dynamic_stick";
	private static final String COCONUT = "coconut";

	private Apple apple;
	private Monkey monkey1, monkey2, monkey3, monkey4, monkey5;
	/**
	 * While set, checkCollision reports every position as free, so drops are never reverted.
	 */
	public static boolean movingToInitial = false;

	private LevelManager levelManager;
	private DataManager dataManager;
	private AudioManager audioManager;

	/**
	 * Gesture modes chosen on ACTION_DOWN and cleared on ACTION_UP. At most one is set, and the
	 * move handlers read it to choose between rotating and dragging.
	 */
	private boolean rotating = false;
	private boolean moving = false;
	/**
	 * touchX/touchY hold the down point. offsetX/offsetY hold the grab point relative to the
	 * sprite. curRotation holds the sprite's rotation when a rotate gesture began, which each move
	 * adds the gesture angle to.
	 */
	private float touchX, touchY, moveX, moveY, curRotation = 0, angleInDegrees = 0, offsetX = 0,
			offsetY = 0;
	/**
	 * Measures a press on an object's body; a release under 0.5 s after touchStartTime counts as a
	 * tap and toggles that object's tool handles.
	 */
	private float touchStartTime = 0, touchEndTime = 0;
	private Sprite touchedSprite = null;
	/**
	 * Pose at touch-down, written back on release when the new spot overlaps another sprite.
	 */
	private float touchSpriteX, touchSpriteY, touchSpriteAngle = 0;
	private HUD hudControls;
	public boolean isPlaying = false;
	/**
	 * Frame durations for the first idle monkey animation: 54 frames at 75 ms each, about 4.05 s.
	 */
	private final long[] monkeyAnimationTime1 = new long[54];
	/**
	 * False until the first reset. The first RESET restores the level in place, and later ones
	 * rebuild the scene.
	 */
	boolean sceneReset = false;
	/**
	 * toolsVisible tells whether the handles of toolsSprite are showing.
	 */
	private boolean toolsVisible = false;
	private Sprite toolsSprite = null;

	public GameScene(TextureManager textureManager, MainActivity mainActivity, DataManager dataManager,
			AudioManager audioManager) {
		super(textureManager, mainActivity);
		this.dataManager = dataManager;
		this.audioManager = audioManager;

		// Clearing any HUD left by a previous scene means addButtons below finds none and builds a
		// fresh one.
		if (mainActivity.getEngine().getCamera().getHUD() != null) {
			mainActivity.getEngine().getCamera().setHUD(null);
		}

		for (int i = 0; i < 54; i++) {
			monkeyAnimationTime1[i] = 75;
		}

		// Add Objects
		hudControls = new HUD();
		// Order matters: the world must exist before the walls and level objects create bodies in
		// it. The level must be loaded before putInstructions so the hint sprites are attached
		// after the objects.
		addButtons();
		setBackground();
		addPhysicsWorld();
		addBoundariesToScene();
		loadLevelData();
		// Resets the shared completion flag so the buttons and idle animation behave as for a
		// level in progress.
		PhysicsListener.levelCompleted = false;
		setUserData(Constants.GAME_SCENE);

		if (Utility.flagSound) {
			if (!audioManager.gameBgMusic.isPlaying()) {
				audioManager.gameBgMusic.play();
			}
		}

		putInstructions();

		// Binding on down and move keeps sending moves to the area first pressed even when the
		// finger leaves it. Front-to-back traversal offers a touch to the topmost area first.
		setOnAreaTouchListener(this);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListener(this);

	}

	/**
	 * Only levels 1, 3, 5 and 6 get a hint image and an arrow, at fixed positions and angles;
	 * other levels get nothing. Both are tagged "instruction", which checkCollision skips, so
	 * objects may overlap them.
	 */
	private void putInstructions() {
		if (Utility.levelId == 1) {
			Sprite instruction1 = new Sprite(373, 371,
					textureManager.instruction2.deepCopy(),
					textureManager.vbo);
			attachChild(instruction1);

			instruction1.setRotation(-13);

			Sprite arrow = new Sprite(520, 299,
					textureManager.arrow2.deepCopy(),
					textureManager.vbo);
			attachChild(arrow);
			arrow.setRotation(65);

			instruction1.setUserData("instruction");
			arrow.setUserData("instruction");

		} else if (Utility.levelId == 3) {
			Sprite instruction1 = new Sprite(143, 186,
					textureManager.instruction3.deepCopy(),
					textureManager.vbo);
			attachChild(instruction1);

			instruction1.setRotation(17);

			Sprite arrow = new Sprite(431, 248,
					textureManager.arrow2.deepCopy(),
					textureManager.vbo);
			attachChild(arrow);
			arrow.setRotation(-95);

			instruction1.setUserData("instruction");
			arrow.setUserData("instruction");

		} else if (Utility.levelId == 5) {
			Sprite instruction1 = new Sprite(267, 128,
					textureManager.instruction4.deepCopy(),
					textureManager.vbo);
			attachChild(instruction1);

			instruction1.setRotation(0);

			Sprite arrow = new Sprite(770, 150,
					textureManager.arrow2.deepCopy(),
					textureManager.vbo);
			attachChild(arrow);
			arrow.setRotation(-22);

			instruction1.setUserData("instruction");
			arrow.setUserData("instruction");

		} else if (Utility.levelId == 6) {
			Sprite instruction1 = new Sprite(118, 366,
					textureManager.instruction1.deepCopy(),
					textureManager.vbo);
			attachChild(instruction1);

			instruction1.setRotation(18);

			Sprite arrow = new Sprite(349, 445,
					textureManager.arrow1.deepCopy(),
					textureManager.vbo);
			attachChild(arrow);

			instruction1.setUserData("instruction");
			arrow.setUserData("instruction");
		}
	}

	/**
	 * When the camera has no HUD, builds the level label and the home, play, reset and retry
	 * buttons, each tagged with its constant. Otherwise it relabels the existing HUD's Text
	 * children and shows every child. Either way hudControls routes its touches to onAreaTouched.
	 */
	private void addButtons() {
		if (mainActivity.getEngine().getCamera().getHUD() == null) {
			Text text = new Text(0, 0, textureManager.levelSelectFont,
					"Level- " + Utility.levelId, textureManager.vbo);
			text.setColor(Color.BLACK);
			// Centres the label, then shifts it 20 px left; for example, a 100 px label on a 1000
			// px camera starts at x = 430.
			text.setPosition((Constants.CAMERA_WIDTH - text.getWidth()) / 2 - 20, 20);
			text.setUserData("instruction");
			hudControls.registerTouchArea(text);
			hudControls.attachChild(text);

			Sprite homeSprite = new Sprite(40, 10,
					textureManager.homeBtn.deepCopy(), textureManager.vbo);
			homeSprite.setUserData(HOME);
			hudControls.registerTouchArea(homeSprite);
			hudControls.attachChild(homeSprite);

			Sprite playSprite = new Sprite(760, 10,
					textureManager.playbtn.deepCopy(), textureManager.vbo);
			playSprite.setUserData(PLAY);
			hudControls.registerTouchArea(playSprite);
			hudControls.attachChild(playSprite);

			Sprite resetSprite = new Sprite(838, 10,
					textureManager.resetbtn.deepCopy(), textureManager.vbo);
			resetSprite.setUserData(RESET);
			hudControls.registerTouchArea(resetSprite);
			hudControls.attachChild(resetSprite);

			Sprite retrySprite = new Sprite(920, 10,
					textureManager.retrybtn.deepCopy(), textureManager.vbo);
			retrySprite.setUserData(RETRY);
			hudControls.registerTouchArea(retrySprite);
			hudControls.attachChild(retrySprite);

			mainActivity.getEngine().getCamera().setHUD(hudControls);
		} else {
			for (int i = 0; i < mainActivity.getEngine().getCamera().getHUD()
					.getChildCount(); i++) {
				if (mainActivity.getEngine().getCamera().getHUD()
						.getChildByIndex(i) instanceof Text) {
					((Text) mainActivity.getEngine().getCamera().getHUD()
							.getChildByIndex(i)).setText("Level- "
							+ Utility.levelId);
				}

				mainActivity.getEngine().getCamera().getHUD()
						.getChildByIndex(i).setVisible(true);
			}
		}
		hudControls.setOnAreaTouchListener(this);
	}

	/**
	 * Fences the play area with four 1 px static boxes that sit just outside the camera: top at y
	 * = -2, left at x = -2, right at x = CAMERA_WIDTH, bottom at y = CAMERA_HEIGHT. The fixture
	 * has density 7.5 with elasticity and friction both 0.01, so objects barely bounce off the
	 * walls.
	 */
	private void addBoundariesToScene() {
		FixtureDef WALLFIXTURES = PhysicsFactory.createFixtureDef(7.5f, 0.01f,
				0.01f);
		Rectangle rect1 = new Rectangle(0, -2, Constants.CAMERA_WIDTH, 1, textureManager.vbo);
		rect1.setColor(1, 0, 0);
		attachChild(rect1);
		Body rect1Body = PhysicsFactory.createBoxBody(mPhysicsWorld, rect1,
				BodyDef.BodyType.StaticBody, WALLFIXTURES);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rect1,
				rect1Body, true, true));

		Rectangle rect2 = new Rectangle(-2, 0, 1, Constants.CAMERA_HEIGHT, textureManager.vbo);
		rect2.setColor(1, 0, 0);
		attachChild(rect2);
		Body rect2Body = PhysicsFactory.createBoxBody(mPhysicsWorld, rect2,
				BodyDef.BodyType.StaticBody, WALLFIXTURES);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rect2,
				rect2Body, true, true));

		Rectangle rect3 = new Rectangle(Constants.CAMERA_WIDTH, 0, 1, Constants.CAMERA_HEIGHT, textureManager.vbo);
		rect3.setColor(1, 0, 0);
		attachChild(rect3);
		Body rect3Body = PhysicsFactory.createBoxBody(mPhysicsWorld, rect3,
				BodyDef.BodyType.StaticBody, WALLFIXTURES);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rect3,
				rect3Body, true, true));

		Rectangle rect4 = new Rectangle(0, Constants.CAMERA_HEIGHT, Constants.CAMERA_WIDTH, 1, textureManager.vbo);
		rect4.setColor(1, 0, 0);
		attachChild(rect4);
		Body rect4Body = PhysicsFactory.createBoxBody(mPhysicsWorld, rect4,
				BodyDef.BodyType.StaticBody, WALLFIXTURES);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rect4,
				rect4Body, true, true));

	}

	private void setBackground() {
		setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.gameBg.deepCopy(),
				textureManager.vbo)));
	}

	private void addPhysicsWorld() {
		// Steps 60 times per second with gravity along +y, which is downward in the scene. The
		// last argument turns body sleeping off.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, SensorManager.GRAVITY_EARTH),
				false);
		PhysicsListener physicsListener = new PhysicsListener(mainActivity,
				this, dataManager, mPhysicsWorld);
		// The contact listener receives the scene and data manager. Registering the world as an
		// update handler makes the scene step it every frame.
		mPhysicsWorld.setContactListener(physicsListener);
		registerUpdateHandler(mPhysicsWorld);

	}

	/**
	 * Runs through runOnUpdateThread, so bodies are created during an engine update rather than on
	 * the touch thread. Setting isPlaying locks out all editing branches in both touch handlers.
	 */
	private void addPhysicsOnPlay() {
		disableTools();
		isPlaying = true;
		// After sorting, the last child has the highest z-index, so +1 draws the apple above
		// everything.
		apple.setZIndex(getLastChild().getZIndex() + 1);
		sortChildren();

		for (int i = 0; i < getChildCount(); i++) {

			if (getChildByIndex(i) instanceof BaseObject) {

				// The pose recorded here is what removeAllBodies restores on reset, so objects
				// return to where the player placed them, not to their level-file positions.
				Vector2 position = new Vector2(getChildByIndex(i).getX(), getChildByIndex(i).getY());
				((BaseObject) getChildByIndex(i)).setPlayPosition(position);
				((BaseObject) getChildByIndex(i)).setPlayAngle(getChildByIndex(i).getRotation());
				((BaseObject) getChildByIndex(i)).addPhysicsData();
			}

		}
		// The apple's body is switched to dynamic only after every other body exists, so it starts
		// falling into a finished layout.
		apple.getAppleBody().setType(BodyDef.BodyType.DynamicBody);

	}

	/**
	 * Repeats the move and release handling of onAreaTouched for events delivered to the scene. It
	 * returns false so the event is never consumed here.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(!isPlaying && pSceneTouchEvent.isActionMove()){
			moveX = pSceneTouchEvent.getX();
			moveY = pSceneTouchEvent.getY();
		
		if (rotating && touchedSprite != null && touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).isMovable()) {
			// Each atan2 measures the direction from the touch point to the sprite centre, and the
			// difference is the angle swept since touch-down. For a centre at (100,100), a
			// touch-down at (150,100) gives π and a move to (100,150) gives -π/2. The difference
			// is -3π/2, or -270°, which looks the same as +90°.
			double angle1 = Math.atan2((touchedSprite.getY() + touchedSprite.getHeight() / 2) - touchY , (touchedSprite.getX() + touchedSprite.getWidth() / 2) - touchX);
			double angle2 = Math.atan2((touchedSprite.getY() + touchedSprite.getHeight() / 2) - moveY , (touchedSprite.getX() + touchedSprite.getWidth() / 2) - moveX);
			angleInDegrees = (float) (angle2 - angle1);
			angleInDegrees = MathUtils.radToDeg(angleInDegrees);
			// The swept angle is added to the rotation at gesture start, not to the current
			// rotation, so errors don't accumulate across move events.
			touchedSprite.setRotation(angleInDegrees + curRotation);
			// Red tint marks a spot that overlaps something, where a release will snap the object
			// back.
			if (!checkCollision() && touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).isMovable()) {
				touchedSprite.setColor(1, 0, 0);
			} else {
				touchedSprite.setColor(1, 1, 1);
			}

		} else if (moving && touchedSprite != null && touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).isMovable()) {
			touchedSprite.setPosition(moveX - offsetX, moveY - offsetY);
		}
		} else if(!isPlaying && pSceneTouchEvent.isActionUp()) {
			if(touchedSprite != null ){
				touchedSprite.setColor(1, 1, 1);
			}
			
			rotating = false;
			moving = false;
			
			// checkCollision returns false on overlap, and then the pose from touch-down is
			// restored.
			if (!checkCollision()) {
				touchedSprite.setPosition(touchSpriteX, touchSpriteY);
				touchedSprite.setRotation(touchSpriteAngle);
			} 
			if (touchedSprite != null && touchedSprite instanceof BaseObject) {
				// Keeps the object's blue rect drawn just above it after a drop.
				if (((BaseObject) touchedSprite).getAssignedBlueRect() != null) {
					((BaseObject) touchedSprite).getAssignedBlueRect().setZIndex(touchedSprite.getZIndex() + 1);
					sortChildren();
				}
				// An inactive object that now sits off its initial spot counts as placed: its blue
				// rect counter is decremented and it becomes active. The cancelTool branch
				// reverses this by incrementing the counter.
				if (!((BaseObject) touchedSprite).isActive() && !((BaseObject) touchedSprite).onInitialPosition()) {
					((BaseObject) touchedSprite).getAssignedBlueRect().decrementTextWritten();
					((BaseObject) touchedSprite).setActive(true);
				}
			}
			
		}
		return false;
	}

	/**
	 * On ACTION_DOWN it selects the touched sprite, raises it, records the touch and pose, and
	 * dispatches on the sprite's user data. The HUD buttons and the "rotator", "move" and
	 * "flipper" handles are child sprites, and the handle branches switch touchedSprite to the
	 * owning object. Move and up events drag or rotate, tint, revert on collision, detect taps and
	 * handle cancelTool.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.isActionDown()) {
			if (pTouchArea instanceof Sprite) {
				touchedSprite = (Sprite) pTouchArea;
				// Raises the touched sprite above the topmost child. Its blue rect is kept one level
				// above it.
				for (int i = getChildCount()-1; i >= 0; i--) {
					if (getChildByIndex(i) != null && touchedSprite != null) {
						touchedSprite.setZIndex(getChildByIndex(i).getZIndex() + 1);					
						sortChildren();
						if (touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).getAssignedBlueRect() != null) {
							((BaseObject) touchedSprite).getAssignedBlueRect().setZIndex(touchedSprite.getZIndex() + 1);
							sortChildren();
						}
						break;
					}
				}

				// Recorded before dispatch; the handle branches overwrite the pose with the parent
				// object's pose.
				touchX = pSceneTouchEvent.getX();
				touchY = pSceneTouchEvent.getY();
				touchSpriteX = touchedSprite.getX();
				touchSpriteY = touchedSprite.getY();
				touchSpriteAngle = touchedSprite.getRotation();

				String userData = touchedSprite.getUserData().toString();

				if (userData.equals(PLAY)) {
					// After the level is completed, PLAY, RESET and RETRY do nothing.
					if (!PhysicsListener.levelCompleted) {
						// Keeps a second PLAY press from adding physics twice.
						if(!isPlaying){
							mainActivity.runOnUpdateThread(new Runnable() {
							
										public void run() {
											addPhysicsOnPlay();
										}
									});
							}
					}
				} else if (userData.equals(RESET)) {
					if (!PhysicsListener.levelCompleted) {
						// The first RESET restores the play pose in place. Once sceneReset is set,
						// later presses reload the whole scene.
						if(!sceneReset){
						mainActivity.runOnUpdateThread(new Runnable() {
							public void run() {
								// Order inside the update-thread task: stop play mode, return the
								// apple, hide handles, restore bananas and the idle monkey, then
								// put objects back at their play poses and destroy their bodies
								// and joints.
								isPlaying = false;
								apple.moveToInitialPosition();

								disableTools();
								resetBanana();
								resetMonkey();
								removeAllBodies();

								sceneReset = true;
							}
						});
						}else{
						// Music is paused before the scene is replaced, because the new scene's
						// constructor starts it only when it isn't already playing.
						pauseMusic();
						mainActivity.setScene(Constants.GAME_SCENE);
						}
						
					}

				} else if (touchedSprite.getUserData().toString().equals(HOME)) {
					pauseMusic();
					mainActivity.setScene(Constants.MAIN_MENU_SCENE);
					// HOME consumes the event. The other branches fall through to the apple
					// z-ordering below and return false.
					return true;

				} else if (userData.equals(RETRY)) {
					// Retry rebuilds the scene the same way as a second reset, whatever sceneReset
					// is.
					if (!PhysicsListener.levelCompleted) {
						pauseMusic();
						mainActivity.setScene(Constants.GAME_SCENE);
					}
				} else if (!isPlaying && userData.equals("rotator") && touchedSprite.isVisible()) {
					touchedSprite = (Sprite) touchedSprite.getParent();
					touchSpriteX = touchedSprite.getX();
					touchSpriteY = touchedSprite.getY();
					touchSpriteAngle = touchedSprite.getRotation();
					curRotation = touchedSprite.getRotation();
					rotating = true;
				} else if (!isPlaying && userData.equals("move")) {
					touchedSprite = (Sprite) touchedSprite.getParent();
					touchSpriteX = touchedSprite.getX();
					touchSpriteY = touchedSprite.getY();
					touchSpriteAngle = touchedSprite.getRotation();
					// The offset is the touch point minus the sprite origin. With the sprite at
					// (200,300) and a touch at (230,310), the offset is (30,10); a later move to
					// (400,400) puts the sprite at (370,390).
					offsetX = (touchedSprite.getX() - touchX) * -1;
					offsetY = (touchedSprite.getY() - touchY) * -1;
					// Fixed objects can be selected through the handle, but only movable ones
					// follow the finger.
					if(touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).isMovable()){
						touchedSprite.setPosition(pSceneTouchEvent.getX() - offsetX, pSceneTouchEvent.getY() - offsetY);
						moving = true;
					}
				} else if (!isPlaying && userData.equals("flipper")) {
					touchedSprite = (Sprite) touchedSprite.getParent();
					touchSpriteX = touchedSprite.getX();
					touchSpriteY = touchedSprite.getY();
					touchSpriteAngle = touchedSprite.getRotation();
					if (touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).isMovable()) {
						// The flip is applied at once; the collision check on release can still
						// undo it.
						touchedSprite.setRotation(touchedSprite.getRotation() + 180);
					}

				} else if (!isPlaying && (userData.equals(STATIC_STICK) || userData.equals(DYNAMIC_STICK)
						|| userData.equals("tempoline") || userData
						.equals(COCONUT))) {

					// A press on the object's body starts a drag and stamps touchStartTime for tap
					// detection. The isMovable test happens only later, in the move branch.
					offsetX = (touchedSprite.getX() - touchX) * -1;
					offsetY = (touchedSprite.getY() - touchY) * -1;
					touchedSprite.setPosition(pSceneTouchEvent.getX() - offsetX,
							pSceneTouchEvent.getY() - offsetY);
					moving = true;
					touchStartTime = mainActivity.getEngine()
							.getSecondsElapsedTotal();

				}

				// Keeps the apple drawn above active objects after the touched sprite was raised.
				if (touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).isActive()) {
					apple.setZIndex(getLastChild().getZIndex() + 1);
					sortChildren();
				}
			}
		} else {

			// Each move raises the touched sprite above the current top child again. Its blue rect
			// z-index is set, but the children are not re-sorted here.
			if (!isPlaying && pSceneTouchEvent.isActionMove()) {
				for (int i =getChildCount()-1 ; i >= 0; i--) {
					if (getChildByIndex(i) != null && touchedSprite != null) {
						touchedSprite.setZIndex(getChildByIndex(i).getZIndex() + 1);
						sortChildren();
						if (touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).getAssignedBlueRect() != null) {
							((BaseObject) touchedSprite).getAssignedBlueRect().setZIndex(touchedSprite.getZIndex() + 1);
						}
						
						break;
					}
				}
				moveX = pSceneTouchEvent.getX();
				moveY = pSceneTouchEvent.getY();
				
				if (rotating && touchedSprite != null && touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).isMovable()) {
					double angle1 = Math.atan2((touchedSprite.getY() + touchedSprite.getHeight() / 2) - touchY , (touchedSprite.getX() + touchedSprite.getWidth() / 2) - touchX);
					double angle2 = Math.atan2((touchedSprite.getY() + touchedSprite.getHeight() / 2) - moveY , (touchedSprite.getX() + touchedSprite.getWidth() / 2) - moveX);
					angleInDegrees = (float) (angle2 - angle1);
					angleInDegrees = MathUtils.radToDeg(angleInDegrees);
					touchedSprite.setRotation(angleInDegrees + curRotation);
					
				} else if (moving && touchedSprite != null && touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).isMovable()) {
					touchedSprite.setPosition(moveX - offsetX, moveY - offsetY);
				}

				// The tint is applied after both rotate and drag: red while a movable object
				// overlaps something, white otherwise.
				if (touchedSprite != null) {
					if (!checkCollision() && touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).isMovable()) {
						touchedSprite.setColor(1, 0, 0);
					} else {
						touchedSprite.setColor(1, 1, 1);
					}
				}
			} else if (!isPlaying && pSceneTouchEvent.isActionUp()) {
				if(touchedSprite != null ){
					if (touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).isActive()) {
						apple.setZIndex(getLastChild().getZIndex() + 1);
						sortChildren();
					}
					touchedSprite.setColor(1, 1, 1);
					if (!checkCollision()) {
						
						touchedSprite.setPosition(touchSpriteX, touchSpriteY);
						touchedSprite.setRotation(touchSpriteAngle);
					} 

					rotating = false;
					moving = false;
					touchEndTime = mainActivity.getEngine()
							.getSecondsElapsedTotal();
					// Only presses on an object's body set touchStartTime. For example, a press at
					// 12.3 s released at 12.6 s gives 0.3 s, which toggles the tools. Afterwards
					// the times become 0 and 10 so a stale start time cannot trigger a second
					// toggle.
					if (touchEndTime - touchStartTime < 0.5) {
						touchStartTime = 0;
						touchEndTime = 10;
						changeToolsVisibility();
					}
					if (touchedSprite != null && touchedSprite instanceof BaseObject && !((BaseObject) touchedSprite).isActive() && !((BaseObject) touchedSprite).onInitialPosition()) {
						((BaseObject) touchedSprite).getAssignedBlueRect().decrementTextWritten();
						((BaseObject) touchedSprite).setActive(true);
						
					}
					// cancelTool is a handle child. Its owner has its tools toggled off, returns
					// to its initial position and gives its slot back to the blue rect counter.
					// touchedSprite is then cleared so later events cannot act on it.
					if (touchedSprite.getUserData().toString()
							.equals("cancelTool")) {
						touchedSprite = (Sprite) touchedSprite.getParent();
						touchSpriteX = touchedSprite.getX();
						touchSpriteY = touchedSprite.getY();
						touchSpriteAngle = touchedSprite.getRotation();
						changeToolsVisibility();
						if (touchedSprite instanceof BaseObject) {
							((BaseObject) touchedSprite).moveToInitialPosition();
							if (((BaseObject) touchedSprite).getAssignedBlueRect() != null) {
							((BaseObject) touchedSprite).getAssignedBlueRect().incrementTextWritten();
							}
							touchedSprite = null;
						}
						return false;
					}
				}

			}
		}
		
		return false;
	}

	/**
	 * Hides every child of each BaseObject whose first child is visible, and clears toolsVisible.
	 * Play and reset call it so handles never show during the simulation.
	 */
	private void disableTools() {
		toolsVisible = false;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildByIndex(i) != null
					&& getChildByIndex(i) instanceof BaseObject) {
				if (getChildByIndex(i).getChildCount() > 0) {
					if (getChildByIndex(i).getChildByIndex(0).isVisible()) {
						for (int j = 0; j < getChildByIndex(i).getChildCount(); j++) {
							getChildByIndex(i).getChildByIndex(j).setVisible(false);

						}
					}

				}

			}

		}
	}

	/**
	 * toolsSprite remembers the sprite whose tools were last shown. Tapping a different one hides
	 * the old handles first, so at most one set is visible. Inactive movable objects are skipped
	 * entirely.
	 */
	private void changeToolsVisibility() {
		if (!(touchedSprite instanceof BaseObject) || ((BaseObject) touchedSprite).isActive() || !((BaseObject) touchedSprite).isMovable()) {
			if (toolsSprite == null) {
				toolsSprite = touchedSprite;
			} else if (toolsSprite != touchedSprite) {
				for (int i = 0; i < toolsSprite.getChildCount(); i++) {
					toolsSprite.getChildByIndex(i).setVisible(false);
					toolsVisible = false;
				}
			} else if (toolsSprite == touchedSprite) {
				toolsSprite = touchedSprite;
			}

			// Toggles the handles. Tapping A shows them, tapping A again hides them, and tapping B
			// while A's are shown hides A's and shows B's.
			if (touchedSprite != null && touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).isMovable()) {
				toolsSprite = touchedSprite;
				if (!toolsVisible) {
					toolsVisible = true;
					touchedSprite.setZIndex(getLastChild().getZIndex() + 1);
					for (int i = 0; i < touchedSprite.getChildCount(); i++) {
						touchedSprite.getChildByIndex(i).setVisible(true);
					}
				} else {
					toolsVisible = false;
					for (int i = 0; i < touchedSprite.getChildCount(); i++) {
						touchedSprite.getChildByIndex(i).setVisible(false);
					}
				}
			}
		}
	}

	/**
	 * Places a base sprite tagged "jointSprite", using the first dynamic-stick texture, and a
	 * Joint whose position depends on type. Type 1 puts the joint 15 px right of x. Type 2 centres
	 * it horizontally 2 px higher and rotates both by angle. Type 3 puts it 35 px left of the
	 * sprite's right end and 5 px higher. Other types create no Joint.
	 */
	private void createRotator(float x, float y, float angle, int type, boolean isMovable) {
		Sprite jointSprite = new Sprite(x, y,
				textureManager.dynamicSticks.get(0), textureManager.vbo);
		jointSprite.setUserData("jointSprite");
		attachChild(jointSprite);
		Joint joint = null;
		if (type == 1) {

			joint = new Joint(15 + x, y, textureManager.jointRegion,
					textureManager.vbo, mPhysicsWorld, this, textureManager, 0, mainActivity, jointSprite, isMovable);

		} else if (type == 2) {
			joint = new Joint(jointSprite.getWidth() / 2
					- textureManager.jointRegion.getWidth() / 2 + x, y - 2,
					textureManager.jointRegion, textureManager.vbo,
					mPhysicsWorld, this, textureManager, angle, mainActivity, jointSprite, isMovable);
			jointSprite.setRotation(angle);

		} else if (type == 3) {
			joint = new Joint(jointSprite.getWidth() - 35 + x, y - 5,
					textureManager.jointRegion, textureManager.vbo,
					mPhysicsWorld, this, textureManager, 0, mainActivity, jointSprite, isMovable);
		}
		attachChild(joint);
	}

	/**
	 * Loads "xml/levels/level" + levelId + ".xml"; level 4, for example, reads
	 * xml/levels/level4.xml. Types matching no branch are skipped. Sticks, coconuts and tempolines
	 * look for already attached blue rects, so those must come earlier in the file. The apple must
	 * come before bananas, which receive the apple field.
	 */
	private void loadLevelData() {

		dataManager.setBananaTaken(0);
		levelManager = new LevelManager(mainActivity);
		
		objectList = levelManager.loadLevel("xml/levels" + "/level" + Utility.levelId + ".xml");
		
		for (int i = 0; i < objectList.size(); i++) {
			String type = objectList.get(i).getType();
			float x = objectList.get(i).getX();
			float y = objectList.get(i).getY();
			float rotation = objectList.get(i).getRotation();
			boolean isMovable = objectList.get(i).isMovable();
			// apple, banana, monkey, track, coconut and tempoline match whole names ignoring case;
			// the remaining kinds use case-sensitive contains with a digit after the prefix.
			if (type.equalsIgnoreCase("apple")) {
				addApple(x,	y, textureManager.apple.deepCopy(), rotation);
			} else if (type.equalsIgnoreCase("banana")) {
				addBanana(x, y,	textureManager.banana.deepCopy(),rotation);
			} else if (type.equalsIgnoreCase("monkey")) {
				addMonkey(x, y);
			} else if (type.equalsIgnoreCase("track")) {
				addTrack( x, y,textureManager.track.deepCopy());
			} else if (type.equalsIgnoreCase("coconut")) {
				addCoconut(x, y, textureManager.coconut.deepCopy(), rotation, isMovable);
			} else if (type.equalsIgnoreCase("tempoline")) {
				addTempoline(x, y, textureManager.jump.deepCopy(), rotation, isMovable);
			} else if (type.contains("joint")) {
				// Reads the single character after the prefix: index 5 for "joint", 8 for
				// "bluerect", 11 for "staticstick" and 12 for "dynamicstick". Only digits 0-9 fit,
				// and a non-digit throws NumberFormatException.
				int jointType = Integer.parseInt("" + type.charAt(5));
				createRotator(x, y, rotation, jointType, isMovable);
			} else if (type.contains("bluerect")) {
				int textToWrite = Integer.parseInt("" + type.charAt(8));
				addBlueRect(x, y, rotation, textToWrite);
			} else if (type.contains("staticstick")) {

				int stickNum = Integer.parseInt("" + type.charAt(11));
				// Stick digits are 1-based, so "staticstick3" selects staticSticks.get(2).
				addStaticSticks(x, y,
						textureManager.staticSticks.get(stickNum - 1),
						rotation, isMovable);
			} else if (type.contains("dynamicstick")) {
				int stickNum = Integer.parseInt("" + type.charAt(12));
				addDynamicSticks(x, y,
						textureManager.dynamicSticks.get(stickNum - 1),
						rotation, isMovable);
			}

		}
	}

	/**
	 * Stores the apple in the field read by bananas, play, reset and the level-complete animation.
	 * Its texture is always a fresh copy of textureManager.apple.
	 */
	private void addApple(float x, float y, ITextureRegion textureRegion, float rotation) {
		apple = new Apple(x, y,
				textureManager.apple.deepCopy(), textureManager.vbo, mPhysicsWorld);
		attachChild(apple);
	}

	/**
	 * Each banana gets the current apple and the data manager, which resetBanana later resets to
	 * zero taken.
	 */
	private void addBanana(float x, float y, ITextureRegion textureRegion, float rotation) {

		Banana banana = new Banana(x, y,
				textureManager.banana, textureManager.vbo,
				mainActivity, this, textureManager, apple, dataManager, mPhysicsWorld);
		banana.setRotation(rotation);
		attachChild(banana);
	}

	/**
	 * Stacks five hidden monkeys at the same point, each owning one animation. Only monkey1 gets
	 * physics data. animateMonkey cycles monkeys 1 to 3, and monkeys 4 and 5 serve
	 * levelCompleteAnimation. It can start before monkeys 4 and 5 exist because it uses only 1 to
	 * 3.
	 */
	private void addMonkey(float x, float y) {
		monkey1 = new Monkey(x, y,
				textureManager.monkey_1, textureManager.vbo, mPhysicsWorld);
		attachChild(monkey1);
		monkey1.setVisible(false);
		monkey1.addPhysicsData();
		
		monkey2 = new Monkey(x, y,
				textureManager.monkey_2, textureManager.vbo, mPhysicsWorld);
		attachChild(monkey2);
		monkey2.setVisible(false);

		monkey3 = new Monkey(x, y,
				textureManager.monkey_3, textureManager.vbo, mPhysicsWorld);
		attachChild(monkey3);
		monkey3.setVisible(false);

		animateMonkey();

		monkey4 = new Monkey(x, y,
				textureManager.monkey_4, textureManager.vbo, mPhysicsWorld);
		attachChild(monkey4);
		monkey4.setVisible(false);

		monkey5 = new Monkey(x, y,
				textureManager.monkey_5, textureManager.vbo, mPhysicsWorld);
		attachChild(monkey5);
		monkey5.setVisible(false);
	}

	/**
	 * Chains three one-shot animations: monkey1 runs 54 frames (4.05 s), then monkey2 35 frames
	 * (2.625 s), then monkey3 70 frames (5.25 s). The chain then restarts, so a full cycle lasts
	 * 11.925 s. Each monkey is visible only during its part. Once levelCompleted is set, the chain
	 * hides all three and stops at the next hand-off.
	 */
	private void animateMonkey() {

		monkey1.animate(monkeyAnimationTime1, 0, 53, false,
				new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
						if (!PhysicsListener.levelCompleted) {
							monkey1.setVisible(true);
						}
						monkey3.setVisible(false);
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite, int pLoopCount,
							int pRemainingLoopCount) {

					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {

					}

					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {

						monkey1.setVisible(false);
						monkey2.setVisible(true);
						monkey3.setVisible(false);
						long[] monkeyAnimationTime2 = new long[35];
						for (int i = 0; i < 35; i++) {
							monkeyAnimationTime2[i] = 75;
						}
						monkey2.animate(monkeyAnimationTime2, 0, 34, false,
								new AnimatedSprite.IAnimationListener() {
									public void onAnimationStarted(
											AnimatedSprite pAnimatedSprite,
											int pInitialLoopCount) {
										monkey1.setVisible(false);
										if (!PhysicsListener.levelCompleted) {
											monkey2.setVisible(true);
										} else {
											monkey2.setVisible(false);
										}
									}

									@Override
									public void onAnimationLoopFinished(
											AnimatedSprite pAnimatedSprite,
											int pLoopCount,
											int pRemainingLoopCount) {

									}

									@Override
									public void onAnimationFrameChanged(
											AnimatedSprite pAnimatedSprite,
											int pOldFrameIndex,
											int pNewFrameIndex) {
									}

									@Override
									public void onAnimationFinished(
											AnimatedSprite pAnimatedSprite) {
										monkey2.setVisible(false);
										if (!PhysicsListener.levelCompleted) {
											monkey3.setVisible(true);
											long[] monkeyAnimationTime3 = new long[70];
											for (int i = 0; i < 70; i++) {
												monkeyAnimationTime3[i] = 75;
											}
											monkey3.animate(
													monkeyAnimationTime3, 0,
													69, false,
													new AnimatedSprite.IAnimationListener() {
														public void onAnimationStarted(
																AnimatedSprite pAnimatedSprite,
																int pInitialLoopCount) {
														}

														@Override
														public void onAnimationLoopFinished(
																AnimatedSprite pAnimatedSprite,
																int pLoopCount,
																int pRemainingLoopCount) {

														}

														@Override
														public void onAnimationFrameChanged(
																AnimatedSprite pAnimatedSprite,
																int pOldFrameIndex,
																int pNewFrameIndex) {
														}

														@Override
														public void onAnimationFinished(
																AnimatedSprite pAnimatedSprite) {
															// Stops monkey3 on frame 1 before the cycle either
															// restarts or ends.
															monkey3.stopAnimation(1);
															if (!PhysicsListener.levelCompleted) {
																animateMonkey();
															} else {
																monkey1.setVisible(false);
																monkey2.setVisible(false);
																monkey3.setVisible(false);
															}
														}
													});
										} else {
											monkey1.setVisible(false);
											monkey2.setVisible(false);
											monkey3.setVisible(false);
										}
									}
								});

					}
				});

	}

	/**
	 * Hides the apple and idle monkeys. It plays monkey4's 64 frames (4.8 s) with the eat sound,
	 * then monkey5's 32 frames (2.4 s) with the final sound, then opens the level-complete scene.
	 * Visibility depends on levelCompleted, which resetMonkey clears.
	 */
	public void levelCompleteAnimation() {
		apple.setVisible(false);
		monkey1.setVisible(false);
		monkey2.setVisible(false);
		monkey3.setVisible(false);
		monkey4.setVisible(false);
		monkey5.setVisible(false);

		long[] monkeyAnimationTime4 = new long[64];
		for (int i = 0; i < 64; i++) {
			monkeyAnimationTime4[i] = 75;
		}

		monkey4.animate(monkeyAnimationTime4, 0, 63, false,
				new AnimatedSprite.IAnimationListener() {
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
						if (PhysicsListener.levelCompleted) {
							monkey4.setVisible(true);
						}
						if (Utility.flagSound) {
							audioManager.eat.play();
						}
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite, int pLoopCount,
							int pRemainingLoopCount) {

					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {

					}

					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {

						long[] monkeyAnimationTime5 = new long[32];
						for (int i = 0; i < 32; i++) {
							monkeyAnimationTime5[i] = 75;
						}
						monkey5.animate(monkeyAnimationTime5, 0, 31, false,
								new AnimatedSprite.IAnimationListener() {
									public void onAnimationStarted(
											AnimatedSprite pAnimatedSprite,
											int pInitialLoopCount) {
										monkey4.setVisible(false);
										if (PhysicsListener.levelCompleted) {
											monkey5.setVisible(true);
										}
										if (Utility.flagSound) {
											audioManager.eatFinal.play();
										}
									}

									@Override
									public void onAnimationLoopFinished(
											AnimatedSprite pAnimatedSprite,
											int pLoopCount,
											int pRemainingLoopCount) {

									}

									@Override
									public void onAnimationFrameChanged(
											AnimatedSprite pAnimatedSprite,
											int pOldFrameIndex,
											int pNewFrameIndex) {

									}

									@Override
									public void onAnimationFinished(
											AnimatedSprite pAnimatedSprite) {

										mainActivity.setScene(Constants.LEVEL_COMPLETE_SCENE);

									}
								});
					}
				});
	}

	private void addTrack(float x, float y, ITextureRegion textureRegion) {
		Track track = new Track(x,
				y, textureRegion, textureManager.vbo, mPhysicsWorld);
		attachChild(track);
		// Puts the track 5 below the current first child, then sorts it to the back. If the first
		// child's z-index is 0, the track gets -5.
		track.setZIndex(getFirstChild().getZIndex()-5);
		sortChildren();
	}

	/**
	 * Only movable sticks become touch areas. Every already attached child tagged "bluerect" that
	 * overlaps the stick is tested, and the last one in child order becomes its blue rect, with
	 * the stick drawn 10 below it. A stick with no blue rect starts active. One inside a blue rect
	 * stays inactive until it is dragged off its initial spot.
	 */
	private void addStaticSticks(float x, float y, ITextureRegion textureRegion,
			float rotation, boolean isMovable) {
		Stick staticStick = new Stick(
				x, y,
				textureRegion, textureManager.vbo, textureManager, this,
				mPhysicsWorld, rotation, mainActivity,isMovable);
		staticStick.setRotation(rotation);
		if (isMovable) {
			registerTouchArea(staticStick);
		}
		staticStick.setUserData(STATIC_STICK);
		attachChild(staticStick);
		for (int i = 0; i < this.getChildCount(); i++) {
			if (getChildByIndex(i) instanceof IShape) {
				if (staticStick.collidesWith((IShape) getChildByIndex(i))) {
					if (getChildByIndex(i).getUserData() != null && getChildByIndex(i).getUserData().toString().equals("bluerect")) {
						staticStick.setBlueRect((BlueRect) getChildByIndex(i));
						staticStick.setZIndex(getChildByIndex(i).getZIndex()-10);
						sortChildren();
					}
				}
			}

		}
		
		if(staticStick.getAssignedBlueRect() == null){
			staticStick.setActive(true);
		}

	}

	/**
	 * Same placement and blue-rect pairing as addStaticSticks, differing only in the DYNAMIC_STICK
	 * tag.
	 */
	private void addDynamicSticks(float x, float y, ITextureRegion textureRegion,
			float rotation, boolean isMovable) {
		Stick stick = new Stick(x,
				y, textureRegion, textureManager.vbo, textureManager, this,
				mPhysicsWorld, rotation, mainActivity, isMovable);
		stick.setRotation(rotation);
		if (isMovable) {
			registerTouchArea(stick);
		}
		stick.setUserData(DYNAMIC_STICK);
		attachChild(stick);
		for (int i = 0; i < this.getChildCount(); i++) {
			if (getChildByIndex(i) instanceof IShape) {
				if (stick.collidesWith((IShape) getChildByIndex(i))) {
					if (getChildByIndex(i).getUserData() != null && getChildByIndex(i).getUserData().toString().equals("bluerect")) {
					stick.setBlueRect((BlueRect) getChildByIndex(i));
					stick.setZIndex(getChildByIndex(i).getZIndex()-10);
					sortChildren();
				
					}
				}
			}

		}
		if(stick.getAssignedBlueRect() == null){
			stick.setActive(true);
		}
	}

	/**
	 * Pairs the coconut with an overlapping blue rect as the stick methods do. It starts active
	 * only when there is none.
	 */
	private void addCoconut(float x, float y, ITextureRegion textureRegion, float angle, boolean isMovable) {
		Coconut coconut = new Coconut(x, y, textureRegion, textureManager.vbo, textureManager, this, mPhysicsWorld, angle, mainActivity, isMovable);
		coconut.setUserData(COCONUT);
		if (isMovable) {
			registerTouchArea(coconut);
		}
		coconut.setUserData(COCONUT);
		attachChild(coconut);
		for (int i = 0; i < this.getChildCount(); i++) {
			if (getChildByIndex(i) instanceof IShape) {
				if (coconut.collidesWith((IShape) getChildByIndex(i))) {
					if (getChildByIndex(i).getUserData() != null && getChildByIndex(i).getUserData().toString().equals("bluerect")) {
					coconut.setBlueRect((BlueRect)getChildByIndex(i));
					coconut.setZIndex(getChildByIndex(i).getZIndex()-10);
					sortChildren();
					
				}
			}

		}
	}
		if(coconut.getAssignedBlueRect() == null){
			coconut.setActive(true);
		}
}

	/**
	 * Same blue-rect pairing and activation as the stick methods. This method sets no user data on
	 * the tempoline.
	 */
	private void addTempoline(float x, float y, ITextureRegion textureRegion, float angle, boolean isMovable) {
		Tempoline tempoline = new Tempoline(x, y, textureRegion, textureManager.vbo, mainActivity, this, mPhysicsWorld, textureManager, angle, mainActivity, isMovable);
		if (isMovable) {
			registerTouchArea(tempoline);
		}
		attachChild(tempoline);
		for (int i = 0; i < this.getChildCount(); i++) {

			if (getChildByIndex(i) instanceof IShape) {
				if (tempoline.collidesWith((IShape) getChildByIndex(i))) {
					if (getChildByIndex(i).getUserData() != null && getChildByIndex(i).getUserData().toString().equals("bluerect")) {
					tempoline.setBlueRect((BlueRect)getChildByIndex(i));
					tempoline.setZIndex(getChildByIndex(i).getZIndex()-10);
					sortChildren();
					
					}
				}
			}
		}
		if(tempoline.getAssignedBlueRect() == null){
			tempoline.setActive(true);
		}
	}

	/**
	 * The rect's counter text is the digit from the level type. The stick, coconut and tempoline
	 * methods find rects by the user data "bluerect", which this method does not set itself.
	 */
	private void addBlueRect(float x, float y, float rotation, int textToWrite) {
		BlueRect blueRect = new BlueRect(x, y, textureManager.blueRect,
				textureManager.vbo, mainActivity, this, textureManager, ""
						+ textToWrite);
		blueRect.setRotation(rotation);
		attachChild(blueRect);
		

	}

	/**
	 * Despite the name, it returns true when the touched sprite's spot is free. It returns false
	 * when the sprite overlaps any other visible Sprite child whose tag is not banana, a HUD
	 * button or instruction. The walls are Rectangles, not Sprites, so they never count. With no
	 * selection, or while movingToInitial is set, it returns true.
	 */
	private boolean checkCollision() {
		if( touchedSprite != null && !movingToInitial ){
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildByIndex(i).isVisible()) {
				if (getChildByIndex(i) != touchedSprite) {
					if (getChildByIndex(i) instanceof Sprite) {
						Sprite s = (Sprite) getChildByIndex(i);
						if (s.collidesWith(touchedSprite)) {
							String str = s.getUserData().toString();
							if (!(str.equals("banana") || str.equals("play") || str.equals("reset") || str.equals("retry") || str.equals("home") || str.equals("instruction"))) {
								// On an overlap, the object's blue rect is lifted 10 above it and
								// the children are re-sorted.
								if (touchedSprite instanceof BaseObject && ((BaseObject) touchedSprite).getAssignedBlueRect() != null) {
									((BaseObject) touchedSprite).getAssignedBlueRect().setZIndex(touchedSprite.getZIndex() + 10);
									sortChildren();
								}
								return false;
							}
						}
					}
				}
			}
		}
		}
		return true;

	}

	@Override
	public void clearScene() {
		// Bodies are destroyed before the base class clears the scene's entities.
		Iterator<Body> iterator = mPhysicsWorld.getBodies();
		while (iterator.hasNext()) {
			Body body = iterator.next();
			if (body != null) {
				mPhysicsWorld.destroyBody(body);
			}
		}
		super.clearScene();
	}

	private void pauseMusic() {
		if (Utility.flagSound) {
			if (audioManager.gameBgMusic.isPlaying()) {
				audioManager.gameBgMusic.pause();
			}
		}
	}

	/**
	 * Only bananas that are hidden are restored. Each is shown again, the taken counter is zeroed,
	 * and its body's user data is set back to the banana so removeAllBodies keeps that body.
	 */
	private void resetBanana() {

		for (int i = 0; i < getChildCount(); i++) {
			if (getChildByIndex(i).getUserData() != null && getChildByIndex(i).getUserData().toString().equals("banana") ) {
				if(!getChildByIndex(i).isVisible()){
					dataManager.setBananaTaken(0);
					getChildByIndex(i).setVisible(true);
					((Banana) getChildByIndex(i)).getBody().setUserData(getChildByIndex(i));
				}
				
			}
		}

	}

	/**
	 * Stops the level-complete monkeys, clears the completion flag, and restarts the idle cycle,
	 * in that order so the flag checks inside animateMonkey see an unfinished level.
	 */
	private void resetMonkey() {

		monkey4.stopAnimation();
		monkey4.setVisible(false);
		monkey5.stopAnimation();
		monkey5.setVisible(false);
		PhysicsListener.levelCompleted = false;
		animateMonkey();

	}

	/**
	 * First returns every BaseObject to the pose recorded at play and has it drop its body. Then
	 * it destroys every body except bananas, the monkey, the apple, the track and bodies with null
	 * user data, and finally destroys every joint.
	 */
	private void removeAllBodies() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildByIndex(i) instanceof BaseObject) {
				Vector2 playposition = ((BaseObject) getChildByIndex(i)).getPlayPosition();
				getChildByIndex(i).setPosition(playposition.x, playposition.y );
				getChildByIndex(i).setRotation(((BaseObject) getChildByIndex(i)).getPlayAngle());
				((BaseObject) getChildByIndex(i)).setBodyNull();
			}
		}
		Iterator<Body> iterator = mPhysicsWorld.getBodies();
		while (iterator.hasNext()) {
			Body body = iterator.next();
			if (body != null) {
				if(body.getUserData() != null && !(body.getUserData() instanceof Banana) && !(body.getUserData().toString().equals("monkey"))  && !body.getUserData().toString().equals("apple")) {
					if(!body.getUserData().toString().equals("TRACK")) {
					mPhysicsWorld.destroyBody(body);
					
				}
				}
				
			}
		}
		Iterator<com.badlogic.gdx.physics.box2d.Joint> iterator1 = mPhysicsWorld.getJoints();
		while(iterator1.hasNext()) {
			mPhysicsWorld.destroyJoint(iterator1.next());
		}
		
	}

}
