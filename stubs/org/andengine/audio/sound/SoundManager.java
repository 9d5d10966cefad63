// Stand-in for AndEngine's SoundManager: no device audio here, so it only gets handed on.
package org.andengine.audio.sound;

public class SoundManager {
}
