// Stand-in for AndEngine's MusicManager: no device audio here, so it only gets handed on.
package org.andengine.audio.music;

public class MusicManager {
}
