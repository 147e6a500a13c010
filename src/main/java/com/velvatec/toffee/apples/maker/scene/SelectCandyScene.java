/*
 * Runs a toffee-making step: the player picks one of four candies, drags that candy, a milk packet
 * and sugar onto a plate in turn, then stirs with a spoon until the mixture has faded in.
 * createSelectCandyScene must run once before any touch arrives, because it builds every sprite
 * and fills the fields that the other sprites' touch handlers read. Progress moves through
 * touch-area registrations: each drop onto the plate unregisters the dragged sprite and registers
 * the next one, ending with the next arrow, which opens the boiling scene. candyIndex and the
 * mixture sprites, both set by the last candy tap, carry the choice through these steps, and
 * appearDialog shows a hidden yes/no overlay on the HUD.
 */
package com.velvatec.toffee.apples.maker.scene;

import com.velvatec.toffee.apples.maker.manager.ResourceManager;
import com.velvatec.toffee.apples.maker.manager.SceneManager;
import com.velvatec.toffee.apples.maker.tp_file.selectCandy_tp;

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
import org.andengine.util.modifier.ease.EaseBounceOut;

public class  SelectCandyScene extends Scene {
	/**
	 * In this class only mixture sets this, and the candy handlers call mixture with 0, 4, 8 or
	 * 12, the first mixtureRegion index of the candy last tapped.
	 */
	public int firstMixtureFrame;
	TiledTextureRegion dialogueRegion;
	/**
	 * transImg is a full-screen overlay on the HUD that holds dialog, which in turn holds the yes
	 * and no buttons; all four use dialogueRegion and differ only by frame.
	 */
	AnimatedSprite dialog, transImg, yesButton, noButton;
	Sprite candy_1;
	Sprite candy_2;
	Sprite candy_3;
	Sprite candy_4;
	Sprite next_arrow;
	Sprite plate;
	Sprite milk_in_plate;
	Sprite sugar_in_plate;
	Sprite milkPacket;
	Sprite sugar;
	private TextureRegion bgRegion;
	Sprite Bg;

	Sprite banner;


	private TiledTextureRegion selectedCandyRegion;
	private AnimatedSprite selectedCandy_AnimatedSprite;

	Sprite mixture1;
	Sprite mixture2;
	Sprite mixture3;
	Sprite mixture4;
	
	private TiledTextureRegion CandyBtnChangeRegion;
	private AnimatedSprite CandyBtnChange_AnimatedSprite;

	private TiledTextureRegion CandyFlavorInPlateRegion;
	private AnimatedSprite CandyFlavorInPlate_AnimatedSprite;

	private TiledTextureRegion spoonRegion;
	private AnimatedSprite spoon_AnimatedSprite;

	/**
	 * Stirring progress starts at 0.1 and gains 0.005 per stir event, so roughly 180 events push
	 * it past 1 and finish the step; plateAlpha falls by the same amount each time.
	 */
	float mixtureAlpha = 0.1f;
	float plateAlpha = 1f;
	/**
	 * Set by createSelectCandyScene, so getInstance returns null until that has run.
	 */
	static SelectCandyScene instance;
	/**
	 * The candy handlers set this to 0 to 3; it picks the flavour frame shown when the candy lands
	 * on the plate.
	 */
	int candyIndex;

	public void createSelectCandyScene() {

		ResourceManager.getInstance().activity.showAdMobInterstitial();
		// With front-to-back traversal the touch areas registered last are tried first, and
		// because every handler here returns true, the first area hit takes the touch.
		setOnAreaTouchTraversalFrontToBack();		
		
		// dialog() needs this region, so it is loaded before that call; frames 0, 2, 3 and 4 are
		// used by the no button, box, yes button and backdrop.
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/dialogue/", "dialog.xml", new int[] { 0 }, 5);

		instance = this;
		// Each builder attaches its sprites on top of those already attached, so this call order
		// is also the draw order: background, candy buttons, plate, milk and sugar, then the
		// animated sprites.
		Bg();
		Cand_1();
		Cand_2();
		Cand_3();
		Cand_4();
		otherIngredients();
		otherSprites();

		// The candy handlers use selectedCandy and CandyBtnChange, so both must be built here
		// before any tap can arrive.
		Animation("selectedCandyAnim");
		Animation("CandyBtnChangeAnim");
		Animation("CandyFlavorInPlateAnim");
		Animation("spoonAnim");
		NextArrow();
		dialog();

	}

	static SelectCandyScene getInstance() {
		return instance;
	}

	private void Bg() {
		this.bgRegion = ResourceManager.getInstance().getSimpleRegion(484, 801,
				"gfx/scene_SelectCandy/bg.png");
		// Stretches the 484 by 801 region to 480 by 800 at the origin.
		Bg = new Sprite(0, 0, 480, 800, bgRegion,
				ResourceManager.getInstance().vbom);
		this.attachChild(Bg);
		banner = new Sprite(0, 0,
				ResourceManager.getInstance().selectCandyRegion[selectCandy_tp.BANNER_ID], 
				ResourceManager.getInstance().vbom);
		this.attachChild(banner);
	}

	private void NextArrow() {
		// The arrow starts hidden and has no touch area; the spoon handler shows it and registers
		// it once the mixture is complete.
		next_arrow = new Sprite(380, 660,
				ResourceManager.getInstance().selectCandyRegion[selectCandy_tp.NEXT_ID],
				ResourceManager.getInstance().vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					
					// The HUD children, which include the spoon and the dialog overlay, are
					// detached before the next scene is created, so they do not carry over and
					// the new scene's own dialog overlay stays on the HUD.
					ResourceManager.getInstance().activity.hud.detachChildren();
					SceneManager.getInstance().createBoilingMixtureScene();
				}
				return true;
			}
		};
		
		this.attachChild(next_arrow);
		next_arrow.setVisible(false);
		// The loop moves x from 330 to 360 in 0.2 seconds and back in 0.4, which overrides the
		// constructor's x of 380 as soon as it runs.
		next_arrow
				.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(new MoveXModifier(0.2f,
								330f, 360f), new MoveXModifier(0.4f, 360f,
								330f))));

	}

	private void otherSprites() {
		// The packet appears on the first candy tap but can only be dragged after the candy has
		// been dropped on the plate.
		milkPacket = new Sprite(200, 160,
				ResourceManager.getInstance().selectCandyRegion[selectCandy_tp.MILK0_ID],
				ResourceManager.getInstance().vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Only move events drag it: the sprite is centred under the finger, its pulse is
				// cleared, and overlap is tested on every move, so the first touch of the plate
				// completes the drop even while the finger is still down.
				if (pSceneTouchEvent.isActionMove()) {
					this.setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					this.clearEntityModifiers();
					if (this.collidesWith(plate)) {
						milkPacket.setVisible(false);// add milk in plate						
						unregisterTouchArea(milkPacket);
						milk_in_plate.setVisible(true);						
						// Sugar became visible with the candy tap but has had no touch area until
						// now, so this registration is what opens the next step.
						registerTouchArea(sugar);
						sugar.registerEntityModifier(new LoopEntityModifier(
								new SequenceEntityModifier(
										new ScaleModifier(0.3f, 1, 1.1f),
										new ScaleModifier(0.3f, 1.1f, 1))));
					}// end of collision
				}
				return true;
			}
		};
		
		this.attachChild(milkPacket);
		milkPacket.setVisible(false);
		

		sugar = new Sprite(300, 160,
				ResourceManager.getInstance().selectCandyRegion[selectCandy_tp.SUGAR_ID],
				ResourceManager.getInstance().vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionMove()) {
					this.setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					this.clearEntityModifiers();
					if (this.collidesWith(plate)) {

						sugar.setVisible(false);// add sugar in plate
						unregisterTouchArea(sugar);
						sugar_in_plate.setVisible(true);
						// The spoon waits off-screen at x -443 on the HUD; it slides to x 200 with
						// a bounce over 0.3 seconds and takes touches from here on.
						spoon_AnimatedSprite.setVisible(true);
						spoon_AnimatedSprite
								.registerEntityModifier(new MoveXModifier(0.3f,
										spoon_AnimatedSprite.getX(), 200,
										EaseBounceOut.getInstance()));
						registerTouchArea(spoon_AnimatedSprite);

					}// end of collision
				}
				return true;
			}
		};
		
		this.attachChild(sugar);
		sugar.setVisible(false);
		

	}

	/**
	 * Each candy button makes its candy the current choice, and the mixture frames, candyIndex,
	 * the highlight frame and the draggable candy frame all use the same index, here 0. Tapping
	 * another button before the drop overrides all of them.
	 */
	private void Cand_1() {
		candy_1 = new Sprite(25, 15,
				ResourceManager.getInstance().selectCandyRegion[selectCandy_tp.CANDY_BTN_1_ID],
				ResourceManager.getInstance().vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					mixture(0);
					candyIndex = 0;
					sugar.setVisible(true);
					milkPacket.setVisible(true);
					CandyBtnChange_AnimatedSprite.setVisible(true);
					// The highlight sits 3 pixels left of the button at 25, 15 and shows frame 0
					// of its four-frame sheet.
					CandyBtnChange_AnimatedSprite.setPosition(22, 15);
					CandyBtnChange_AnimatedSprite.animate(new long[] { 100 }, new int[] { 0 });
					selectedCandy_AnimatedSprite.setVisible(true);
					selectedCandy_AnimatedSprite.animate(new long[] { 100 }, new int[] { 0 });
					// The touch area is registered once however often candies are tapped, but each tap
					// adds another looping pulse, so modifiers stack until the first drag clears them.
					unregisterTouchArea(selectedCandy_AnimatedSprite);
					registerTouchArea(selectedCandy_AnimatedSprite);
					selectedCandy_AnimatedSprite.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(
									new ScaleModifier(0.3f, 1, 1.1f),
									new ScaleModifier(0.3f, 1.1f, 1))));					
					// The click plays unless the stored soundInfo preference is 1; with no stored
					// value the default 0 lets it play, and seekTo(0) restarts a click that is
					// still sounding.
					if (ResourceManager.getInstance().activity
							.getSharedPreferences().getInt("soundInfo",0)!=1) {

						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
				}
				
				return true;
			}
		};
		this.attachChild(candy_1);
		// The button takes touches from now until the candy is dropped on the plate; at that point
		// the drag handler unregisters all four buttons.
		registerTouchArea(candy_1);
	}

	/**
	 * Same as the first candy with index 1, mixture frames 4 to 7 and the highlight at 137, 15.
	 */
	private void Cand_2() {
		candy_2 = new Sprite(140, 15,
				ResourceManager.getInstance().selectCandyRegion[selectCandy_tp.CANDY_BTN_2_ID],
				ResourceManager.getInstance().vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					mixture(4);
					candyIndex = 1;
					sugar.setVisible(true);
					milkPacket.setVisible(true);
					CandyBtnChange_AnimatedSprite.setVisible(true);
					CandyBtnChange_AnimatedSprite.setPosition(137, 15);
					CandyBtnChange_AnimatedSprite.animate(new long[] { 100 }, new int[] { 1 });
					selectedCandy_AnimatedSprite.setVisible(true);
					selectedCandy_AnimatedSprite.animate(new long[] { 100 }, new int[] { 1 });
					unregisterTouchArea(selectedCandy_AnimatedSprite);
					registerTouchArea(selectedCandy_AnimatedSprite);
					selectedCandy_AnimatedSprite.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(
									new ScaleModifier(0.3f, 1, 1.1f),
									new ScaleModifier(0.3f, 1.1f, 1))));
					if (ResourceManager.getInstance().activity
							.getSharedPreferences().getInt("soundInfo",0)!=1) {

						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
				}
				
				return true;
			}
		};
		this.attachChild(candy_2);
		registerTouchArea(candy_2);

	}

	/**
	 * Same as the first candy with index 2, mixture frames 8 to 11 and the highlight at 252, 14.
	 */
	private void Cand_3() {
		candy_3 = new Sprite(255, 15,
				ResourceManager.getInstance().selectCandyRegion[selectCandy_tp.CANDY_BTN_3_ID],
				ResourceManager.getInstance().vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					mixture(8);
					candyIndex = 2;
					sugar.setVisible(true);
					milkPacket.setVisible(true);
					CandyBtnChange_AnimatedSprite.setVisible(true);
					CandyBtnChange_AnimatedSprite.setPosition(252, 14);
					CandyBtnChange_AnimatedSprite.animate(new long[] { 100 }, new int[] { 2 });
					selectedCandy_AnimatedSprite.setVisible(true);
					selectedCandy_AnimatedSprite.animate(new long[] { 100 }, new int[] { 2 });
					unregisterTouchArea(selectedCandy_AnimatedSprite);
					registerTouchArea(selectedCandy_AnimatedSprite);
					selectedCandy_AnimatedSprite.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(
									new ScaleModifier(0.3f, 1, 1.1f),
									new ScaleModifier(0.3f, 1.1f, 1))));
					if (ResourceManager.getInstance().activity
							.getSharedPreferences().getInt("soundInfo",0)!=1) {

						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
				}
				
				return true;
			}
		};
		this.attachChild(candy_3);
		registerTouchArea(candy_3);

	}

	/**
	 * Same as the first candy with index 3, mixture frames 12 to 15 and the highlight at 367, 14.
	 */
	private void Cand_4() {
		candy_4 = new Sprite(370, 15,
				ResourceManager.getInstance().selectCandyRegion[selectCandy_tp.CANDY_BTN_4_ID],
				ResourceManager.getInstance().vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					mixture(12);
					candyIndex = 3;
					sugar.setVisible(true);
					milkPacket.setVisible(true);
					CandyBtnChange_AnimatedSprite.setVisible(true);
					CandyBtnChange_AnimatedSprite.setPosition(367, 14);
					CandyBtnChange_AnimatedSprite.animate(new long[] { 100 }, new int[] { 3 });
					selectedCandy_AnimatedSprite.setVisible(true);
					selectedCandy_AnimatedSprite.animate(new long[] { 100 }, new int[] { 3 });
					unregisterTouchArea(selectedCandy_AnimatedSprite);
					registerTouchArea(selectedCandy_AnimatedSprite);	
					selectedCandy_AnimatedSprite.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(
									new ScaleModifier(0.3f, 1, 1.1f),
									new ScaleModifier(0.3f, 1.1f, 1))));
					if (ResourceManager.getInstance().activity
							.getSharedPreferences().getInt("soundInfo",0)!=1) {

						SoundClass.getInstance().click_option_sound.seekTo(0);
						SoundClass.getInstance().click_option_sound.play();
					}
				}
				return true;
			}
		};
		this.attachChild(candy_4);
		registerTouchArea(candy_4);
	}

	private void otherIngredients() {
		// Every drag handler tests its drop against this sprite with collidesWith; the plate
		// itself has no touch area.
		plate = new Sprite(10, 280,
				ResourceManager.getInstance().selectCandyRegion[selectCandy_tp.PLATE_ID],
				ResourceManager.getInstance().vbom);
		this.attachChild(plate);

		// Stretched to 300 by 300 like the mixture sprites. Both fillings stay hidden until their
		// ingredient is dropped, and the spoon later fades them out.
		milk_in_plate = new Sprite(80, 355, 300, 300,
				ResourceManager.getInstance().selectCandyRegion[selectCandy_tp.MILK_IN_PLATE_ID],
				ResourceManager.getInstance().vbom);
		this.attachChild(milk_in_plate);
		milk_in_plate.setVisible(false);

		sugar_in_plate = new Sprite(90, 375,
				ResourceManager.getInstance().selectCandyRegion[selectCandy_tp.WHITESUGAR_IN_PLATE_ID],
				ResourceManager.getInstance().vbom);
		this.attachChild(sugar_in_plate);
		sugar_in_plate.setVisible(false);

	}

	/**
	 * Picks four consecutive mixtureRegion entries starting at firstFrame; the candy handlers pass
	 * 0, 4, 8 and 12, so mixtureRegion needs at least 16 entries. Each call attaches four new sprites
	 * and repoints the fields, so tapping another candy leaves the earlier sprites attached but
	 * hidden at alpha 0, and only the newest set is faded in by the spoon.
	 */
	private void mixture(int firstFrame) {
		firstMixtureFrame = firstFrame;
		mixture1 = new Sprite(90, 355, 300, 300,
				ResourceManager.getInstance().mixtureRegion[firstMixtureFrame],
				ResourceManager.getInstance().vbom);
		this.attachChild(mixture1);
		// Alpha 0 rather than invisible, so the spoon fades the set in just by raising alpha.
		mixture1.setAlpha(0);

		mixture2 = new Sprite(90, 355, 300, 300,
				ResourceManager.getInstance().mixtureRegion[firstMixtureFrame + 1],
				ResourceManager.getInstance().vbom);
		this.attachChild(mixture2);
		mixture2.setAlpha(0);

		mixture3 = new Sprite(90, 355, 300, 300,
				ResourceManager.getInstance().mixtureRegion[firstMixtureFrame + 2],
				ResourceManager.getInstance().vbom);
		this.attachChild(mixture3);
		mixture3.setAlpha(0);

		mixture4 = new Sprite(90, 355, 300, 300,
				ResourceManager.getInstance().mixtureRegion[firstMixtureFrame + 3],
				ResourceManager.getInstance().vbom);
		this.attachChild(mixture4);
		mixture4.setAlpha(0);

		
	}

	/**
	 * Builds one animated sprite chosen by name. An unknown name does nothing, and a repeated name
	 * attaches a new sprite and replaces the field.
	 */
	private void Animation(String animName) {

		if (animName.equals("selectedCandyAnim")) {

			// Four frames in one row, one per candy, indexed by candyIndex.
			selectedCandyRegion = ResourceManager.getInstance()
					.getTiledRegion(1024, 1024,
							"gfx/scene_SelectCandy/selectedCandyAnimation.png",
							4, 1);

			// Starts hidden and has no touch area; the candy handlers show it and register it.
			selectedCandy_AnimatedSprite = new AnimatedSprite(120, 150,
					selectedCandyRegion,
					ResourceManager.getInstance().vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionMove()) {
						this.setPosition(pSceneTouchEvent.getX()
								- this.getWidth() / 2,
								pSceneTouchEvent.getY() - this.getHeight() / 2);
						this.clearEntityModifiers();
						// Dropping the candy on the plate is the point of no return: all four
						// candy buttons stop taking touches, so candyIndex, and with it the flavour
						// frame and mixture set, is fixed from here on.
						if (this.collidesWith(plate)) {
							CandyFlavorInPlate_AnimatedSprite.setVisible(true);
							
								// candyIndex picks the frame of the 4-by-1 flavour sheet, so it must
								// stay within 0 to 3.
								CandyFlavorInPlate_AnimatedSprite.animate(new long[] { 100 },
									new int[] { candyIndex });

							unregisterTouchArea(this);
							this.setVisible(false);
							unregisterTouchArea(candy_1);
							unregisterTouchArea(candy_2);
							unregisterTouchArea(candy_3);
							unregisterTouchArea(candy_4);
							// The milk packet becomes the next draggable item and pulses until its
							// first drag clears the loop.
							registerTouchArea(milkPacket);
							milkPacket.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(
											new ScaleModifier(0.3f, 1, 1.1f),
											new ScaleModifier(0.3f, 1.1f, 1))));														
						}// end of collision
					}
					return true;
				}
			};
			this.attachChild(selectedCandy_AnimatedSprite);
			selectedCandy_AnimatedSprite.setVisible(false);		
			
		}
		if (animName.equals("CandyBtnChangeAnim")){
			
			CandyBtnChangeRegion= ResourceManager
					.getInstance()
					.getTiledRegion(1024, 1024,
							"gfx/scene_SelectCandy/CandybtnChangeAnimation.png",
							4, 1);
			
			// Only a visual marker over the chosen button; it never takes touches.
			CandyBtnChange_AnimatedSprite= new AnimatedSprite(23,15,
					CandyBtnChangeRegion, ResourceManager.getInstance().vbom);
			this.attachChild(CandyBtnChange_AnimatedSprite);
			CandyBtnChange_AnimatedSprite.setVisible(false);
		}
		
		if (animName.equals("CandyFlavorInPlateAnim")){
			
			CandyFlavorInPlateRegion= ResourceManager
					.getInstance()
					.getTiledRegion(1024, 1024,
							"gfx/scene_SelectCandy/Candy_Flavor_In_Plate_Animation.png",
							4, 1);
			
			// Shown over the plate with the chosen frame when the candy is dropped, then faded
			// with the other plate contents while stirring.
			CandyFlavorInPlate_AnimatedSprite= new AnimatedSprite(103,425, 
					CandyFlavorInPlateRegion, ResourceManager.getInstance().vbom);
			this.attachChild(CandyFlavorInPlate_AnimatedSprite);
			CandyFlavorInPlate_AnimatedSprite.setVisible(false);
		}
		
		if (animName.equals("spoonAnim")){
			
			// Two frames: 1 while stirring, 0 otherwise.
			spoonRegion= ResourceManager.getInstance()
					.getTiledRegion(1024, 1024,
							"gfx/scene_SelectCandy/spoon_Animation.png", 2, 1);
			// Attached to the HUD rather than the scene, so the next arrow's HUD detach removes
			// it; its touch area is still registered on this scene after the sugar drop.
			spoon_AnimatedSprite= new AnimatedSprite(-443, 125,
					spoonRegion, ResourceManager.getInstance().vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionMove()) {
						this.setPosition(pSceneTouchEvent.getX()
								- this.getWidth() / 2,
								pSceneTouchEvent.getY() - this.getHeight() / 2);
						this.clearEntityModifiers();
						
						
						
						// getY is the sprite's corner after centring on the finger; each move with
						// y past 250 counts as one stir step, and exactly 250 matches neither
						// branch.
						if (this.getY() > 250) {

							this.animate(new long[] { 200 }, new int[] { 1 });
							// Worked step: the first stir takes mixtureAlpha from 0.1 to 0.105 and
							// plateAlpha from 1 to 0.995; by the time mixtureAlpha passes 1,
							// plateAlpha is about 0.095.
							mixtureAlpha += 0.005f;
							plateAlpha -= 0.005f;

							// Both writes use the key "value" and truncate to int, so after the
							// second commit the key holds (int)plateAlpha, which is 0 on every
							// stir because plateAlpha is already below 1.
							ResourceManager.getInstance().activity
							.getEditor().putInt("value", (int)mixtureAlpha);
							ResourceManager.getInstance().activity
							.getEditor().commit();
							
							ResourceManager.getInstance().activity
							.getEditor().putInt("value", (int)plateAlpha);
							ResourceManager.getInstance().activity
							.getEditor().commit();
							
							mixture1.setAlpha(mixtureAlpha);
							// Every stir event registers another looping rotation, so rotations
							// pile up until a move with y under 250 or the finger lifting clears
							// them.
							mixture1.registerEntityModifier(new LoopEntityModifier(
									new RotationModifier(1, 0, 360)));
							mixture2.setAlpha(mixtureAlpha);
							mixture2.registerEntityModifier(new LoopEntityModifier(
									new RotationModifier(1, 0, 360)));
							mixture3.setAlpha(mixtureAlpha);
							mixture3.registerEntityModifier(new LoopEntityModifier(
							new RotationModifier(1, 0, 360)));
							mixture4.setAlpha(mixtureAlpha);
							mixture4.registerEntityModifier(new LoopEntityModifier(
									new RotationModifier(1, 0, 360)));
							sugar_in_plate.setAlpha(plateAlpha);
							milk_in_plate.setAlpha(plateAlpha);
							CandyFlavorInPlate_AnimatedSprite
							.setAlpha(plateAlpha);

							// Completion: the mixture is fixed at full alpha and stops spinning,
							// the spoon stops taking touches, and the next arrow becomes visible
							// and touchable.
							if (mixtureAlpha > 1) {
								mixture1.setAlpha(1f);
								mixture2.setAlpha(1f);
								mixture3.setAlpha(1f);
								mixture4.setAlpha(1f);
								mixture1.clearEntityModifiers();
								mixture2.clearEntityModifiers();
								mixture3.clearEntityModifiers();
								mixture4.clearEntityModifiers();
								unregisterTouchArea(spoon_AnimatedSprite);
								next_arrow.setVisible(true);
								registerTouchArea(next_arrow);
								
								

							}

						}
						// Lifting the spoon out shows frame 0 and stops the spin, but progress is
						// kept.
						if (this.getY() < 250) {
							this.animate(new long[] { 200 }, new int[] { 0 });
							mixture1.clearEntityModifiers();
							mixture2.clearEntityModifiers();
							mixture3.clearEntityModifiers();
							mixture4.clearEntityModifiers();
						}
						
					}
					// Releasing stops the spin too, so the mixture only turns while it is actively
					// stirred.
					if (pSceneTouchEvent.isActionUp()) {

						mixture1.clearEntityModifiers();
						mixture2.clearEntityModifiers();
						mixture3.clearEntityModifiers();
						mixture4.clearEntityModifiers();
					}
					return true;
				}
			};
			ResourceManager.getInstance().activity.hud.attachChild(spoon_AnimatedSprite);
			
		}

	}
	
	/**
	 * Shows the overlay: the backdrop jumps to full scale, and the box grows from 0 to 1 while
	 * turning two full circles in 0.4 seconds. Each call registers the three touch areas again.
	 */
	public void appearDialog(){
	
		transImg.setScale(1);	
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));
		setOnAreaTouchTraversalFrontToBack();
		// These are registered after every other area, so yes and no are tried first, then the
		// backdrop, whose handler returns true and so keeps touches from reaching the sprites
		// beneath.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}
	
	private void dialog() {
		
		// Frame 4 covers the full 480 by 800 screen; scale 0 hides it until appearDialog.
		transImg = new AnimatedSprite(0,0, 480, 800, dialogueRegion, ResMgr().vbom){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.isActionDown()) {
				}
				return true;
			}			
		};		
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);
			
		// The box is a child of transImg, so scaling transImg to 0 also hides the box and its
		// buttons.
		dialog = new AnimatedSprite(10, 300, 460,317 , dialogueRegion, ResMgr().vbom);		
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		// Button positions are relative to the box at 10, 300, so at full scale yes sits at 65,
		// 455 on screen.
		yesButton = new AnimatedSprite(55,155, 174, 81 , dialogueRegion, ResMgr().vbom){

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.isActionDown()) {
					
					// Ends the process immediately.
					System.exit(0);
			
				
				}
				
				return true;
			}
			
		};		
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });
		
		noButton = new AnimatedSprite(235,155, 174, 81 , dialogueRegion, ResMgr().vbom){

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (pSceneTouchEvent.isActionDown()) {
					
					// The shrink animation starts, but transImg drops to scale 0 at once, so the
					// box and its buttons disappear right away; their touch areas stay registered.
					dialog.registerEntityModifier(new ParallelEntityModifier(
							new ScaleModifier(0.4f, 1, 0),
							new RotationModifier(0.4f, 720, 0)));
					transImg.setScale(0);
				}
				
				return true;
			}
			
			
		};		
		dialog.attachChild(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
		
	}
	
	/**
	 * Short alias for ResourceManager.getInstance(), used by the dialog code.
	 */
	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}

}
