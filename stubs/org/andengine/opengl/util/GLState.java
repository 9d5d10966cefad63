// Stand-in for AndEngine's GL state: nothing is drawn, so it changes nothing.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
