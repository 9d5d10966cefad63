// Stand-in for AndEngine's rectangular shape: an entity with a width and height that can be
// touched and tested for overlap with another shape.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;

public abstract class Shape extends Entity implements IShape, ITouchArea {

	public Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }

	/** The four corners in scene coordinates, in order around the rectangle. */
	private float[][] corners() {
		return new float[][] { convertLocalToSceneCoordinates(0, 0), convertLocalToSceneCoordinates(mWidth, 0),
				convertLocalToSceneCoordinates(mWidth, mHeight), convertLocalToSceneCoordinates(0, mHeight) };
	}

	/** Overlap of the two rotated rectangles in scene space (separating axis test). */
	public boolean collidesWith(IShape pOtherShape) {
		float[][] a = corners(), b = ((Shape) pOtherShape).corners();
		return !separated(a, b) && !separated(b, a);
	}

	private static boolean separated(float[][] a, float[][] b) {
		for (int i = 0; i < 2; i++) {
			float nx = a[i + 1][1] - a[i][1], ny = a[i][0] - a[i + 1][0];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int j = 0; j < 4; j++) {
				float pa = a[j][0] * nx + a[j][1] * ny, pb = b[j][0] * nx + b[j][1] * ny;
				minA = Math.min(minA, pa);
				maxA = Math.max(maxA, pa);
				minB = Math.min(minB, pb);
				maxB = Math.max(maxB, pb);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}
}
