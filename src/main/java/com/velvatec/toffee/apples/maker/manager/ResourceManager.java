/*
 * Holds, in one shared instance, the engine, activity, camera and VBO manager, plus one array of
 * texture regions per game scene. Each scene's load method reads a TexturePacker XML from assets
 * under a gfx folder, uploads its texture and fills that scene's array with the pack's regions
 * whose ids run from 0 to the array length minus one. The matching unload method only clears the
 * array reference. The activity must be set, by Game or by prepareManager, before any loader runs,
 * since every loader reaches the texture manager and assets through it. getSimpleRegion,
 * getTiledRegion and getAnimatedRegion build one-off regions for single images, sprite sheets and
 * packed animations.
 */
package com.velvatec.toffee.apples.maker.manager;

import com.velvatec.toffee.apples.maker.Game;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager {

    /**
     * Six menu regions, indexed by pack id 0-5; null before loadMenuSceneResources and after
     * unloadMenuSceneResources.
     */
    public TextureRegion[] menuSceneRegion;

    /**
     * 26 regions from selectCandy_tp.xml, ids 0-25.
     */
    public TextureRegion[] selectCandyRegion;
    /**
     * Regions from mixtureAnim_tp.xml, filled by loadSelectCandyGraphics with the same count of
     * 26.
     */
    public TextureRegion[] mixtureRegion;

    /**
     * 10 regions from BoilingMixture_tp.xml, ids 0-9.
     */
    public TextureRegion[] boilingMixtureRegion;

    /**
     * 15 regions from selectApple_tp.xml, ids 0-14.
     */
    public TextureRegion[] selectAppleRegion;

    /**
     * 15 regions from dippinApple_tp.xml, ids 0-14.
     */
    public TextureRegion[] dippingAppleRegion;

    /**
     * 66 regions from Decorating_tp.xml, ids 0-65.
     */
    public TextureRegion[] decoratingRegion;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ResourceManager INSTANCE = new ResourceManager();
    /**
     * Set by prepareManager; getSimpleRegion and getTiledRegion reach the texture manager through
     * it.
     */
    public Engine engine;
    public Game activity;
    public Camera camera;
    public VertexBufferObjectManager vbom;

    /**
     * Called from Game.onCreateResources; overwrites all four fields, including the activity that
     * Game already set.
     */
    public static void prepareManager(Engine mEngine, Game pActivity,
                    Camera pCamera, VertexBufferObjectManager vbom) {
        getInstance().engine = mEngine;
        getInstance().activity = pActivity;
        getInstance().camera = pCamera;
        getInstance().vbom = vbom;
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Public entry point for the menu scene; graphics are the only resource it loads.
     */
    public void loadMenuSceneResources() {
        loadMenuSceneGraphics();
    }

    public void unloadMenuSceneResources() {
        // Only clears the reference; callers must not read menuSceneRegion again until it has been
        // reloaded.
        menuSceneRegion = null;
    }

    private void loadMenuSceneGraphics() {

        // Identity mapping: slot i holds pack id i. A new menu image has to be packed with the
        // next free id, and this count raised, before it appears in the array.
        int[] regionIndices = new int[6];

        for (int i = 0; i < 6; i++) {
            regionIndices[i] = i;
        }

        String texturePackerXml = "menuScene_tp.xml";
        String path = "gfx/scene_MenuScene/";
        menuSceneRegion = new TextureRegion[regionIndices.length];
        TexturePackTextureRegionLibrary texturePackLibrary = null;
        try {
            // The loader resolves the XML and its image files under path inside assets, and
            // loadTexture uploads the atlas through the texture manager so the regions can be
            // drawn.
            TexturePack texturePack = new TexturePackLoader(
                            activity.getTextureManager(), path)
                            .loadFromAsset(activity.getAssets(),
                                            texturePackerXml);
            texturePack.loadTexture();
            texturePackLibrary = texturePack
                            .getTexturePackTextureRegionLibrary();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copies regions in id order, so menuSceneRegion[3] is the region with id 3 in
        // menuScene_tp.xml.
        for (int i = 0; i < menuSceneRegion.length; i++) {
            menuSceneRegion[i] = texturePackLibrary.get(regionIndices[i]);
        }
    }

    public void loadSelectCandyResources() {
        loadSelectCandyGraphics();
    }

    public void unloadSelectCandyResources() {
        selectCandyRegion = null;
    }

    private void loadSelectCandyGraphics() {

        // 26 ids, 0-25; this length also sizes mixtureRegion below.
        int[] regionIndices = new int[26];

        for (int i = 0; i < 26; i++) {
            regionIndices[i] = i;
        }

        String texturePackerXml = "selectCandy_tp.xml";
        String path = "gfx/scene_SelectCandy/";
        selectCandyRegion = new TextureRegion[regionIndices.length];
        TexturePackTextureRegionLibrary texturePackLibrary = null;
        try {
            TexturePack texturePack = new TexturePackLoader(
                            activity.getTextureManager(), path)
                            .loadFromAsset(activity.getAssets(),
                                            texturePackerXml);
            texturePack.loadTexture();
            texturePackLibrary = texturePack
                            .getTexturePackTextureRegionLibrary();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < selectCandyRegion.length; i++) {
            selectCandyRegion[i] = texturePackLibrary.get(regionIndices[i]);
        }

        // The mixture animation pack sits in the same folder as the candy pack. Its array takes
        // its length from regionIndices, so it also gets 26 entries, ids 0-25.
        texturePackerXml = "mixtureAnim_tp.xml";
        path = "gfx/scene_SelectCandy/";
        // mixtureRegion has no unload method, so it stays set after unloadSelectCandyResources.
        mixtureRegion = new TextureRegion[regionIndices.length];
        // Reset so the mixture pack's library replaces the candy pack's library before the copy
        // loop runs.
        texturePackLibrary = null;
        try {
            TexturePack texturePack = new TexturePackLoader(
                            activity.getTextureManager(), path)
                            .loadFromAsset(activity.getAssets(),
                                            texturePackerXml);
            texturePack.loadTexture();
            texturePackLibrary = texturePack
                            .getTexturePackTextureRegionLibrary();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the same identity indices, so mixtureRegion[i] is the mixture pack's region with
        // id i.
        for (int i = 0; i < mixtureRegion.length; i++) {
            mixtureRegion[i] = texturePackLibrary.get(regionIndices[i]);
        }
    }

    public void loadBoilingMixtureResources() {
        loadBoilingMixtureGraphics();
    }

    public void unloadBoilingMixtureResources() {
        boilingMixtureRegion = null;
    }

    private void loadBoilingMixtureGraphics() {
        // Ten boiling-scene regions, ids 0-9.
        int[] regionIndices = new int[10];

        for (int i = 0; i < 10; i++) {
            regionIndices[i] = i;
        }
        String texturePackerXml = "BoilingMixture_tp.xml";
        String path = "gfx/scene_BoilingMixture/";
        boilingMixtureRegion = new TextureRegion[regionIndices.length];
        TexturePackTextureRegionLibrary texturePackLibrary = null;
        try {
            TexturePack texturePack = new TexturePackLoader(
                            activity.getTextureManager(), path)
                            .loadFromAsset(activity.getAssets(),
                                            texturePackerXml);
            texturePack.loadTexture();
            texturePackLibrary = texturePack
                            .getTexturePackTextureRegionLibrary();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < boilingMixtureRegion.length; i++) {
            boilingMixtureRegion[i] = texturePackLibrary.get(regionIndices[i]);
        }
    }

    public void loadSelectAppleResources() {
        loadSelectAppleGraphics();
    }

    public void unloadSelectAppleResources() {
        selectAppleRegion = null;
    }

    private void loadSelectAppleGraphics() {
        // Fifteen apple-selection regions, ids 0-14.
        int[] regionIndices = new int[15];

        for (int i = 0; i < 15; i++) {
            regionIndices[i] = i;
        }

        String texturePackerXml = "selectApple_tp.xml";
        String path = "gfx/scene_SelectApple/";
        selectAppleRegion = new TextureRegion[regionIndices.length];
        TexturePackTextureRegionLibrary texturePackLibrary = null;
        try {
            TexturePack texturePack = new TexturePackLoader(
                            activity.getTextureManager(), path)
                            .loadFromAsset(activity.getAssets(),
                                            texturePackerXml);
            texturePack.loadTexture();
            texturePackLibrary = texturePack
                            .getTexturePackTextureRegionLibrary();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < selectAppleRegion.length; i++) {
            selectAppleRegion[i] = texturePackLibrary.get(regionIndices[i]);
        }
    }

    public void loadDippingAppleResources() {
        loadDippingAppleGraphics();
    }

    public void unloadDippingAppleResources() {
        dippingAppleRegion = null;
    }

    private void loadDippingAppleGraphics() {
        int[] regionIndices = new int[15];

        for (int i = 0; i < 15; i++) {
            regionIndices[i] = i;
        }

        String texturePackerXml = "dippinApple_tp.xml";
        // The folder name differs from the XML name; both must match the asset layout exactly,
        // because asset paths are case-sensitive.
        String path = "gfx/scene_DippingFruite/";
        dippingAppleRegion = new TextureRegion[regionIndices.length];
        TexturePackTextureRegionLibrary texturePackLibrary = null;
        try {
            TexturePack texturePack = new TexturePackLoader(
                            activity.getTextureManager(), path)
                            .loadFromAsset(activity.getAssets(),
                                            texturePackerXml);
            texturePack.loadTexture();
            texturePackLibrary = texturePack
                            .getTexturePackTextureRegionLibrary();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < dippingAppleRegion.length; i++) {
            dippingAppleRegion[i] = texturePackLibrary.get(regionIndices[i]);
        }

    }

    public void loadDecorationResources() {
        loadDecorationGraphics();
    }

    public void unloadDecorationResources() {
        decoratingRegion = null;
    }

    private void loadDecorationGraphics() {
        // The largest pack: 66 decoration regions, ids 0-65.
        int[] regionIndices = new int[66];

        for (int i = 0; i < 66; i++) {
            regionIndices[i] = i;
        }

        String texturePackerXml = "Decorating_tp.xml";
        String path = "gfx/scene_Decoration/";
        decoratingRegion = new TextureRegion[regionIndices.length];
        TexturePackTextureRegionLibrary texturePackLibrary = null;
        try {
            TexturePack texturePack = new TexturePackLoader(
                            activity.getTextureManager(), path)
                            .loadFromAsset(activity.getAssets(),
                                            texturePackerXml);
            texturePack.loadTexture();
            texturePackLibrary = texturePack
                            .getTexturePackTextureRegionLibrary();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < decoratingRegion.length; i++) {
            decoratingRegion[i] = texturePackLibrary.get(regionIndices[i]);
        }
    }

    /**
     * Creates a fresh atlas of size1 x size2 pixels on each call and places Image at its top-left
     * corner, so the image must fit within those bounds. BILINEAR_PREMULTIPLYALPHA smooths scaled
     * drawing and premultiplies alpha.
     */
    public TextureRegion getSimpleRegion(int size1, int size2, String Image) {
        BitmapTextureAtlas commonAtlas = new BitmapTextureAtlas(
                        engine.getTextureManager(), size1, size2,
                        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Loaded right away, so the returned region is usable without a separate load step.
        engine.getTextureManager().loadTexture(commonAtlas);
        return BitmapTextureAtlasTextureRegionFactory
                        .createFromAsset(commonAtlas, activity, Image, 0, 0);
    }

    /**
     * Same atlas setup as getSimpleRegion, but the image is cut into col x row equal tiles. A
     * 512x128 sheet with col 4 and row 1 gives four 128x128 frames.
     */
    public TiledTextureRegion getTiledRegion(int size1, int size2, String Image,
                    int col, int row) {
        BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(
                        engine.getTextureManager(), size1, size2,
                        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        engine.getTextureManager().loadTexture(commonTiledTextureAtlas);
        return BitmapTextureAtlasTextureRegionFactory
                        .createTiledFromAsset(commonTiledTextureAtlas, activity,
                                        Image, 0, 0, col, row);
    }

    // allOrNot == 0 uses the listed frame indices, otherwise the first allOrNot frames
    public TiledTextureRegion getAnimatedRegion(String absolutePath,
                    String texturePackerXml, int[] tag, int allOrNot) {
        // Each call loads and uploads its own pack, even for an XML that was loaded before.
        TexturePack texturePackForAnimatedSprite = getTexturePack(absolutePath,
                        texturePackerXml);
        TiledTextureRegion texture;
        TexturePackTextureRegionLibrary texturePackLibrary = texturePackForAnimatedSprite
                        .getTexturePackTextureRegionLibrary();
        // Example: tag {3, 5, 7} with allOrNot 0 yields three frames from ids 3, 5 and 7 in that
        // order. allOrNot 4 yields ids 0-3, and tag is not read, so it may be null in that case.
        if (allOrNot == 0) {
            TexturePackerTextureRegion[] obj = new TexturePackerTextureRegion[tag.length];
            for (int i = 0; i < obj.length; i++) {
                obj[i] = texturePackLibrary.get(tag[i]);
            }
            // All frames share the pack's single texture, so the tiled region animates by
            // switching sub-rectangles of it.
            texture = new TiledTextureRegion(
                            texturePackForAnimatedSprite.getTexture(), obj);
        } else {
            TexturePackerTextureRegion[] obj = new TexturePackerTextureRegion[allOrNot];
            for (int i = 0; i < obj.length; i++) {
                obj[i] = texturePackLibrary.get(i);
            }
            texture = new TiledTextureRegion(
                            texturePackForAnimatedSprite.getTexture(), obj);
        }
        return texture;
    }

    /**
     * Loads the pack from assets under absolutePath and uploads its texture; if loading throws,
     * the stack trace is printed and null is returned.
     */
    private TexturePack getTexturePack(String absolutePath, String texturePackerXml) {
        TexturePack texturePackForAnimatedSprite = null;
        try {
            texturePackForAnimatedSprite = new TexturePackLoader(
                            activity.getTextureManager(), absolutePath)
                            .loadFromAsset(activity.getAssets(),
                                            texturePackerXml);
            texturePackForAnimatedSprite.loadTexture();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texturePackForAnimatedSprite;
    }

}
