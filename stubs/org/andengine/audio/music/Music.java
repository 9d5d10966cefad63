// Stand-in for AndEngine's Music: the audio device is not rebuilt, so it keeps the playing state.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping;

	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	public void setLooping(boolean pLooping) { mLooping = pLooping; }
}
