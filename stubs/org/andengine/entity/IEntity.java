// Stand-in for AndEngine: the entity type that level loaders return (see stubs/README in README.md).
package org.andengine.entity;

public interface IEntity {
}
