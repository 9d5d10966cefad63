// Stand-in for AndEngine's LimitedFPSEngine: an engine that updates the given times a second.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);
		mStepSeconds = 1f / pFramesPerSecond;
	}
}
