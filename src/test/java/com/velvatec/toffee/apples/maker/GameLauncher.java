package com.velvatec.toffee.apples.maker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvatec.toffee.apples.maker.manager.SceneManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of a start: launches Game as the launcher does, lets the clock run past the
 * splash and prints the scene that is shown. Run only by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void start() {
		Robolectric.buildActivity(Game.class).setup();
		// Five seconds of looper time is past the splash, which the start test shows turns into
		// the menu between 3.9 and 4.1 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		System.out.println("Shown: " + SceneManager.getInstance().getCurrentScene().getClass().getSimpleName());
	}
}
