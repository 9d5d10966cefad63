// Stand-in for AndEngine: an area that a scene hands touches to.
package org.andengine.entity.scene;

public interface ITouchArea {
	/** Whether the point, in scene coordinates, lies on the area. */
	boolean contains(float pX, float pY);
}
