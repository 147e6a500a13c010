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
		assertTrue(piece.isVisible());
		assertEquals(1, ((AnimatedSprite) field(scene, "CandyBtnChange_AnimatedSprite")).getCurrentTileIndex());

		drag(piece, 240, 450);
		final AnimatedSprite inPlate = field(scene, "CandyFlavorInPlate_AnimatedSprite");
		assertTrue(inPlate.isVisible());
		assertEquals(1, inPlate.getCurrentTileIndex());
		tap(scene.candy_3);
		assertEquals(1, scene.countVal);

		drag(scene.milkPacket, 240, 450);
		assertTrue(scene.milk_in_plate.isVisible());
		drag(scene.sugar, 240, 450);
		assertTrue(scene.sugar_in_plate.isVisible());
		assertFalse(scene.next_arrow.isVisible());
	}

	@Test
	public void stirringFinishesTheMixtureAndTheNextArrowOpensBoiling() {
		final SelectCandyScene scene = mixCandy(1);
		assertEquals(1, scene.mixture4.getAlpha(), 0);
		assertTrue(scene.milk_in_plate.getAlpha() < 0.2f);
		assertTrue(scene.next_arrow.isVisible());
		tap(scene.next_arrow);
		assertTrue(currentScene() instanceof BoilingMixtureScene);
	}

	@Test
	public void aPieceDroppedShortOfThePlateStaysAndTheStepWaits() {
		final SelectCandyScene scene = openCandyScene();
		tap(scene.candy_1);
		final AnimatedSprite piece = field(scene, "selectedCandy_AnimatedSprite");
		drag(piece, 170, 210);
		assertTrue(piece.isVisible());
		assertEquals(210, centre(piece)[1], 1);
		drag(scene.milkPacket, 240, 450);
		assertFalse(scene.milk_in_plate.isVisible());
	}

	@Test
	public void boilingRunsTheChosenCandysFramesForTheMetersTenSeconds() {
		final BoilingMixtureScene boiling = boilCandy(3);
		tap(boiling.on_off_button);
		assertFalse(boiling.baking_text.isVisible());
		assertTrue(SoundClass.getInstance().clockSound.isPlaying());
		final AnimatedSprite frames = field(boiling, "boilingMixture_AnimaedSprite");
		assertTrue(frames.isVisible());
		assertEquals(8, frames.getCurrentTileIndex());
		advance(0.25);
		assertEquals(10, frames.getCurrentTileIndex());

		advance(9.5);
		tap(boiling.next_arrow);
		assertSame(boiling, currentScene());
		advance(0.4);
		assertTrue(boiling.next_arrow.isVisible());
		assertFalse(SoundClass.getInstance().clockSound.isPlaying());
		tap(boiling.next_arrow);
		assertTrue(currentScene() instanceof SelectAppleScreen);
	}

	@Test
	public void backInBoilingOpensItsDialogAndNoGivesTheSceneBack() {
		final BoilingMixtureScene boiling = boilCandy(1);
		assertSame(game.hud, boiling.transImg.getParent());
		pressBack();
		advance(0.5);
		assertEquals(1, boiling.dialog.getScaleX(), 0.001);
		tap(boiling.noButton);
		tap(boiling.on_off_button);
		assertTrue(SoundClass.getInstance().clockSound.isPlaying());
	}

	@Test
	public void theSecondAppleIsTheOneDippedAndDecorated() {
		final SelectAppleScreen apples = openAppleScene(1);
		tap(apples.icon_2_apple);
		assertTrue(apples.apple_2.isVisible());
		assertFalse(apples.apple_1.isVisible());
		tap(apples.next_arrow);

		final DippingAppleScene dipping = (DippingAppleScene) currentScene();
		assertNull(dipping.icon_1_apple.getParent());
		drag(dipping.icon_2_apple, 220, 560);
		final AnimatedSprite inBowl = field(dipping, "apple_In_Bowl_AnimaedSprite");
		assertTrue(inBowl.isVisible());
		assertEquals(0, inBowl.getCurrentTileIndex());
		tap(dipping.next_arrow);
		assertTrue(currentScene() instanceof DecoratingScene);
	}
}
