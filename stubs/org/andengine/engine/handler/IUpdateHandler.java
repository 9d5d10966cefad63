// Stand-in for AndEngine: something that the engine or an entity updates each frame.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
