/*
 * Stand-in for the AndEngine TexturePacker extension's TexturePack: a pack's texture and its
 * regions.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TexturePack {
	private final BitmapTextureAtlas mTexture;
	private final TexturePackTextureRegionLibrary mTextureRegionLibrary;

	TexturePack(final BitmapTextureAtlas pTexture, final TexturePackTextureRegionLibrary pTextureRegionLibrary) {
		mTexture = pTexture;
		mTextureRegionLibrary = pTextureRegionLibrary;
	}

	public void loadTexture() {
		mTexture.load();
	}

	public BitmapTextureAtlas getTexture() {
		return mTexture;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return mTextureRegionLibrary;
	}
}
