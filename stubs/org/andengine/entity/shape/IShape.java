// Stand-in for AndEngine: the type of an entity with a size, as the project tests overlaps with.
package org.andengine.entity.shape;

public interface IShape {
}
