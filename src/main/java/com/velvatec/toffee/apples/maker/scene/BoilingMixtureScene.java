/*
 * Shows the boiling step: a stove with a pulsing switch, a bowl, a meter and a sliding prompt.
 * Tapping the switch hides the prompt, starts a four-frame boiling animation chosen by
 * SelectCandyScene's firstMixtureFrame, and turns the meter strip through a full circle over ten
 * seconds. When that turn ends, the bouncing next arrow appears and becomes tappable, and tapping
 * it builds the apple selection scene. A scaled-down overlay with yes and no buttons sits on the
 * activity's HUD until appearDialog grows it.
 */
package com.velvatec.toffee.apples.maker.scene;

import com.velvatec.toffee.apples.maker.manager.ResourceManager;
import com.velvatec.toffee.apples.maker.manager.SceneManager;
import com.velvatec.toffee.apples.maker.tp_file.BoilingMixture_tp;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class BoilingMixtureScene extends Scene {

	Sprite Bg;
	private TextureRegion bgRegion;

	Sprite next_arrow;
	Sprite stove;
	Sprite on_off_button;
	Sprite baking_text;
	Sprite bowl;
	Sprite meter;
	Sprite meter_strip;
	private TiledTextureRegion boilingMixtureRegion;
	private AnimatedSprite boilingMixture_AnimatedSprite;
	TiledTextureRegion dialogueRegion;
	SelectCandyScene selectCandy;
	AnimatedSprite transImg, noButton, yesButton, dialog;

	
	
	
	/**
	 * Reads SelectCandyScene.getInstance().firstMixtureFrame, so the candy scene must already
	 * exist before this runs.
	 */
	public void createBoilMixture()
	{
		ResourceManager.getInstance().activity.showAdMobInterstitial();
		setOnAreaTouchTraversalFrontToBack();
		// dialogueRegion has to be loaded here because dialog(), called last below, builds all
		// four dialog sprites from it.
		dialogueRegion=ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/","dialog.xml",new int[1],5);
		selectCandy=SelectCandyScene.getInstance();
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		this.setOnAreaTouchTraversalFrontToBack();
		// Children draw in attach order, so the background goes first and the mixture animation
		// from Animation lands on top of the bowl attached before it.
		Bg();
		otherSprites();
		Animation();
		NextArrow();
		dialog();
	}
	private void Bg() {
		bgRegion= ResourceManager.getInstance().getSimpleRegion(483, 800, "gfx/scene_BoilingMixture/bg.png");
		Bg=new Sprite(0, 0, 480, 800,bgRegion, ResourceManager.getInstance().vbom);
		this.attachChild(Bg);
	}
	private void NextArrow() {
		
		// Attached hidden and without a touch area; the meter's finish listener makes it visible
		// and registers it, so it cannot be tapped before boiling ends.
		next_arrow = new Sprite(300, 260,
				ResourceManager.getInstance().boilingMixtureRegion[BoilingMixture_tp.NEXT_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SceneManager.getInstance().createSelectAppleScene();
					// Removing the area after building the next scene stops a second tap on this
					// scene from building another one.
					unregisterTouchArea(next_arrow);
					
					// getInt defaults to 0, so sounds play when the preference has never been
					// saved; only a stored 1 silences them.
					if(ResourceManager.getInstance().activity.getSharedPreferences()
							.getInt("soundInfo", 0) != 1)
					{
					
						SoundClass.getInstance().next.play();
					}
					
				}
				return true;
			}
		};
		this.attachChild(next_arrow);
		next_arrow.setVisible(false);

		// Starts at x 290 even though the sprite is built at 300, then slides to 320 and back, one
		// bounce every 0.5 s, forever.
		next_arrow.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(0.2f,290,320),new MoveXModifier(0.3f, 320, 290))));

	
	}

	private void otherSprites() {
		stove = new Sprite(80, 550,
				ResourceManager.getInstance().boilingMixtureRegion[BoilingMixture_tp.STOVE_ID],
				ResourceManager.getInstance().vbom);
		
		this.attachChild(stove);	
		// Created as a child of the stove, so 140,94 is relative to the stove rather than the
		// scene; it is still registered as a touch area on this scene.
		on_off_button = new Sprite(140, 94,
				ResourceManager.getInstance().boilingMixtureRegion[BoilingMixture_tp.BUTTON_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					// Unregistering on the first down event makes the switch single-use. Clearing
					// the modifiers stops the pulsing loop so only the half-turn rotation runs.
					unregisterTouchArea(on_off_button);
					on_off_button.clearEntityModifiers();
					on_off_button.registerEntityModifier(new RotationModifier(0.5f,0, -180));
					baking_text.setVisible(false);
					boilingMixture_AnimatedSprite.setVisible(true);
					// frame set follows the number of candies picked
					if (selectCandy.firstMixtureFrame == 0) {
						// Each frame lasts 100 ms, so one four-frame pass takes 0.4 s, and 24 is
						// the loop count passed to animate.
						boilingMixture_AnimatedSprite.animate(
								new long[] { 100, 100, 100, 100 }, new int[] {
										 0, 1, 2, 3 }, 24);
					}
					if (selectCandy.firstMixtureFrame == 4) {
						boilingMixture_AnimatedSprite.animate(
								new long[] { 100, 100, 100, 100 }, new int[] {
										 4, 5, 6, 7 }, 24);

					}
					if (selectCandy.firstMixtureFrame == 8) {
						boilingMixture_AnimatedSprite.animate(
								new long[] { 100, 100, 100, 100 }, new int[] {
										 8, 9, 10, 11 }, 24);
					}
					// The four checks cover 0, 4, 8 and 12, each picking four consecutive tiles of
					// the 4 by 4 sheet; for example, 8 plays tiles 8 to 11. Any other value starts
					// no animation, although the sprite has already been made visible.
					if (selectCandy.firstMixtureFrame == 12) {
						boilingMixture_AnimatedSprite.animate(
								new long[] { 100, 100, 100, 100 }, new int[] {
										12, 13, 14, 15 }, 24);

					}
					if(ResourceManager.getInstance().activity.getSharedPreferences()
							.getInt("soundInfo", 0) != 1)
					{
						SoundClass.getInstance().clockSound.seekTo(0);
						SoundClass.getInstance().clockSound.play();
					}
					// Moves the rotation pivot to y 40 within the strip before the turn starts, so
					// the strip swings around that point rather than its centre.
					meter_strip.setRotationCenterY(40);
					// Turns 0 to 360 degrees over ten seconds. The finish callback is what reveals
					// and arms the next arrow and pauses the clock sound started above.
					meter_strip.registerEntityModifier(new RotationModifier(10,0,360,new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							next_arrow.setVisible(true);
							registerTouchArea(next_arrow);
							SoundClass.getInstance().clockSound.pause();
						}
					}));
					unregisterTouchArea(meter_strip);
					if(ResourceManager.getInstance().activity.getSharedPreferences()
							.getInt("soundInfo", 0) != 1)
					{
						SoundClass.getInstance().next.seekTo(0);
						SoundClass.getInstance().next.play();	
					}
				}
				return true;
			}
		};

		
		stove.attachChild(on_off_button);
		registerTouchArea(on_off_button);

		on_off_button.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1,1.2f),new ScaleModifier(0.2f, 1.2f, 1f))));
		     
		
		bowl = new Sprite(130, 463,
				ResourceManager.getInstance().boilingMixtureRegion[BoilingMixture_tp.BOWL_ID],
				ResourceManager.getInstance().vbom);
		this.attachChild(bowl);
		meter = new Sprite(190, 250,
				ResourceManager.getInstance().boilingMixtureRegion[BoilingMixture_tp.METER_ID],
				ResourceManager.getInstance().vbom);
		this.attachChild(meter);
		meter_strip = new Sprite(216, 245,
				ResourceManager.getInstance().boilingMixtureRegion[BoilingMixture_tp.METER_STRIP_ID],
				ResourceManager.getInstance().vbom);
		this.attachChild(meter_strip);

		// Starts off-screen at x -400, waits 1.53 s, slides to x 87 in 0.5 s, then pulses between
		// scale 1 and 0.8 until the switch hides it.
		baking_text = new Sprite(-400, 60,
				ResourceManager.getInstance().boilingMixtureRegion[BoilingMixture_tp.BAKE_CARE_TEXT_ID],
				ResourceManager.getInstance().vbom);
		this.attachChild(baking_text);
		baking_text.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.53f), new MoveXModifier(0.5f, -400, 87),
				new LoopEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.5f, 1f, 0.8f), new ScaleModifier(
								0.5f, 0.8f, 1f)))));
	}
	private void Animation() {
		
		// A 4 by 4 grid gives the 16 tiles, indexed 0 to 15, that the switch handler picks from.
		boilingMixtureRegion=ResourceManager.getInstance().getTiledRegion(1024, 1024, "gfx/scene_BoilingMixture/boilingMixtureAnimation.png", 4, 4);
		boilingMixture_AnimatedSprite=new AnimatedSprite(130, 466,
				boilingMixtureRegion,
				ResourceManager.getInstance().vbom);
		this.attachChild(boilingMixture_AnimatedSprite);
		boilingMixture_AnimatedSprite.setVisible(false);
	}



	/**
	 * Shows the overlay at full scale and grows the dialog from nothing with two full turns in 0.4
	 * s. Clearing modifiers first keeps a leftover shrink from the no button from running
	 * alongside the growth. The three areas are then registered on this scene.
	 */
	public void appearDialog() {
		transImg.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0,720)));
		this.setOnAreaTouchTraversalFrontToBack();
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);

	}

	private void dialog() {
		// full-screen overlay that swallows touches while the dialog is shown
		transImg=new AnimatedSprite(0, 0,480,800, dialogueRegion, ResMgr().vbom){@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionDown()){
				
			}return true;
		}};
		// Attached to the activity's HUD rather than to this scene; scale 0 keeps it and its
		// children out of sight until appearDialog.
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[]{ 1}, new int[]{4});
		transImg.setScale(0);
		dialog=new AnimatedSprite(10, 300, 460, 317, dialogueRegion, ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[]{ 1}, new int[]{2});
		dialog.setScale(0);
		
		 yesButton=new AnimatedSprite(55, 155, 174, 81, dialogueRegion, ResMgr().vbom){
			 @Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					// Ends the whole process at once.
					System.exit(0);
				}return true;
			}};
			dialog.attachChild(yesButton);
			yesButton.animate(new long[]{ 1}, new int[]{3});
			 noButton=new AnimatedSprite(235, 155, 174, 81, dialogueRegion, ResMgr().vbom){
				 @Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()){
						// Shrinks the dialog back to nothing while unwinding the two turns, and
						// hides the overlay at once by setting its scale to 0.
						dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 1, 0), new RotationModifier(0.4f, 720,0)));
						transImg.setScale(0);
					}return true;
				}};
				dialog.attachChild(noButton);
				noButton.animate(new long[]{ 1}, new int[]{0});
	}

		private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}

	private SceneManager SceneMgr() {
		return SceneManager.getInstance();
	}
}
