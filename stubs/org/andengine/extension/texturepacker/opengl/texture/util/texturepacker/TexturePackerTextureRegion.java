/*
 * Stand-in for the AndEngine TexturePacker extension's TexturePackerTextureRegion: a region of a
 * pack, known by its id.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {
	private final int mID;

	public TexturePackerTextureRegion(final BitmapTextureAtlas pTexture, final int pID, final int pX, final int pY,
			final int pWidth, final int pHeight) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mID = pID;
	}

	public int getID() {
		return mID;
	}
}
