/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: places an asset image on an
 * atlas and gives its region, sized from the image (a tiled region splits it into equal tiles).
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pX, final int pY) {
		// Uses the asset path as given, where AndEngine's factory puts the base path set through
		// setAssetBasePath in front of it.
		final int[] size = pAtlas.place(pContext.getAssets(), pAssetPath, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
		final int[] size = pAtlas.place(pContext.getAssets(), pAssetPath, pX, pY);
		final int tileWidth = size[0] / pTileColumns;
		final int tileHeight = size[1] / pTileRows;
		final TextureRegion[] tiles = new TextureRegion[pTileColumns * pTileRows];
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				tiles[row * pTileColumns + column] = new TextureRegion(pAtlas, pX + column * tileWidth,
						pY + row * tileHeight, tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(pAtlas, tiles);
	}
}
