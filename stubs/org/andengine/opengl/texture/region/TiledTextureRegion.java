/*
 * Stand-in for AndEngine's TiledTextureRegion: the tiles of an animation; its size is the first
 * tile's.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion {
	private final TextureRegion[] mTiles;

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final TextureRegion... pTiles) {
		// The size stays the first tile's, unlike AndEngine, whose size follows the current tile.
		super(pTexture, pTiles[0].getTextureX(), pTiles[0].getTextureY(), pTiles[0].getWidth(),
				pTiles[0].getHeight());
		mTiles = pTiles;
	}
}
