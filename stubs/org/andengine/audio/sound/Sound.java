// Stand-in for AndEngine's Sound: the audio device is not rebuilt, so it counts its plays.
package org.andengine.audio.sound;

public class Sound {
	private int mPlayCount;

	public void play() { mPlayCount++; }
}
