/*
 * Checks the start of a launch: the splash stays shown at 3.9 s and the menu replaces it by 4.1 s.
 * The scene manager reports the menu type, the theme plays, and soundInfo holds 0.
 */
package com.velvatec.toffee.apples.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.velvatec.toffee.apples.maker.manager.SceneManager;

public class StartTest extends GameTestBase {
	@Test
	public void splashLeadsToTheMenuWithTheThemePlaying() {
		assertTrue(currentScene() instanceof SplashScene);
		advance(3.9);
		assertTrue(currentScene() instanceof SplashScene);
		advance(0.2);
		assertTrue(currentScene() instanceof MenuScene);
		assertEquals(SceneManager.SceneType.SCENE_MENU, SceneManager.getInstance().getCurSceneType());
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());
		// A default of -1 that reads back as 0 shows that a 0 was actually stored, not that the
		// key is missing.
		assertEquals(0, game.getSharedPreferences().getInt("soundInfo", -1));
	}
}
