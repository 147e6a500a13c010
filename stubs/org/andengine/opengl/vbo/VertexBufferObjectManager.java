/*
 * Stand-in for AndEngine's VertexBufferObjectManager. No renderer, so no vertex buffers to keep.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
