/*
 * Stand-in for AndEngine's TextureRegion: a rectangle of a texture.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Unlike AndEngine's region, this keeps no texture coordinates (U, V), scale or rotation.
 */
public class TextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final BitmapTextureAtlas pTexture, final float pX, final float pY, final float pWidth,
			final float pHeight) {
		mTexture = pTexture;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getTextureX() {
		return mX;
	}

	public float getTextureY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
