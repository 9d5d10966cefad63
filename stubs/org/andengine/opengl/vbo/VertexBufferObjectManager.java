// Stand-in for AndEngine's vertex buffer manager: nothing is uploaded, so it only gets handed on.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
