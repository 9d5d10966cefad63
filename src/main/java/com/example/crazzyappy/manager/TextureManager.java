/*
 * Holds the texture regions and the font used by the game's scenes as public fields, filled from
 * asset images through the Utility helpers. loadLoadingTexture loads only the loading background
 * and caches the activity's vertex buffer object manager. loadTextures then loads everything else
 * scene by scene. Each field stays null until the call that fills it has run, so scenes must not
 * read a field before that.
 */
package com.example.crazzyappy.manager;

import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.common.Utility;

import java.util.ArrayList;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class TextureManager {

	MainActivity mainActivity;

	/**
	 * Set only by loadLoadingTexture, so it is null until that method has been called.
	 */
	public VertexBufferObjectManager vbo;

	public ITextureRegion loadingBgRegion;

	public ITextureRegion mainBg;
	public ITextureRegion playButton;

	public ITextureRegion levelSelectApple;
	public ITextureRegion backBtn;
	public Font levelSelectFont;

	public ITextureRegion levelCompleteSprite;

	public ITiledTextureRegion soundTileRegion;
	public ITextureRegion sound_on;
	public ITextureRegion sound_off;

	// gamescene texture
	public ArrayList<ITextureRegion> staticSticks = new ArrayList<ITextureRegion>();
	public ArrayList<ITextureRegion> dynamicSticks = new ArrayList<ITextureRegion>();
	public ITextureRegion homeBtn;
	public ITextureRegion playbtn;
	public ITextureRegion resetbtn;
	public ITextureRegion retrybtn;
	public ITiledTextureRegion apple;
	public ITiledTextureRegion monkey_1;
	public ITiledTextureRegion monkey_2;
	public ITiledTextureRegion monkey_3;
	public ITiledTextureRegion monkey_4;
	public ITiledTextureRegion monkey_5;
	public ITextureRegion coconut;
	public ITextureRegion gameBg;
	public ITextureRegion red;
	public ITextureRegion blue;
	public ITextureRegion jointRegion;
	public ITextureRegion black;
	public ITextureRegion jump;
	public ITextureRegion purple;
	public ITextureRegion banana;
	public ITextureRegion blueRect;
	public ITextureRegion track;

	// instruction texture
	public ITextureRegion instruction1;
	public ITextureRegion instruction2;
	public ITextureRegion instruction3;
	public ITextureRegion instruction4;
	public ITextureRegion arrow1;
	public ITextureRegion arrow2;
	public ITextureRegion bar1;
	public ITextureRegion bar2;

	/**
	 * Only keeps the activity; no asset is loaded until a load method is called.
	 */
	public TextureManager(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	/**
	 * The loading background is loaded alone, so it can be ready before loadTextures fills the
	 * rest.
	 */
	public void loadLoadingTexture() {
		this.loadingBgRegion = Utility.loadTexture(1024, 1024, "loadingScene/loadingbg.png", mainActivity);
		vbo = mainActivity.getVertexBufferObjectManager();
	}

	/**
	 * Each helper fills only its own fields and reads none of the others', so this order only sets
	 * the load sequence.
	 */
	public void loadTextures() {
		this.loadMainMenuSceneTextures();
		this.loadLevelSelectSceneTextures();
		this.loadInstructionsTextures();
		this.loadGameSceneTextures();
		this.loadLevelCompleteTextures();
	}

	// Load textures for Main Menu Scene
	private void loadMainMenuSceneTextures() {
		this.mainBg = Utility.loadTexture(1024, 1024, "mainmenuscene/mainbg.png", mainActivity);
		this.playButton = Utility.loadTexture(256, 64, "mainmenuscene/playButton.png", mainActivity);
		this.sound_on = Utility.loadTexture(128, 128, "mainmenuscene/sound_on.png", mainActivity);
		this.sound_off = Utility.loadTexture(128, 128, "mainmenuscene/sound_off.png", mainActivity);
		// The sound toggle is loaded here alongside separate on and off images, and it uses the
		// variant of the tiled loader that differs from the apple's.
		this.soundTileRegion = Utility.loadTiledTextureWithoutClear(256, 128, 2, 1, "mainmenuscene/sound.png",
				mainActivity);
	}

	// Load textures for Level Select Scene
	private void loadLevelSelectSceneTextures() {
		this.levelSelectApple = Utility.loadTexture(128, 128, "levelSelectScene/levelicon.png", mainActivity);
		// This font takes a size of 40 and packed white, and it is given no asset path here.
		this.levelSelectFont = Utility.loadFont(40, Color.WHITE_ARGB_PACKED_INT, mainActivity);
		this.backBtn = Utility.loadTexture(128, 128, "levelSelectScene/back.png", mainActivity);
	}

	// Load textures for Instruction Scene
	private void loadInstructionsTextures() {
		// The instruction text images sit one folder deeper than the arrow and bar images loaded
		// below.
		this.instruction1 = Utility.loadTexture(512, 128, "instructions/instructions/instruction_1.png", mainActivity);
		this.instruction2 = Utility.loadTexture(1024, 128, "instructions/instructions/instruction_2.png", mainActivity);
		this.instruction3 = Utility.loadTexture(1024, 64, "instructions/instructions/instruction_3.png", mainActivity);
		this.instruction4 = Utility.loadTexture(1024, 64, "instructions/instructions/instruction_4.png", mainActivity);
		this.arrow1 = Utility.loadTexture(128, 128, "instructions/aero.png", mainActivity);
		this.arrow2 = Utility.loadTexture(128, 128, "instructions/aero_2.png", mainActivity);
		this.bar1 = Utility.loadTexture(128, 128, "instructions/aero_3.png", mainActivity);
		this.bar2 = Utility.loadTexture(128, 128, "instructions/aero_4.png", mainActivity);
	}
	
	// Load GameScene texture
	private void loadGameSceneTextures() {
		// i runs from 0 to 5, which loads stick_1 through stick_6 and bar_1 through bar_6. The
		// first four use 512 by 64 and the last two use 256 by 64; for example, i = 4 loads
		// stick_5.png with 256, 64.
		for (int i = 0; i < 6; i++) {
			if (i < 4) {
				staticSticks.add(Utility.loadTexture(512, 64, "GameScene/objects/staticStick/stick_" + (i + 1) + ".png",mainActivity));
				dynamicSticks.add(Utility.loadTexture(512, 64, "GameScene/objects/dynamicStick/bar_" + (i + 1)+ ".png", mainActivity));
			} else {
				staticSticks.add(Utility.loadTexture(256, 64, "GameScene/objects/staticStick/stick_" + (i + 1) + ".png",mainActivity));
				dynamicSticks.add(Utility.loadTexture(256, 64, "GameScene/objects/dynamicStick/bar_" + (i + 1) + ".png", mainActivity));
			}
		}
		this.homeBtn = Utility.loadTexture(128, 128, "GameScene/buttons/home.png", mainActivity);
		this.playbtn = Utility.loadTexture(128, 128, "GameScene/buttons/play.png", mainActivity);
		this.resetbtn = Utility.loadTexture(128, 128, "GameScene/buttons/reset.png", mainActivity);
		this.retrybtn = Utility.loadTexture(128, 128, "GameScene/buttons/retry.png", mainActivity);
		// Unlike the monkey sheets below, the apple goes through loadTiledTexture rather than the
		// WithoutClear variant.
		this.apple = Utility.loadTiledTexture(1024, 512, 10, 4, "GameScene/objects/apple.png",mainActivity);
		// The five monkey sheets each pass their own grid numbers; monkey_3 and monkey_4 need 2048
		// by 2048, and the others 2048 by 1024.
		this.monkey_1 = Utility.loadTiledTextureWithoutClear(2048, 1024, 10, 6,"GameScene/monkey/man_monkey_1.png", mainActivity);
		this.monkey_2 = Utility.loadTiledTextureWithoutClear(2048, 1024, 9, 4,"GameScene/monkey/man_monkey_2.png", mainActivity);
		this.monkey_3 = Utility.loadTiledTextureWithoutClear(2048, 2048, 10, 7,"GameScene/monkey/man_monkey_3.png", mainActivity);
		this.monkey_4 = Utility.loadTiledTextureWithoutClear(2048, 2048, 10, 8,"GameScene/monkey/man_monkey_4.png", mainActivity);
		this.monkey_5 = Utility.loadTiledTextureWithoutClear(2048, 1024, 8, 4,"GameScene/monkey/man_monkey_5.png", mainActivity);
		this.gameBg = Utility.loadTexture(1024, 1024, "GameScene/gamebg.png",mainActivity);
		this.jointRegion = Utility.loadTexture(64, 64, "GameScene/objects/joint.png", mainActivity);
		this.jump = Utility.loadTexture(256, 128, "GameScene/objects/jump.png",mainActivity);
		this.coconut = Utility.loadTexture(256, 256,"GameScene/objects/coconut.png", mainActivity);
		this.black = Utility.loadTexture(64, 64, "GameScene/objects/black.png",mainActivity);
		this.blue = Utility.loadTexture(64, 64, "GameScene/objects/blue.png",mainActivity);
		this.red = Utility.loadTexture(64, 64, "GameScene/objects/red.png", mainActivity);
		this.purple = Utility.loadTexture(64, 64, "GameScene/objects/purple.png",mainActivity);
		this.banana = Utility.loadTexture(64, 128, "GameScene/objects/banana.png", mainActivity);
		this.track = Utility.loadTexture(128, 128, "GameScene/objects/track.png", mainActivity);
		this.blueRect = Utility.loadTexture(128, 256, "GameScene/objects/bluerect.png", mainActivity);
	}
	//Load Level Complete Scene Texture
	private void loadLevelCompleteTextures() {
		// Only one region serves the level complete scene, which is why this helper runs last and
		// alone.
		this.levelCompleteSprite = Utility.loadTexture(512, 256, "levelcompletescene/level_complete_sprite.png",mainActivity);
	}

}
