/*
 * Loads four background music tracks and two sound effects from the app's assets when constructed,
 * and exposes them as public fields for other code to play. The base asset paths are set first, so
 * the bare file names below are read from the music and sound folders.
 */
package com.example.crazzyappy.manager;

import com.example.crazzyappy.MainActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public class AudioManager {
	
	// single music
	public Music gameBgMusic;
	public Music levelSelectBgMusic;
	public Music levelCompleteBgMusic;
	public Music splashScreenMusic;
	
	// sound files
	public Sound eat;
	public Sound eatFinal;
	
	public AudioManager(MainActivity mainActivity) {
		
		// These base paths are static settings on the factories, so they also apply to any later
		// factory call elsewhere in the app.
		MusicFactory.setAssetBasePath("GameSound/music/");
		SoundFactory.setAssetBasePath("GameSound/sound/");
		
		// The first failing track stops this block, which leaves that track and every later one
		// null, but the sound block below still runs.
		try {
			this.gameBgMusic = MusicFactory.createMusicFromAsset(mainActivity.getMusicManager(), mainActivity,
					"BGMusic.mp3");
			gameBgMusic.setLooping(true);
			this.levelSelectBgMusic = MusicFactory.createMusicFromAsset(mainActivity.getMusicManager(), mainActivity,
					"LevelSelect.mp3");
			levelSelectBgMusic.setLooping(true);
			this.levelCompleteBgMusic = MusicFactory.createMusicFromAsset(mainActivity.getMusicManager(), mainActivity,
					"Level_Complete.mp3");
			levelCompleteBgMusic.setLooping(true);
			this.splashScreenMusic = MusicFactory.createMusicFromAsset(mainActivity.getMusicManager(), mainActivity,
					"SplashScreen.mp3");
			splashScreenMusic.setLooping(true);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		try {
			eat = SoundFactory.createSoundFromAsset(mainActivity.getSoundManager(), mainActivity, "Eat.mp3");			
			eatFinal = SoundFactory.createSoundFromAsset(mainActivity.getSoundManager(), mainActivity, "EatFinal.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
	}

}
