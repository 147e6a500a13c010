/*
 * Stand-in for the AndEngine TexturePacker extension's TexturePackTextureRegionLibrary: a pack's
 * regions by id; null for an id that the pack lacks.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.util.SparseArray;

public class TexturePackTextureRegionLibrary {
	private final SparseArray<TexturePackerTextureRegion> mRegions = new SparseArray<TexturePackerTextureRegion>();

	void put(final TexturePackerTextureRegion pRegion) {
		mRegions.put(pRegion.getID(), pRegion);
	}

	public TexturePackerTextureRegion get(final int pID) {
		return mRegions.get(pID);
	}
}
