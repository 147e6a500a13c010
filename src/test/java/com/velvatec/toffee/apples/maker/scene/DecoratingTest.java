/*
 * Plays each game to the decorating scene with the first candy and the first apple, then checks
 * what the scene does. It covers its slide-in panels, backdrop and item choices, and the basket.
 * After the next arrow ends decorating, it covers the save, mail, more and eating tools and the
 * back dialog. decorate and finishDecorating stack on GameTestBase.openDecoratingScene, so every
 * test starts from a fresh launch and pays the whole play-through. The waits are tied to the
 * scene's animation times; a shorter advance can leave a button still off-screen, and then the tap
 * lands on nothing.
 */
package com.velvatec.toffee.apples.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class DecoratingTest extends GameTestBase {
	/** Plays to the decorating scene and waits for its category buttons to slide in. */
	private DecoratingScene decorate() {
		final DecoratingScene scene = openDecoratingScene();
		advance(2.5);
		return scene;
	}

	/** Ends decorating and waits for the tool buttons to slide in. */
	private DecoratingScene finishDecorating() {
		final DecoratingScene scene = decorate();
		// A candy item is put on the apple before the arrow is tapped, so the later tests have an
		// element at index 1 of Eating_Element_ArrayList to drag or hide.
		tap(scene.candy_btn);
		advance(0.6);
		tap(scene.candy_1_icon);
		advance(0.6);
		tap(scene.next_arrow);
		advance(2);
		return scene;
	}

	@Test
	public void panelsPickBackdropsAndItemsAndTheBasketTakesItems() {
		final DecoratingScene scene = decorate();
		tap(scene.bg_btn);
		advance(0.6);
		// After 0.6 s the backdrop panel has slid to y 150. The next arrow is still at scale 0,
		// because nothing has been picked yet.
		assertEquals(150, scene.bg_itemHolder.getY(), 0);
		assertEquals(0, scale(scene.next_arrow), 0);
		tap(scene.candy_btn);
		// No time passes after the candy tap, so the candy panel is still at its resting y of 810.
		// The backdrop panel is still open, so the backdrop icon below can be tapped.
		assertEquals(810, scene.candy_itemHolder.getY(), 0);

		tap(scene.bg_3_icon);
		// The third backdrop icon selects tile 2, since tile indices count from 0. Picking it also
		// brings the next arrow to scale 1.
		assertEquals(2, tile(field(scene, "bg_AnimatedSprite")));
		assertEquals(1, scale(scene.next_arrow), 0);
		advance(0.6);

		tap(scene.sweet_btn);
		advance(0.6);
		tap(scene.sweets_2_icon);
		advance(0.6);
		// The sweet just placed is the last one added to the list.
		final Sprite sweet = scene.Eating_Element_ArrayList.get(scene.Eating_Element_ArrayList.size() - 1);
		assertTrue(visible(sweet));
		// The point (80, 760) is where the basket is hit. Dropping a sweet there hides it.
		drag(sweet, 80, 760);
		assertFalse(visible(sweet));
	}

	@Test
	public void theNextArrowEndsDecoratingAndBringsTheToolButtons() {
		final DecoratingScene scene = finishDecorating();
		// Once decorating ends, the category buttons go back to y 810 and the basket is hidden.
		// The save and more buttons stand at x 1 and x 360.
		assertEquals(810, scene.bg_btn.getY(), 0);
		assertFalse(visible(scene.basket));
		assertEquals(1, scene.save_btn.getX(), 0.01);
		assertEquals(360, scene.more_btn.getX(), 0.01);
		final Sprite candy = scene.Eating_Element_ArrayList.get(1);
		final float[] at = centre(candy);
		// After decorating ends, items no longer follow a drag, so the centre x stays where it
		// was.
		drag(candy, 80, 760);
		assertEquals(at[0], centre(candy)[0], 0);
	}

	@Test
	public void saveWritesTheCaptureAndSaysWhere() {
		final DecoratingScene scene = finishDecorating();
		tap(scene.save_btn);
		assertTrue(SoundClass.getInstance().camera_sound.isPlaying());
		final File picture = new File(Environment.getExternalStorageDirectory(), "SweetStudio/SweetStudio.png");
		// At 0.55 s after the tap the picture is not yet written, but by 0.65 s it is. The capture
		// is therefore made between the two.
		advance(0.55);
		assertFalse(picture.exists());
		advance(0.1);
		final BitmapFactory.Options size = new BitmapFactory.Options();
		// Only the bounds are decoded, so the size can be read without loading the pixels.
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(picture.getPath(), size);
		// The 480 by 800 size matches the w480dp-h800dp qualifiers set in GameTestBase.
		assertEquals(480, size.outWidth);
		assertEquals(800, size.outHeight);
		assertEquals("Image Save in SD Card in SweetStudio Directory", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mailSharesTheSavedPicture() {
		final DecoratingScene scene = finishDecorating();
		tap(scene.save_btn);
		// The wait of 0.65 s lets the save finish, so the file the mail intent points at exists.
		advance(0.65);
		tap(scene.mail_btn);
		advance(0.65);
		final Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Picture Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real send intent in EXTRA_INTENT.
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "SweetStudio/SweetStudio.png")),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void moreOpensTheStorePageOrElseTheWebPage() {
		final DecoratingScene scene = finishDecorating();
		tap(scene.more_btn);
		advance(0.55);
		// By default Robolectric starts any intent without checking that an activity resolves it,
		// so the market link goes through.
		assertEquals("market", shadowOf(game).getNextStartedActivity().getData().getScheme());

		// With checking on, only the https intent registered below resolves. The market intent
		// then fails, and the second tap must fall back to the web page.
		shadowOf(game.getApplication()).checkActivities(true);
		final Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/developer?id=Sweet%20Studio&hl=en"));
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
		tap(scene.more_btn);
		advance(0.55);
		assertEquals("https", shadowOf(game).getNextStartedActivity().getData().getScheme());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void eatingShowsTheCaptureAndEachTouchBitesItAway() {
		final DecoratingScene scene = finishDecorating();
		tap(scene.eating_btn);
		assertEquals("Start Eating", ShadowToast.getTextOfLatestToast());
		// The eating tap moves the save button at once to x -1000, off the screen.
		assertEquals(-1000, scene.save_btn.getX(), 0);
		advance(0.05);
		assertFalse(visible(scene.Eating_Element_ArrayList.get(0)));
		assertEquals(View.VISIBLE, game.img.getVisibility());
		final Bitmap capture = ((BitmapDrawable) game.img.getDrawable()).getBitmap();
		assertEquals(480, capture.getWidth());
		assertEquals(615, capture.getHeight());

		final MotionEvent bite = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 230, 0);
		game.img.dispatchTouchEvent(bite);
		final Bitmap bitten = ((BitmapDrawable) game.img.getDrawable()).getBitmap();
		// The >>> 24 shift keeps only the alpha byte. Alpha is 0 at the touch point and 25 px to
		// the right, but 255 at 35 px, so the bite edge lies between 25 and 35 px from the touch.
		assertEquals(0, bitten.getPixel(240, 230) >>> 24);
		assertEquals(0, bitten.getPixel(240 + 25, 230) >>> 24);
		assertEquals(255, bitten.getPixel(240 + 35, 230) >>> 24);
		assertTrue(SoundClass.getInstance().eat_sound.isPlaying());
		pressBack();
		assertEquals(View.INVISIBLE, game.img.getVisibility());
	}

	@Test
	public void backOpensTheDecoratingDialogWhoseYesGoesBackToTheMenu() {
		final DecoratingScene scene = decorate();
		pressBack();
		advance(0.5);
		assertEquals(1, tile(scene.dialog));
		assertEquals(1, scale(scene.dialog), 0.001);
		tap(scene.yesButton);
		assertTrue(currentScene() instanceof MenuScene);
		advance(0.05);
		// Going back to the menu empties the HUD's children within 0.05 s.
		assertEquals(0, ((java.util.List<?>) field(game.hud, "mChildren")).size());
	}

	@Test
	public void noInTheDecoratingDialogEndsTheProcess() {
		final DecoratingScene scene = decorate();
		pressBack();
		advance(0.5);
		// In this dialog No is the button that exits, unlike the menu's dialog, where No only
		// closes it.
		assertTapEndsTheProcess(scene.noButton);
	}
}
