/*
 * Starts a fresh Game activity with Robolectric before each test, on a 480 by 800 dp screen. The
 * helpers play it the way a user would: MotionEvents are sent to the render surface view, and time
 * passes by idling the main looper. Entity state is read by reflection from private fields through
 * field(). The open and mix helpers call one another in a chain from splash to menu, candy,
 * boiling, apple, dipping and decorating, so a timing change in an early step moves every later
 * one. assertTapEndsTheProcess replaces the JVM-wide SecurityManager, and restoreSecurityManager
 * puts the old one back after that test.
 */
package com.velvatec.toffee.apples.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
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
	/**
	 * The controller is kept so tests can drive lifecycle steps such as pause and resume.
	 */
	protected ActivityController<Game> controller;
	protected Game game;
	private SecurityManager previousSecurityManager;
	private boolean exitCaught;

	@Before
	public void launchGame() {
		// setup() takes the activity through create, start and resume, as a launch from the
		// launcher does.
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
	}

	@After
	public void restoreSecurityManager() {
		// The manager is restored only when a test replaced it, so other tests never touch the
		// global setting.
		if (exitCaught) {
			System.setSecurityManager(previousSecurityManager);
		}
	}

	protected void advance(final double pSeconds) {
		// The cast to long drops fractions of a millisecond. advance(2.5), for example, idles the
		// looper for 2500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected Scene currentScene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected void touch(final int pAction, final float pX, final float pY) {
		// Coordinates are in the surface view's pixels, which match the 480 by 800 layout given by
		// the qualifiers.
		final View surface = game.findViewById(R.id.xmllayoutRenderSurfaceView);
		final MotionEvent event = MotionEvent.obtain(0, 0, pAction, pX, pY, 0);
		surface.dispatchTouchEvent(event);
		// The event is recycled only after dispatch has returned.
		event.recycle();
	}

	/**
	 * Down and up are sent at the same point with no time between them.
	 */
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
		// There is one move per 10 px of straight-line distance, and at least one. A drag from
		// (240, 100) to (240, 450) covers 350 px, so it takes 35 moves of 10 px each.
		final int steps = (int) Math.max(1, Math.hypot(pToX - at[0], pToY - at[1]) / 10);
		for (int i = 1; i <= steps; i++) {
			// The last step, where i equals steps, lands exactly on the target.
			touch(MotionEvent.ACTION_MOVE, at[0] + (pToX - at[0]) * i / steps, at[1] + (pToY - at[1]) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, pToX, pToY);
	}

	/** The entity's centre on the screen; its parents are neither scaled nor turned. */
	protected float[] centre(final Entity pEntity) {
		// getX and getY are taken as the top-left corner, so half the size is added to reach the
		// middle.
		final float[] centre = { pEntity.getX() + pEntity.getWidth() / 2, pEntity.getY() + pEntity.getHeight() / 2 };
		// Each parent's position is added on the way up to the root, where mParent is null. For
		// example, a 40 by 20 sprite at (100, 50) inside a holder at (0, 150) gives a centre of
		// (120, 210).
		for (Entity parent = field(pEntity, "mParent"); parent != null; parent = field(parent, "mParent")) {
			centre[0] += parent.getX();
			centre[1] += parent.getY();
		}
		return centre;
	}

	/** Taps the button with System.exit made to throw, and checks that the tap ends the process. */
	@SuppressWarnings("removal")
	protected void assertTapEndsTheProcess(final Entity pButton) {
		previousSecurityManager = System.getSecurityManager();
		// The flag is set before the swap, so the @After method restores the old manager even if
		// the asserts below fail.
		exitCaught = true;
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(final int pStatus) {
				// System.exit calls checkExit, so throwing here turns an exit into an exception in
				// place of stopping the JVM that runs the tests.
				throw new SecurityException("exit " + pStatus);
			}

			@Override
			public void checkPermission(final java.security.Permission pPermission) {
			}
		});
		try {
			tap(pButton);
			// fail throws an AssertionError, which is not a SecurityException, so the catch below
			// does not swallow it.
			fail("The tap did not end the process");
		} catch (final SecurityException expected) {
			// The message carries the exit status, and the tap must exit with status 0.
			assertEquals("exit 0", expected.getMessage());
		}
	}

	/** Reads a field of the object or of one of its classes' parents. */
	protected static <T> T field(final Object pObject, final String pName) {
		// The search starts at the object's own class and goes up through its superclasses. The
		// first class that declares the name wins.
		for (Class<?> type = pObject.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final java.lang.reflect.Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				@SuppressWarnings("unchecked")
				final T value = (T) field.get(pObject);
				return value;
			} catch (final NoSuchFieldException e) {
				continue;
			} catch (final IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		// If no class in the chain declares the name, the test fails.
		throw new AssertionError("No field " + pName);
	}

	protected static boolean visible(final Entity pEntity) {
		return GameTestBase.<Boolean>field(pEntity, "mVisible");
	}

	protected static float scale(final Entity pEntity) {
		// Only the X scale is read, which is what the dialog and button checks compare against.
		return GameTestBase.<Float>field(pEntity, "mScaleX");
	}

	protected static int tile(final Entity pEntity) {
		return GameTestBase.<Integer>field(pEntity, "mCurrentTileIndex");
	}

	protected void pressBack() {
		// Only a key-down event is sent; no key-up follows.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	protected MenuScene openMenu() {
		// The splash gives way to the menu between 3.9 s and 4.1 s, as StartTest checks, so 4.1 s
		// is the earliest wait that finds the menu.
		advance(4.1);
		return (MenuScene) currentScene();
	}

	protected SelectCandyScene openCandyScene() {
		tap(openMenu().start_btn);
		// The start button opens the candy scene one second after the tap, so 1.1 s lands just
		// past that.
		advance(1.1);
		return (SelectCandyScene) currentScene();
	}

	/** Picks the candy (1 to 4), puts it, the milk and the sugar in the plate and stirs until the mixture is done. */
	protected SelectCandyScene mixCandy(final int pCandy) {
		final SelectCandyScene scene = openCandyScene();
		// pCandy counts from 1, so 1 picks candy_1. A value outside 1 to 4 throws
		// ArrayIndexOutOfBoundsException.
		tap(new Entity[] { scene.candy_1, scene.candy_2, scene.candy_3, scene.candy_4 }[pCandy - 1]);
		// The candy, milk and sugar are each dropped at (240, 450), the plate point the tests use.
		drag(field(scene, "selectedCandy_AnimatedSprite"), 240, 450);
		drag(scene.milkPacket, 240, 450);
		drag(scene.sugar, 240, 450);
		advance(0.5);
		final float[] spoon = centre(field(scene, "spoon_AnimatedSprite"));
		// The spoon is pressed at its centre and moved down to y 460 in 10 px steps.
		touch(MotionEvent.ACTION_DOWN, spoon[0], spoon[1]);
		for (float y = spoon[1]; y < 460; y += 10) {
			touch(MotionEvent.ACTION_MOVE, spoon[0], y);
		}
		// It then makes 200 moves that switch x between the spoon's x and 8 px to the right, and
		// these moves do the stirring.
		for (int i = 0; i < 200; i++) {
			touch(MotionEvent.ACTION_MOVE, spoon[0] + (i % 2) * 8, 460);
		}
		touch(MotionEvent.ACTION_UP, spoon[0], 460);
		return scene;
	}

	protected BoilingMixtureScene boilCandy(final int pCandy) {
		// The next arrow opens boiling at once, with no wait.
		tap(mixCandy(pCandy).next_arrow);
		return (BoilingMixtureScene) currentScene();
	}

	protected SelectAppleScreen openAppleScene() {
		final BoilingMixtureScene boiling = boilCandy(1);
		tap(boiling.on_off_button);
		// The boiling meter runs ten seconds, so after 10.1 s the next arrow can be used.
		advance(10.1);
		tap(boiling.next_arrow);
		return (SelectAppleScreen) currentScene();
	}

	/** Plays to the decorating scene with the first candy and the first apple. */
	protected DecoratingScene openDecoratingScene() {
		final SelectAppleScreen apples = openAppleScene();
		tap(apples.icon_1_apple);
		tap(apples.next_arrow);
		final DippingAppleScene dipping = (DippingAppleScene) currentScene();
		// The apple is dropped at (220, 560), the point used for the dipping bowl.
		drag(dipping.icon_1_apple, 220, 560);
		tap(dipping.next_arrow);
		return (DecoratingScene) currentScene();
	}
}
