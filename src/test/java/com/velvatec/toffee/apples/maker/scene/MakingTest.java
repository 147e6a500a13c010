/*
 * Plays through the making steps and checks each one. These are picking a candy, dropping candy,
 * milk and sugar into the plate, stirring, boiling with the chosen candy's frames, and choosing
 * and dipping an apple. The steps depend on order: milk is refused until the candy is in the
 * plate, and the next arrows act only once their step has finished.
 */
package com.velvatec.toffee.apples.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class MakingTest extends GameTestBase {
	@Test
	public void candyMilkAndSugarAreStirredIntoTheMixture() {
		final SelectCandyScene scene = openCandyScene();
		tap(scene.candy_2);
		final AnimatedSprite piece = field(scene, "selectedCandy_AnimatedSprite");
		assertTrue(visible(piece));
		// candy_2 puts the button tile and the plate tile at index 1, since indices count from 0.
		assertEquals(1, tile(field(scene, "CandyBtnChange_AnimatedSprite")));

		drag(piece, 240, 450);
		final AnimatedSprite inPlate = field(scene, "CandyFlavorInPlate_AnimatedSprite");
		assertTrue(visible(inPlate));
		assertEquals(1, tile(inPlate));
		tap(scene.candy_3);
		// Once the candy is in the plate the choice is fixed, so tapping candy_3 leaves the index
		// at 1.
		assertEquals(1, scene.candyIndex);

		drag(scene.milkPacket, 240, 450);
		assertTrue(visible(scene.milk_in_plate));
		drag(scene.sugar, 240, 450);
		assertTrue(visible(scene.sugar_in_plate));
		assertFalse(visible(scene.next_arrow));
	}

	@Test
	public void stirringFinishesTheMixtureAndTheNextArrowOpensBoiling() {
		final SelectCandyScene scene = mixCandy(1);
		// After the stirring done in mixCandy the final mixture is fully opaque and the milk has
		// faded below alpha 0.2.
		assertEquals(1, (float) field(scene.mixture4, "mAlpha"), 0);
		assertTrue((float) field(scene.milk_in_plate, "mAlpha") < 0.2f);
		assertTrue(visible(scene.next_arrow));
		tap(scene.next_arrow);
		assertTrue(currentScene() instanceof BoilingMixtureScene);
	}

	@Test
	public void aPieceDroppedShortOfThePlateStaysAndTheStepWaits() {
		final SelectCandyScene scene = openCandyScene();
		tap(scene.candy_1);
		final AnimatedSprite piece = field(scene, "selectedCandy_AnimatedSprite");
		// The drop at (170, 210) is short of the plate. The piece stays where it was dropped,
		// within 1 px.
		drag(piece, 170, 210);
		assertTrue(visible(piece));
		assertEquals(210, centre(piece)[1], 1);
		drag(scene.milkPacket, 240, 450);
		// The milk is refused while the candy is not yet in the plate.
		assertFalse(visible(scene.milk_in_plate));
	}

	@Test
	public void boilingRunsTheChosenCandysFramesForTheMetersTenSeconds() {
		final BoilingMixtureScene boiling = boilCandy(3);
		tap(boiling.on_off_button);
		assertFalse(visible(boiling.baking_text));
		assertTrue(SoundClass.getInstance().clockSound.isPlaying());
		final AnimatedSprite frames = field(boiling, "boilingMixture_AnimatedSprite");
		assertTrue(visible(frames));
		// Candy 3's boiling frames start at tile 8, and after 0.25 s they have moved on to tile
		// 10.
		assertEquals(8, tile(frames));
		advance(0.25);
		assertEquals(10, tile(frames));

		// With 9.75 s gone the meter has not finished, so the arrow tap leaves the scene as it is.
		// After another 0.4 s, 10.15 s in all, the arrow shows.
		advance(9.5);
		tap(boiling.next_arrow);
		assertSame(boiling, currentScene());
		advance(0.4);
		assertTrue(visible(boiling.next_arrow));
		assertFalse(SoundClass.getInstance().clockSound.isPlaying());
		tap(boiling.next_arrow);
		assertTrue(currentScene() instanceof SelectAppleScreen);
	}

	@Test
	public void backInBoilingOpensItsDialogAndNoGivesTheSceneBack() {
		final BoilingMixtureScene boiling = boilCandy(1);
		// The dim layer is attached to the game's HUD and not to the scene.
		assertSame(game.hud, field(boiling.transImg, "mParent"));
		pressBack();
		advance(0.5);
		assertEquals(1, scale(boiling.dialog), 0.001);
		tap(boiling.noButton);
		// After No the scene takes taps again, and the burner starts its clock sound.
		tap(boiling.on_off_button);
		assertTrue(SoundClass.getInstance().clockSound.isPlaying());
	}

	@Test
	public void theSecondAppleIsTheOneDippedAndDecorated() {
		final SelectAppleScreen apples = openAppleScene();
		tap(apples.icon_2_apple);
		assertTrue(visible(apples.apple_2));
		assertFalse(visible(apples.apple_1));
		tap(apples.next_arrow);

		final DippingAppleScene dipping = (DippingAppleScene) currentScene();
		// Choosing the second apple leaves the first apple's icon detached, with no parent.
		assertNull(field(dipping.icon_1_apple, "mParent"));
		drag(dipping.icon_2_apple, 220, 560);
		final AnimatedSprite inBowl = field(dipping, "apple_In_Bowl_AnimatedSprite");
		assertTrue(visible(inBowl));
		assertEquals(0, tile(inBowl));
		tap(dipping.next_arrow);
		assertTrue(currentScene() instanceof DecoratingScene);
	}
}
