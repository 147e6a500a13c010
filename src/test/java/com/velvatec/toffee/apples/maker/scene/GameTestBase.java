package com.velvatec.toffee.apples.maker.scene;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.velvatec.toffee.apples.maker.Game;
import com.velvatec.toffee.apples.maker.R;
import com.velvatec.toffee.apples.maker.manager.SceneManager;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Launches Game as the launcher does and plays it as a user does: touches on the game surface,
 * time through the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public abstract class GameTestBase {
	protected ActivityController<Game> controller;
	protected Game game;
	private SecurityManager previousSecurityManager;

	@Before
	public void launchGame() {
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
	}

	@After
	public void restoreSecurityManager() {
		if (previousSecurityManager != null) {
			System.setSecurityManager(previousSecurityManager);
		}
	}

	protected void advance(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected Scene currentScene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected void touch(final int pAction, final float pX, final float pY) {
		final View surface = game.findViewById(R.id.xmllayoutRenderSurfaceView);
		final MotionEvent event = MotionEvent.obtain(0, 0, pAction, pX, pY, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	protected void tap(final Entity pEntity) {
		final float[] centre = centre(pEntity);
		tap(centre[0], centre[1]);
	}

	/** Drags an entity by its centre to the given point in small steps, so that it stays under the finger. */
	protected void drag(final Entity pEntity, final float pToX, final float pToY) {
		final float[] at = centre(pEntity);
		touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
		final int steps = (int) Math.max(1, Math.hypot(pToX - at[0], pToY - at[1]) / 10);
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, at[0] + (pToX - at[0]) * i / steps, at[1] + (pToY - at[1]) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, pToX, pToY);
	}

	protected float[] centre(final Entity pEntity) {
		return pEntity.convertLocalToSceneCoordinates(pEntity.getWidth() / 2, pEntity.getHeight() / 2);
	}

	/** Makes System.exit throw instead of ending the test run. */
	@SuppressWarnings("removal")
	protected void catchExit() {
		previousSecurityManager = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(final int pStatus) {
				throw new SecurityException("exit " + pStatus);
			}

			@Override
			public void checkPermission(final java.security.Permission pPermission) {
			}
		});
	}

	protected MenuScene openMenu() {
		advance(4.1);
		return (MenuScene) currentScene();
	}

	protected SelectCandyScene openCandyScene() {
		tap(openMenu().start_btn);
		advance(1.1);
		return (SelectCandyScene) currentScene();
	}
}
