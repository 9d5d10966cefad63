// Stand-in for AndEngine's screen orientations (the manifest fixes landscape).
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
