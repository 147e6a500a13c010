/*
 * Stand-in for the AndEngine TexturePacker extension's TexturePackLoader: reads TexturePacker's
 * XML (the texture's file and size, each textureregion's id, x, y, width and height) from the
 * assets under its base path. The texture's image must be there and fit the given size.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.xmlpull.v1.XmlPullParser;

public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		mTextureManager = pTextureManager;
		mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws Exception {
		BitmapTextureAtlas texture = null;
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		try (InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("texture")) {
					final int width = attribute(parser, "width");
					final int height = attribute(parser, "height");
					final String file = parser.getAttributeValue(null, "file");
					// The texture tag's filter, wrap and alpha attributes are not read, so every
					// pack gets BILINEAR_PREMULTIPLYALPHA, where the extension builds its options
					// from them.
					texture = new BitmapTextureAtlas(mTextureManager, width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					texture.place(pAssetManager, mAssetBasePath + file, 0, 0);
				} else if (parser.getName().equals("textureregion")) {
					// The rotated and trimmed flags are ignored here.
					library.put(new TexturePackerTextureRegion(texture, attribute(parser, "id"), attribute(parser, "x"),
							attribute(parser, "y"), attribute(parser, "width"), attribute(parser, "height")));
				}
			}
		}
		return new TexturePack(texture, library);
	}

	private static int attribute(final XmlPullParser pParser, final String pName) {
		return Integer.parseInt(pParser.getAttributeValue(null, pName));
	}
}
