/*
 * Stand-in for AndEngine's BitmapTextureAtlas: a texture of a fixed size that images are placed
 * on, sized from the asset image. A missing asset, or an image that does not fit, throws.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}

	/** Places an asset image at the given place and returns its width and height. */
	public int[] place(final AssetManager pAssetManager, final String pAssetPath, final int pX, final int pY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || pX + options.outWidth > mWidth || pY + options.outHeight > mHeight) {
			throw new IllegalArgumentException(pAssetPath + " (" + options.outWidth + "x" + options.outHeight
					+ ") does not fit the " + mWidth + "x" + mHeight + " atlas at " + pX + "," + pY);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
