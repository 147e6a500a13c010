/*
 * Checks the menu scene. It covers the sound toggle and its stored value, the start button's
 * pressed image and its one-second delay, and the back key's exit dialog. It also checks how pause
 * and resume treat the theme music, and that the banner view carries the banner unit id from the
 * string resources.
 */
package com.velvatec.toffee.apples.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.velvatec.toffee.apples.maker.R;

import org.junit.Test;

public class MenuTest extends GameTestBase {

	@Test
	public void soundToggleStoresTheChoiceAndSwitchesTheTheme() {
		final MenuScene menu = openMenu();
		tap(menu.sound_on);
		// Turning sound off stores 1 under soundInfo, and turning it back on stores 2.
		assertEquals(1, game.getSharedPreferences().getInt("soundInfo", 0));
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
		assertTrue(visible(menu.sound_off));
		assertFalse(visible(menu.sound_on));

		tap(menu.sound_off);
		assertEquals(2, game.getSharedPreferences().getInt("soundInfo", 0));
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());
		assertTrue(visible(menu.sound_on));
	}

	@Test
	public void withSoundOffNoEffectPlays() {
		final MenuScene menu = openMenu();
		tap(menu.sound_on);
		tap(menu.start_btn);
		// With sound off, the start tap plays no effect, and neither does a candy tap in the next
		// scene.
		assertFalse(SoundClass.getInstance().next.isPlaying());
		advance(1.1);
		final SelectCandyScene candy = (SelectCandyScene) currentScene();
		tap(candy.candy_1);
		assertFalse(SoundClass.getInstance().click_option_sound.isPlaying());
	}

	@Test
	public void startButtonShowsItsPressedImageAndOpensTheCandySceneAfterOneSecond() {
		final MenuScene menu = openMenu();
		tap(menu.start_btn);
		assertTrue(visible(menu.start_btn2));
		assertFalse(visible(menu.start_btn));
		assertTrue(SoundClass.getInstance().next.isPlaying());
		// At 0.9 s the menu is still shown; by 1.1 s the candy scene has replaced it.
		advance(0.9);
		assertSame(menu, currentScene());
		advance(0.2);
		assertTrue(currentScene() instanceof SelectCandyScene);
	}

	@Test
	public void backOpensTheExitDialogAndNoClosesIt() {
		final MenuScene menu = openMenu();
		pressBack();
		advance(0.5);
		// Half a second after back, the dim layer and the dialog both reach scale 1.
		assertEquals(1, scale(menu.transImg), 0);
		assertEquals(1, scale(menu.dialog), 0.001);

		tap(menu.noButton);
		// No shrinks the dim layer back to 0, and the menu takes taps again.
		assertEquals(0, scale(menu.transImg), 0);
		tap(menu.start_btn);
		assertTrue(visible(menu.start_btn2));
	}

	@Test
	public void yesInTheExitDialogEndsTheProcess() {
		final MenuScene menu = openMenu();
		pressBack();
		advance(0.5);
		assertTapEndsTheProcess(menu.yesButton);
	}

	@Test
	public void backOnTheSplashOpensNoDialog() {
		// Back is pressed during the splash. Once the menu shows, its dim layer is still at 0, so
		// no dialog was opened.
		pressBack();
		advance(4.1);
		final MenuScene menu = (MenuScene) currentScene();
		assertEquals(0, scale(menu.transImg), 0);
	}

	@Test
	public void pauseStopsTheThemeAndResumePlaysItOnlyWithSoundOn() {
		final MenuScene menu = openMenu();
		controller.pause();
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
		controller.resume();
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());

		// After sound is turned off, resume leaves the theme stopped.
		tap(menu.sound_on);
		controller.pause();
		controller.resume();
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
	}

	@Test
	public void bannerSitsInItsLayoutWithTheBannerUnit() {
		final RelativeLayout banner = game.findViewById(R.id.lay_admob_banner);
		final AdView adView = (AdView) banner.getChildAt(0);
		// The unit id is read from the view's private field, because this AdView has no getter for
		// it.
		assertEquals(game.getString(R.string.add_mob_id), field(adView, "mAdUnitId"));
	}
}
