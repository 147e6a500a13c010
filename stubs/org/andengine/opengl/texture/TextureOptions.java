/*
 * Stand-in for AndEngine's TextureOptions. No renderer, so the filtering is not used.
 */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
