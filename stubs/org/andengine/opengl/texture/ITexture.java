// Stand-in for AndEngine: a texture (nothing is uploaded in the stand-in).
package org.andengine.opengl.texture;

public interface ITexture {
}
