/*
 * Builds and runs a decorating screen in AndEngine: a backdrop with four selectable frames, the
 * chosen apple, a basket and plate, and four category buttons. Each category button slides a
 * holder of four item icons up from below the 800-pixel-tall backdrop. Tapping an icon closes its
 * holder and drops a draggable copy of that item on the scene, and dragging an item onto the
 * basket hides it. The next arrow then freezes the items, parks the category UI and brings in
 * save, share, eat and more buttons; save and eat write screenshots to external storage. The field
 * selected and the four lists carry state between these touch handlers, and createDecorating must
 * run before any of them.
 */
package com.velvatec.toffee.apples.maker.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.velvatec.toffee.apples.maker.manager.ResourceManager;
import com.velvatec.toffee.apples.maker.manager.SceneManager;
import com.velvatec.toffee.apples.maker.tp_file.Decorating_tp;

import java.io.File;
import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBounceInOut;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class DecoratingScene extends Scene {

	int click;
	/**
	 * Code of the last item icon tapped, such as "c2", "s1" or "t4"; the icon handler writes it
	 * right before calling the matching *_on_screen method, which attaches only the sprite whose
	 * code matches.
	 */
	public String selected;

	/**
	 * Singletons read once in createDecorating; Animation uses selectApple.selectedApple to pick
	 * which apple to attach and selectCandy.candyIndex as the apple's frame.
	 */
	SelectCandyScene selectCandy;
	SelectAppleScreen selectApple;
	/**
	 * Set to 1 when the eat button is tapped.
	 */
	int eatCount;
	
	/**
	 * Tiled regions and sprites for the backdrop and the two apple variants, filled in by
	 * Animation; the backdrop icons later switch bg_AnimatedSprite between frames 0 to 3.
	 */
	private TiledTextureRegion bgAnimRegion;
	private AnimatedSprite Apple_AnimatedSprite1, bg_AnimatedSprite, Apple_AnimatedSprite2;
	private TiledTextureRegion AppleAnimRegion1,AppleAnimRegion2;

	TiledTextureRegion decorationRegion;

	/**
	 * Category buttons, the next arrow and the backdrop holder; every holder is parked at (30,
	 * 810), below the backdrop's 800-pixel height, and slid up to y 150 when opened.
	 */
	Sprite bg_btn, candy_btn, drink_btn, sweet_btn,next_arrow,bg_itemHolder;
	Sprite bg_1_icon, bg_2_icon, bg_3_icon, bg_4_icon;

	Sprite candy_1_icon, candy_2_icon, candy_3_icon, candy_4_icon,
			candy_itemHolder;
	Sprite drink_1_icon, drink_2_icon, drink_3_icon, drink_4_icon,
			drink_itemHolder;
	Sprite sweets_1_icon, sweets_2_icon, sweets_3_icon, sweets_4_icon,
			sweets_itemHolder;

	/**
	 * Buttons created by eating_sprites only after the next arrow is tapped; the ones ending in 2
	 * are pressed-state overlays, kept invisible at the button's final x until their button is
	 * tapped.
	 */
	Sprite save_btn,save_btn2, more_btn, more_btn2,mail_btn,mail_btn2,eating_btn;

	/**
	 * The basket is the drop target that every draggable item tests with collidesWith, so it must
	 * exist before any item is placed; the plate is only attached, with no touch handling.
	 */
	Sprite basket,plate;

	
	/**
	 * The four item holders, all attached to the HUD; category taps and the next arrow move every
	 * one of them back to (30, 810).
	 */
	ArrayList<Sprite> item_Holder_ArrayList = new ArrayList<Sprite>();
	/**
	 * The four category buttons in creation order; the next arrow parks them at (30, 810) as well.
	 */
	ArrayList<Sprite> Main_btn_ArrayList = new ArrayList<Sprite>();
	/**
	 * The attached apple plus every placed candy and sweet; the next arrow removes their touch
	 * areas so they stop dragging, and a successful eating capture hides them all.
	 */
	ArrayList<Sprite> Eating_Element_ArrayList = new ArrayList<Sprite>();
	/**
	 * Placed drinks, kept apart from Eating_Element_ArrayList: the next arrow freezes them as
	 * well, but the eating capture leaves them visible.
	 */
	ArrayList<Sprite> drinks_ArrayList = new ArrayList<Sprite>();

	/**
	 * Confirmation overlay built by dialog and shown by appearDialog; the full-screen transImg is
	 * the parent of dialog, which is the parent of both buttons, so scaling transImg to 0 hides
	 * the whole tree.
	 */
	AnimatedSprite transImg, dialog, yesButton, noButton;
	TiledTextureRegion dialogueRegion;

	/**
	 * Builds the whole scene. The call order sets draw order, because later children draw over
	 * earlier ones: backdrop first, then basket and plate, then the apple above them. A second
	 * call would add another full set of sprites, HUD holders and touch areas.
	 */
	public void createDecorating() {
		
		// Read before Animation runs, because the apple steps below dereference both.
		selectCandy=SelectCandyScene.getInstance();
		selectApple=SelectAppleScreen.getInstance();
		
		ResourceManager.getInstance().activity.showAdMobInterstitial();
		
		// Region for the confirmation dialog; dialog() uses its frames 0 to 4.
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/dialogue/", "dialog.xml", new int[1], 5);
		
		// With binding on action down and move, the area that received the down or move event
		// keeps getting the following events even when the finger slides past its edges, so fast
		// drags do not lose the item.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);

		// Front to back, so the most recently registered area containing the touch is offered it
		// first; unregister_all_btn and register_all_btn flip this while a holder is open.
		this.setOnAreaTouchTraversalFrontToBack();

		Animation("bgAnim");
		Basket();
		Animation("AppleAnim1");
		Animation("AppleAnim2");

		// The buttons exist before the icons are built, so register_all_btn has all four to
		// register. next_arrow is created afterwards, but it is only referenced from touch
		// handlers, not during construction.
		Main_btns();

		candy_icons();
		bg_icons();
		drink_icons();
		sweets_icon();

		NextArrow();

		// Built last, so the dialog overlay is attached to the HUD after the holders and the arrow
		// and draws above them.
		dialog();
	}

	/**
	 * Places the basket at (0, 720), near the bottom of the 800-pixel backdrop, and the plate at
	 * (60, 550); both are scene children drawn above the backdrop and below the apple attached
	 * next.
	 */
	private void Basket() {
		basket = new Sprite(0, 720,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BASKET_ID],
				ResourceManager.getInstance().vbom);
		attachChild(basket);
		
		plate = new Sprite(60, 550,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.PLATE_ID],
				ResourceManager.getInstance().vbom);
		attachChild(plate);
	}

	/**
	 * Creates the next arrow on the HUD at scale 0, so it stays hidden until register_all_btn sets
	 * scale 1 after an item is picked. Its endless loop moves x from 330 to 360 in 0.2 s and back
	 * in 0.3 s, overriding the 380 passed to the constructor.
	 */
	private void NextArrow() {
		next_arrow = new Sprite(380, 660,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.NEXT_ID],
				ResourceManager.getInstance().vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				// The handler returns true for every event, so a touch on the arrow is never
				// passed on to areas beneath it.
				if (pSceneTouchEvent.isActionDown()) {

					// The arrow drops its touch area and jumps to (10000, 10000), so a second tap
					// cannot rebuild the eating buttons.
					unregisterTouchArea(next_arrow);
					next_arrow.setVisible(false);
					next_arrow.setPosition(10000, 10000);

					// Holders and category buttons are parked at (30, 810), below the backdrop,
					// rather than detached.
					for (int i = 0; i < item_Holder_ArrayList.size(); i++) {
						item_Holder_ArrayList.get(i).setPosition(30, 810);
					}

					for (int i = 0; i < Main_btn_ArrayList.size(); i++) {
						Main_btn_ArrayList.get(i).setPosition(30, 810);
					}

					// Removing these touch areas freezes the apple, candies, sweets and drinks
					// where they were dropped, ready for the screenshots that follow.
					for (int i = 0; i < Eating_Element_ArrayList.size(); i++) {
						unregisterTouchArea(Eating_Element_ArrayList.get(i));
					}
					
					for (int i = 0; i < drinks_ArrayList.size(); i++) {
						unregisterTouchArea(drinks_ArrayList.get(i));
					}
					
					eating_sprites();
					
					basket.setVisible(false);
					
					// The sound plays unless the stored soundInfo preference equals 1; the same
					// check guards every sound in this scene.
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().next.play();
					}
					
					return true;
				}
				return true;
			}
		};
		
		
		// Attached to the HUD like the holders, while its touch area is registered on the scene.
		ResourceManager.getInstance().activity.hud.attachChild(next_arrow);
		next_arrow.setScale(0);
		registerTouchArea(next_arrow);

		next_arrow
				.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
						new MoveXModifier(0.2f, 330, 360),
						new MoveXModifier(0.3f, 360, 330))));

	}

	/**
	 * Called when a category button opens a holder. The category buttons stop responding, the
	 * arrow hides at scale 0, and traversal turns back to front so the earliest registered areas
	 * are offered touches first. seekTo(0) restarts the sound even if an earlier play has not
	 * finished.
	 */
	private void unregister_all_btn() {

		unregisterTouchArea(bg_btn);
		unregisterTouchArea(candy_btn);
		unregisterTouchArea(drink_btn);
		unregisterTouchArea(sweet_btn);

		next_arrow.setScale(0);

		setOnAreaTouchTraversalBackToFront();
		
		if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
		{
			SoundClass.getInstance().next.seekTo(0);
			SoundClass.getInstance().next.play();	
		}
		
	}

	/**
	 * Undoes unregister_all_btn after an icon is picked: the category buttons answer again, the
	 * arrow shows at scale 1 and traversal returns to front to back.
	 */
	private void register_all_btn() {

		registerTouchArea(bg_btn);
		registerTouchArea(candy_btn);
		registerTouchArea(drink_btn);
		registerTouchArea(sweet_btn);

		next_arrow.setScale(1);

		setOnAreaTouchTraversalFrontToBack();

		if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
		{
			SoundClass.getInstance().click_option_sound.seekTo(0);
			SoundClass.getInstance().click_option_sound.play();
		}
		
	}

	/**
	 * Builds the four category buttons at x -300, left of the view. After staggered delays each
	 * slides to its slot with a bounce: background to 26 after 1 s, candy to 138 after 1.3 s,
	 * drinks to 248 after 1.6 s, sweets to 356 after 1.9 s. Each also pulses between scale 1 and
	 * 0.8 on a 1.4 s loop.
	 */
	private void Main_btns() {

		bg_btn = new Sprite(-300, 76,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BTN_BG_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					// The slide from 810 to 150 is registered first. The loop below then sets
					// every holder, this one included, to y 810, but this holder's modifier
					// rewrites its y on the next update, so only the other holders snap shut.
					bg_itemHolder.registerEntityModifier(new MoveYModifier(0.5f,
							810, 150));

					unregister_all_btn();

					for (int i = 0; i < item_Holder_ArrayList.size(); i++) {
						item_Holder_ArrayList.get(i).setPosition(30, 810);
					}
					
					return true;
				}
				return true;
			}
		};

		attachChild(bg_btn);
		registerTouchArea(bg_btn);
		Main_btn_ArrayList.add(bg_btn);

		// getX() is read straight after construction, so each slide starts from -300.
		bg_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(
				1), new MoveXModifier(0.5f, bg_btn.getX(), 26, EaseBounceOut
				.getInstance())));

		bg_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.7f, 1f, 0.8f),
						new ScaleModifier(0.7f, 0.8f, 1f))));

		candy_btn = new Sprite(-300, 76,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BTN_CANDY_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
	
					unregister_all_btn();
					
					candy_itemHolder.registerEntityModifier(new MoveYModifier(0.5f,
							810, 150));
					for (int i = 0; i < item_Holder_ArrayList.size(); i++) {
						item_Holder_ArrayList.get(i).setPosition(30, 810);
					}
					return true;
				}
				return true;
			}
		};
		attachChild(candy_btn);
		registerTouchArea(candy_btn);
		Main_btn_ArrayList.add(candy_btn);

		candy_btn
				.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(1.3f), new MoveXModifier(0.5f, candy_btn
								.getX(), 138, EaseBounceOut.getInstance())));
		candy_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.7f, 1f, 0.8f),
						new ScaleModifier(0.7f, 0.8f, 1f))));

		drink_btn = new Sprite(-300, 76,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BTN_SIDEORDER_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {

					unregister_all_btn();
					drink_itemHolder.registerEntityModifier(new MoveYModifier(0.5f,
							810, 150));
					for (int i = 0; i < item_Holder_ArrayList.size(); i++) {
						item_Holder_ArrayList.get(i).setPosition(30, 810);
					}
					return true;
				}
				return true;
			}
		};
		attachChild(drink_btn);
		registerTouchArea(drink_btn);
		Main_btn_ArrayList.add(drink_btn);

		drink_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(
				1.6f), new MoveXModifier(0.5f, drink_btn.getX(), 248,
				EaseBounceOut.getInstance())));
		drink_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.7f, 1f, 0.8f),
						new ScaleModifier(0.7f, 0.8f, 1f))));

		sweet_btn = new Sprite(-300, 76,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BTN_SWEETS_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {

					unregister_all_btn();
					sweets_itemHolder.registerEntityModifier(new MoveYModifier(
							0.5f, 810, 150));
					for (int i = 0; i < item_Holder_ArrayList.size(); i++) {
						item_Holder_ArrayList.get(i).setPosition(30, 810);
					}
					return true;
				}
				return true;
			}
		};
		attachChild(sweet_btn);
		registerTouchArea(sweet_btn);
		Main_btn_ArrayList.add(sweet_btn);

		sweet_btn
				.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(1.9f), new MoveXModifier(0.5f, sweet_btn
								.getX(), 356, EaseBounceOut.getInstance())));
		sweet_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.7f, 1f, 0.8f),
						new ScaleModifier(0.7f, 0.8f, 1f))));
	}

	/**
	 * Builds the backdrop holder on the HUD with four icons in a two-by-two grid at holder-local
	 * offsets; each icon picks one backdrop frame and sends the holder back down from 150 to 810.
	 */
	private void bg_icons() {

		bg_itemHolder = new Sprite(30, 810,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.ITEM_HOLDER_ID],
				ResourceManager.getInstance().vbom);
			ResourceManager.getInstance().activity.hud.attachChild(bg_itemHolder);
			item_Holder_ArrayList.add(bg_itemHolder);
		
			bg_1_icon = new Sprite(75, 26,
					ResourceManager.getInstance().decoratingRegion[Decorating_tp.BG_ICON_1_ID],
					ResourceManager.getInstance().vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
							
							register_all_btn();
							// A one-frame animation just switches the backdrop to that tile of its
							// four-column region; with a single frame, the 200 ms duration has no
							// visible effect.
							bg_AnimatedSprite.animate(new long[] {200}, new int[] {0});
							bg_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
				}
					return true;
			}
		};
		
		
		// Icons are children of the holder so they ride its slide, but their touch areas are
		// registered on the scene.
		bg_itemHolder.attachChild(bg_1_icon);
		registerTouchArea(bg_1_icon);

		bg_2_icon = new Sprite(250, 26,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BG_ICON_2_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					register_all_btn();
					bg_AnimatedSprite.animate(new long[] { 200 }, new int[] { 1 });
					bg_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));

				}
				return true;
			}
		};
		bg_itemHolder.attachChild(bg_2_icon);
		registerTouchArea(bg_2_icon);

		bg_3_icon = new Sprite(75, 176,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BG_ICON_3_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					register_all_btn();
					bg_AnimatedSprite.animate(new long[] { 200 }, new int[] { 2 });
					bg_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));

				}
				return true;
			}
		};
		bg_itemHolder.attachChild(bg_3_icon);
		registerTouchArea(bg_3_icon);

		bg_4_icon = new Sprite(250, 176,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BG_ICON_4_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					register_all_btn();
					bg_AnimatedSprite.animate(new long[] { 200 }, new int[] { 3 });
					bg_itemHolder.registerEntityModifier(new MoveYModifier(0.5f, 150, 810));
				}
				return true;
			}
		};
		bg_itemHolder.attachChild(bg_4_icon);
		registerTouchArea(bg_4_icon);

	}

	/**
	 * Builds the candy holder. Each icon stores its code in selected before calling
	 * candys_on_screen, which reads that code, so the two steps must stay in this order. The width
	 * and height passed to the icon constructors size the candy art to fit the holder grid.
	 */
	private void candy_icons() {

		candy_itemHolder = new Sprite(30, 810,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.ITEM_HOLDER_ID],
				ResourceManager.getInstance().vbom);
			ResourceManager.getInstance().activity.hud.attachChild(candy_itemHolder);
			item_Holder_ArrayList.add(candy_itemHolder);
		
			candy_1_icon = new Sprite(80, 50, 100, 90,
					ResourceManager.getInstance().decoratingRegion[Decorating_tp.CANDY1_ID],
					ResourceManager.getInstance().vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {

						register_all_btn();
						selected = "c1";
						candys_on_screen();
						candy_itemHolder.registerEntityModifier(new MoveYModifier(0.5f,
								150, 810));
					}
					return true;
				}
			};
			candy_itemHolder.attachChild(candy_1_icon);
			registerTouchArea(candy_1_icon);

		candy_2_icon = new Sprite(250, 50, 120, 110,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.CANDY2_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					register_all_btn();
					selected = "c2";
					candys_on_screen();
					candy_itemHolder.registerEntityModifier(new MoveYModifier(0.5f,
							150, 810));

				}
				return true;
			}
		};
		candy_itemHolder.attachChild(candy_2_icon);
		registerTouchArea(candy_2_icon);

		candy_3_icon = new Sprite(80, 190, 120, 110,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.CANDY3_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					register_all_btn();
					selected = "c3";
					candys_on_screen();
					candy_itemHolder.registerEntityModifier(new MoveYModifier(0.5f,
							150, 810));

				}
				return true;
			}
		};
		candy_itemHolder.attachChild(candy_3_icon);
		registerTouchArea(candy_3_icon);

		candy_4_icon = new Sprite(240, 190, 120, 110,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.CANDY4_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					register_all_btn();
					selected = "c4";
					candys_on_screen();
					candy_itemHolder.registerEntityModifier(new MoveYModifier(0.5f,
							150, 810));

				}
				return true;
			}
		};
		candy_itemHolder.attachChild(candy_4_icon);
		registerTouchArea(candy_4_icon);

	}

	/**
	 * Creates all four candy sprites on every call but attaches, registers and records only the
	 * one whose code matches selected. Each tap therefore adds one more independent copy, so the
	 * same candy can be placed several times; a code with no match attaches nothing.
	 */
	private void candys_on_screen() {

		final Sprite candy_1 = new Sprite(170, 530, 160, 150,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.CANDY1_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only move events drag, and the sprite is positioned so its center sits under the
				// finger. For a 160 by 150 candy touched at (300, 400), the new top-left is (300 -
				// 80, 400 - 75) = (220, 325).
				if (pSceneTouchEvent.isActionMove()) {
					setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					// Touching the basket only hides the item; it stays attached, registered and
					// in its list.
					if(collidesWith(basket)){
						this.setVisible(false);
					}
				}
				return true;
			}

		};
		// The only callers of this method set selected first, so equals is not called on null
		// here.
		if (selected.equals("c1")) {
			attachChild(candy_1);
			registerTouchArea(candy_1);
			Eating_Element_ArrayList.add(candy_1);
		}

		// The other candies differ only in region and start x (170, 210, 240 and 280 for c1 to
		// c4), with y 530 and the same drag rule.
		final Sprite candy_2 = new Sprite(210, 530, 160, 150,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.CANDY2_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionMove()) {
					setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					if(collidesWith(basket)){
						this.setVisible(false);
					}
				}
				return true;
			}
		};
		if (selected.equals("c2")) {
			attachChild(candy_2);
			registerTouchArea(candy_2);
			Eating_Element_ArrayList.add(candy_2);
		}

		final Sprite candy_3 = new Sprite(240, 530, 160, 150,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.CANDY3_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionMove()) {
					setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					if(collidesWith(basket)){
						this.setVisible(false);
					}
				}
				return true;
			}
		};
		if (selected.equals("c3")) {
			attachChild(candy_3);
			registerTouchArea(candy_3);
			Eating_Element_ArrayList.add(candy_3);
		}

		final Sprite candy_4 = new Sprite(280, 530, 160, 150,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.CANDY4_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionMove()) {
					setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					if(collidesWith(basket)){
						this.setVisible(false);
					}
				}
				return true;
			}
		};
		if (selected.equals("c4")) {
			attachChild(candy_4);
			registerTouchArea(candy_4);
			Eating_Element_ArrayList.add(candy_4);
		}
	}

	/**
	 * The drink holder follows the candy pattern, with codes s1 to s4 handled by drink_on_screen.
	 */
	private void drink_icons() {

		drink_itemHolder = new Sprite(30, 810,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.ITEM_HOLDER_ID],
				ResourceManager.getInstance().vbom);
			ResourceManager.getInstance().activity.hud.attachChild(drink_itemHolder);
			item_Holder_ArrayList.add(drink_itemHolder);
		
		
			drink_1_icon = new Sprite(70, 56, 120, 100,
					ResourceManager.getInstance().decoratingRegion[Decorating_tp.DRINK1_ID],
					ResourceManager.getInstance().vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {

						register_all_btn();
						selected = "s1";
						drink_on_screen();
						drink_itemHolder.registerEntityModifier(new MoveYModifier(
								0.5f, 150, 810));

					}
					return true;
				}
			};
			drink_itemHolder.attachChild(drink_1_icon);
			registerTouchArea(drink_1_icon);

		drink_2_icon = new Sprite(245, 56, 120, 100,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.DRINK2_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					register_all_btn();
					selected = "s2";
					drink_on_screen();
					drink_itemHolder.registerEntityModifier(new MoveYModifier(0.5f,
							150, 810));

				}
				return true;
			}
		};
		drink_itemHolder.attachChild(drink_2_icon);
		registerTouchArea(drink_2_icon);

		drink_3_icon = new Sprite(70, 190, 110, 110,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.DRINK3_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					register_all_btn();
					selected = "s3";
					drink_on_screen();
					drink_itemHolder.registerEntityModifier(new MoveYModifier(0.5f,
							150, 810));

				}
				return true;
			}
		};
		drink_itemHolder.attachChild(drink_3_icon);
		registerTouchArea(drink_3_icon);

		drink_4_icon = new Sprite(245, 190, 130, 100,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.DRINK4_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					register_all_btn();
					selected = "s4";
					drink_on_screen();
					drink_itemHolder.registerEntityModifier(new MoveYModifier(0.5f,
							150, 810));

				}
				return true;
			}
		};
		drink_itemHolder.attachChild(drink_4_icon);
		registerTouchArea(drink_4_icon);

	}

	/**
	 * All four drinks start at (200, 476) at their region's own size, unlike the sized candies.
	 * They go to drinks_ArrayList, so the eating capture leaves them visible.
	 */
	private void drink_on_screen() {

		final Sprite drink_1 = new Sprite(200, 476,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.DRINK1_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionMove()) {
					setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					if(collidesWith(basket)){
						this.setVisible(false);
					}
				}
				return true;
			}
		};
		if (selected.equals("s1")) {
			attachChild(drink_1);
			registerTouchArea(drink_1);
			drinks_ArrayList.add(drink_1);
		}
		final Sprite drink_2 = new Sprite(200, 476,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.DRINK2_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionMove()) {
					setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					if(collidesWith(basket)){
						this.setVisible(false);
					}
				}
				return true;
			}
		};
		if (selected.equals("s2")) {
			attachChild(drink_2);
			registerTouchArea(drink_2);
			drinks_ArrayList.add(drink_2);
		}
		final Sprite drink_3 = new Sprite(200, 476,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.DRINK3_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionMove()) {
					setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					if(collidesWith(basket)){
						this.setVisible(false);
					}
				}
				return true;
			}
		};
		if (selected.equals("s3")) {
			attachChild(drink_3);
			registerTouchArea(drink_3);
			drinks_ArrayList.add(drink_3);
		}
		final Sprite drink_4 = new Sprite(200, 476,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.DRINK4_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionMove()) {
					setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					if(collidesWith(basket)){
						this.setVisible(false);
					}
				}
				return true;
			}
		};
		if (selected.equals("s4")) {
			attachChild(drink_4);
			registerTouchArea(drink_4);
			drinks_ArrayList.add(drink_4);
		}
	}

	/**
	 * The sweets holder follows the same pattern, with codes t1 to t4 handled by sweets_on_screen.
	 */
	private void sweets_icon() {

		sweets_itemHolder = new Sprite(30, 810,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.ITEM_HOLDER_ID],
				ResourceManager.getInstance().vbom);
			ResourceManager.getInstance().activity.hud.attachChild(sweets_itemHolder);
			item_Holder_ArrayList.add(sweets_itemHolder);
		
			sweets_1_icon = new Sprite(85, 56, 90, 90,
					ResourceManager.getInstance().decoratingRegion[Decorating_tp.SWEET1_ID],
					ResourceManager.getInstance().vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {

						register_all_btn();
						selected = "t1";
						sweets_on_screen();
						sweets_itemHolder.registerEntityModifier(new MoveYModifier(
								0.5f, 150, 810));

					}
					return true;
				}
			};
			sweets_itemHolder.attachChild(sweets_1_icon);
			registerTouchArea(sweets_1_icon);

		sweets_2_icon = new Sprite(260, 56, 90, 90,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.SWEET2_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					register_all_btn();
					selected = "t2";
					sweets_on_screen();
					sweets_itemHolder.registerEntityModifier(new MoveYModifier(0.5f,
							150, 810));

				}
				return true;
			}
		};
		sweets_itemHolder.attachChild(sweets_2_icon);
		registerTouchArea(sweets_2_icon);

		sweets_3_icon = new Sprite(85, 200, 90, 90,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.SWEET3_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					register_all_btn();
					selected = "t3";
					sweets_on_screen();
					sweets_itemHolder.registerEntityModifier(new MoveYModifier(0.5f,
							150, 810));

				}
				return true;
			}
		};
		sweets_itemHolder.attachChild(sweets_3_icon);
		registerTouchArea(sweets_3_icon);

		sweets_4_icon = new Sprite(260, 200, 90, 90,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.SWEET4_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {

					register_all_btn();
					selected = "t4";
					sweets_on_screen();
					sweets_itemHolder.registerEntityModifier(new MoveYModifier(0.5f,
							150, 810));

				}
				return true;
			}
		};
		sweets_itemHolder.attachChild(sweets_4_icon);
		registerTouchArea(sweets_4_icon);

	}

	/**
	 * Sweets start on y 576, at x 146, 176, 196 and 216 for t1 to t4, and join
	 * Eating_Element_ArrayList alongside the candies.
	 */
	private void sweets_on_screen() {

		final Sprite sweet_1 = new Sprite(146, 576,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.SWEET1_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionMove()) {
					setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					if(collidesWith(basket)){
						this.setVisible(false);
					}
				}
				return true;
			}
		};
		if (selected.equals("t1")) {
			attachChild(sweet_1);
			registerTouchArea(sweet_1);
			Eating_Element_ArrayList.add(sweet_1);
		}

		final Sprite sweet_2 = new Sprite(176, 576,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.SWEET2_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionMove()) {
					setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					if(collidesWith(basket)){
						this.setVisible(false);
					}
				}
				return true;
			}
		};
		if (selected.equals("t2")) {
			attachChild(sweet_2);
			registerTouchArea(sweet_2);
			Eating_Element_ArrayList.add(sweet_2);
		}

		final Sprite sweet_3 = new Sprite(196, 576,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.SWEET3_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionMove()) {
					setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					if(collidesWith(basket)){
						this.setVisible(false);
					}
				}
				return true;
			}
		};
		if (selected.equals("t3")) {
			attachChild(sweet_3);
			registerTouchArea(sweet_3);
			Eating_Element_ArrayList.add(sweet_3);
		}

		final Sprite sweet_4 = new Sprite(216, 576,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.SWEET4_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionMove()) {
					setPosition(
							pSceneTouchEvent.getX() - this.getWidth() / 2,
							pSceneTouchEvent.getY() - this.getHeight() / 2);
					if(collidesWith(basket)){
						this.setVisible(false);
					}
				}
				return true;
			}
		};
		if (selected.equals("t4")) {
			attachChild(sweet_4);
			registerTouchArea(sweet_4);
			Eating_Element_ArrayList.add(sweet_4);
		}
	}

	/**
	 * Runs from the next arrow's tap and brings in four buttons from x -200 with a bounce over
	 * growing durations: save to 1 in 1 s, mail to 120 in 1.3 s, eat to 240 in 1.6 s, more to 360
	 * in 1.9 s. Each pulses between scale 1 and 0.9 every second.
	 */
	private void eating_sprites() {

		save_btn = new Sprite(-200, 60,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BTTN_SAVE_1_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					// The pressed overlay shows for 0.6 s, and the camera sound plays at once.
					// Then the timer removes itself from the scene's update handlers, takes the
					// screenshot and hides the overlay again.
					save_btn2.setVisible(true);

					registerUpdateHandler(new TimerHandler(0.6f, new ITimerCallback() {
						
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							unregisterUpdateHandler(pTimerHandler);
							capture_image();
							save_btn2.setVisible(false);
						}
					}));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					{
						SoundClass.getInstance().camera_sound.seekTo(0);
						SoundClass.getInstance().camera_sound.play();
					}
				}
				return true;
			}
		};
		attachChild(save_btn);
		registerTouchArea(save_btn);
		save_btn.registerEntityModifier(new MoveXModifier(1f, -200, 1,
				EaseBounceInOut.getInstance()));

		save_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1f))));

		// Pressed-state overlay at the save button's final x; it is never registered as a touch
		// area.
		save_btn2 = new Sprite(1, 60,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BTTN_SAVE_2_ID],
				ResourceManager.getInstance().vbom);
		attachChild(save_btn2);
		save_btn2.setVisible(false);

		
		
		mail_btn = new Sprite(-200, 60,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BTTN_MAIL_1_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					mail_btn2.setVisible(true);
					
					// Sharing waits 0.6 s behind the pressed overlay, the same way save does.
					registerUpdateHandler(new TimerHandler(0.6f, new ITimerCallback() {
						
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							unregisterUpdateHandler(pTimerHandler);
							mail_btn2.setVisible(false);

							// Shares the file that capture_image writes. If save was never tapped,
							// there is no file yet, so the user is asked to save first.
							File img = new File(Environment.getExternalStorageDirectory()
									+ "/SweetStudio/SweetStudio.png");
							if (!img.exists()) {
								ResourceManager.getInstance().activity.toastOnUIThread("Save the image first");
								return;
							}

							// ACTION_SEND carries the PNG as EXTRA_STREAM and is wrapped in a
							// chooser, so the user picks the receiving app each time.
							Intent emailIntent = new Intent();
							emailIntent.setAction(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(img));
							emailIntent.setType("image/png");

							ResourceManager
									.getInstance().activity
									.startActivity(Intent.createChooser(emailIntent,
											"Picture Share"));
						}
					}));
				}
				return true;
			}
		};
		attachChild(mail_btn);
		mail_btn.registerEntityModifier(new MoveXModifier(1.3f, -200, 120,
				EaseBounceInOut.getInstance()));
		registerTouchArea(mail_btn);

		mail_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1f))));

		mail_btn2 = new Sprite(120, 60,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BTTN_MAIL_2_ID],
				ResourceManager.getInstance().vbom);
		attachChild(mail_btn2);
		mail_btn2.setVisible(false);

		
		eating_btn = new Sprite(-200, 60,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BTTN_EAT_1_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					// The eat button drops its touch area before capturing, so a second tap cannot
					// start another capture; the failure callback in capture_image_Eating restores
					// it.
					eatCount= 1;
					
					unregisterTouchArea(eating_btn);
					capture_image_Eating();
					ResourceManager.getInstance().activity.toastOnUIThread("Start Eating");
					
					// All bottom buttons and their overlays move to (-1000, -1000), outside the
					// view; only the eat button is ever put back, by the failure callback.
					save_btn.setPosition(-1000, -1000);
					save_btn2.setPosition(-1000, -1000);
					mail_btn.setPosition(-1000, -1000);
					mail_btn2.setPosition(-1000, -1000);
					eating_btn.setPosition(-1000, -1000);
					more_btn.setPosition(-1000, -1000);
					more_btn2.setPosition(-1000, -1000);
					
				}
				return true;
			}
		};
		attachChild(eating_btn);
		registerTouchArea(eating_btn);
		eating_btn.registerEntityModifier(new MoveXModifier(1.6f, -200, 240,
				EaseBounceInOut.getInstance()));

		eating_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1f))));

		
		
		
		more_btn = new Sprite(-200, 60,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BTTN_MORE_1_ID],
				ResourceManager.getInstance().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {

					more_btn2.setVisible(true);

					// This overlay shows for 0.5 s, not 0.6 s, before the store page opens.
					registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
						
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							unregisterUpdateHandler(pTimerHandler);
							
							more_btn2.setVisible(false);

							// The market scheme is tried first; if no activity can handle it, the
							// same page is opened through the web address instead.
							try {
								
								ResMgr().activity.startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse("market://developer?id=Sweet%20Studio&hl=en")));
								
							} catch (ActivityNotFoundException anfe) {
								ResMgr().activity.startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse("https://play.google.com/store/apps/developer?id=Sweet%20Studio&hl=en")));
							}
						}
					}));
					
				}
				return true;
			}
		};
		attachChild(more_btn);
		registerTouchArea(more_btn);
		more_btn.registerEntityModifier(new MoveXModifier(1.9f, -200, 360,
				EaseBounceInOut.getInstance()));

		more_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1f, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1f))));

		more_btn2 = new Sprite(360, 60,
				ResourceManager.getInstance().decoratingRegion[Decorating_tp.BTTN_MORE_2_ID],
				ResourceManager.getInstance().vbom);
		attachChild(more_btn2);
		more_btn2.setVisible(false);

		

	}
	

/**
 * Screenshots the top part of the display for the eating view, at full width. The height is
 * heightPixels divided by 1.3 and truncated: an 800-pixel display gives 615 rows (800 / 1.3 =
 * 615.38) and a 1920-pixel one gives 1476. The PNG goes to EatingFolder on external storage under
 * one fixed name.
 */
public void capture_image_Eating()
{
	
	//Resolution
	
	DisplayMetrics dm = new DisplayMetrics();
	ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	
	int screenHeight = (int) (dm.heightPixels / 1.3f);
	int screenWidth = dm.widthPixels;
	
	// Logs the computed size at error level through AndEngine's Debug.
	Debug.e("screenHeight"+screenHeight);
	Debug.e("screenWidth"+screenWidth);
	
	ScreenCapture snapShot = new ScreenCapture();

	File eatingFolder = new File(Environment.getExternalStorageDirectory() +"/EatingFolder");
	
	// mkdir creates only this one folder level directly under the external storage root, and its
	// result is not checked.
	if (!eatingFolder.exists()) {
		eatingFolder.mkdir();
	}
	
	// A new ScreenCapture entity is attached to the HUD on each call and is not detached here; it
	// has to be in the drawn tree for the capture to run.
	ResourceManager.getInstance().activity.hud.attachChild(snapShot);
	
	snapShot.capture(
			0,
			0,
			screenWidth,
			screenHeight,
			eatingFolder.getAbsolutePath() + "/"
					+ "image_to_eat" + ".png",
			new ScreenCapture.IScreenCaptureCallback() {

				@Override
				public void onScreenCaptureFailed(String pFilePath,
						Exception pException) {
					
					ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
					// Only the eat button returns, at its slide target (240, 60); the other bottom
					// buttons stay at (-1000, -1000).
					eating_btn.setPosition(240, 60);
					registerTouchArea(eating_btn);
				}

				@Override
				public void onScreenCaptured(String pFilePath) {
					// Only Eating_Element_ArrayList is hidden: the apple, candies and sweets
					// vanish from the scene while drinks remain.
					for(int i=0; i<Eating_Element_ArrayList.size();i++)
						Eating_Element_ArrayList.get(i).setVisible(false);

					// The eating view is shown only on success. On failure the user gets a toast,
					// the eating elements stay visible and the eat button comes back for a retry.
					ResourceManager.getInstance().activity.show_eating_xml();
					
				}
			});

		
}

	
	
	/**
	 * Screenshots the full display size and writes SweetStudio.png in the SweetStudio folder on
	 * external storage, the path the mail button later shares. Each save targets the same file
	 * name, and success or failure is reported only by a toast.
	 */
	public void capture_image() {
		
		//Resolution
		
		
		DisplayMetrics dm = new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		
		

		Debug.e("screenHeight"+screenHeight);
		Debug.e("screenWidth"+screenWidth);
				
		
		
		ScreenCapture snapShot = new ScreenCapture();

		// Same unchecked single-level mkdir as in the eating capture.
		File saveFolder = new File(Environment.getExternalStorageDirectory() +"/SweetStudio");
		
		if (!saveFolder.exists()) {
			saveFolder.mkdir();
		}
		
		ResourceManager.getInstance().activity.hud.attachChild(snapShot);
		
		snapShot.capture(
				0,
				0,
				screenWidth,
				screenHeight,
				saveFolder.getAbsolutePath() + "/"
						+ "SweetStudio" + ".png",
				new ScreenCapture.IScreenCaptureCallback() {

					@Override
					public void onScreenCaptureFailed(String pFilePath,
							Exception pException) {
						
						ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
					}

					@Override
					public void onScreenCaptured(String pFilePath) {

						ResourceManager.getInstance().activity.toastOnUIThread("Image Save in SD Card in SweetStudio Directory");
					}
				});
	}

	
	
	/**
	 * Builds one of three animated sprites, chosen by type; any other string builds nothing. The
	 * three checks are independent ifs, and createDecorating calls them in the order backdrop,
	 * apple 1, apple 2.
	 */
	private void Animation(String type) {
		
		if(type.equals("bgAnim"))
		{

			// The backdrop region has four columns and one row, so frames 0 to 3 are the four
			// backgrounds. The sprite is forced to 480 by 800 and starts on frame 1.
			bgAnimRegion = ResourceManager.getInstance().getTiledRegion(2048, 2048,
					"gfx/scene_Decoration/bg_Animation.png", 4, 1);
				
				bg_AnimatedSprite = new AnimatedSprite(0, 0,480,800,bgAnimRegion,
					ResourceManager.getInstance().vbom);
				
				this.attachChild(bg_AnimatedSprite);
				bg_AnimatedSprite.animate(new long[] {100}, new int[] {1});
		}

		if(type.equals("AppleAnim1"))
		{

			AppleAnimRegion1 = ResourceManager.getInstance().getTiledRegion(1024, 1024,
					"gfx/scene_Decoration/apple_OnScreen_Animation_1.png", 2, 2);
				
				Apple_AnimatedSprite1 = new AnimatedSprite(90, 280,AppleAnimRegion1,
					ResourceManager.getInstance().vbom);
				
				// Both apple variants are always created, but only the one matching
				// selectApple.selectedApple is attached. The frame comes from
				// selectCandy.candyIndex and must be within 0 to 3 for the 2x2 tile region.
				Apple_AnimatedSprite1.animate(new long[] {100}, new int[] {selectCandy.candyIndex});
				
				// Only the matching apple is attached and added to Eating_Element_ArrayList, so a
				// selectedApple other than 1 or 2 shows no apple at all.
				if(selectApple.selectedApple==1)
				{
					attachChild(Apple_AnimatedSprite1);
					Eating_Element_ArrayList.add(Apple_AnimatedSprite1);
				}
		}

		if(type.equals("AppleAnim2"))
		{

			AppleAnimRegion2 = ResourceManager.getInstance().getTiledRegion(1024, 1024,
					"gfx/scene_Decoration/apple_OnScreen_Animation_2.png", 2, 2);
				
				Apple_AnimatedSprite2 = new AnimatedSprite(90, 280,AppleAnimRegion2,
					ResourceManager.getInstance().vbom);
				
				Apple_AnimatedSprite2.animate(new long[] {100}, new int[] {selectCandy.candyIndex});
				if(selectApple.selectedApple==2)
				{
					attachChild(Apple_AnimatedSprite2);
					Eating_Element_ArrayList.add(Apple_AnimatedSprite2);
				}
		}

	}
	

	/**
	 * Shows the dialog built by dialog(), which must have run first or these fields are null. It
	 * registers the three touch areas, grows transImg to full size, and spins the panel from scale
	 * 0 to 1 while turning it 720 degrees (two full turns) in 0.4 s. clearEntityModifiers first
	 * drops any earlier spin, so a repeated call starts again from scale 0.
	 */
	public void appearDialog() {

		registerTouchArea(transImg);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);

		transImg.setScale(1f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0.0f, 1.0f), new RotationModifier(0.4f,
						0.0f, 720.0f)));
		
		// Front to back, so the no and yes buttons and then the full-screen transImg, all
		// registered last, are offered touches before anything beneath them.
		this.setOnAreaTouchTraversalFrontToBack();
		
		// Passes View.INVISIBLE to the activity's image-view toggle while the dialog is up.
		ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
	}

	private void dialog() {

		// Full 480 by 800 overlay on the HUD showing frame 4; its scale of 0 keeps it and all its
		// children hidden until appearDialog.
		transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// swallows touches behind the dialog
				return true;
			}
		};

		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);

		// Panel at (10, 300) relative to transImg, showing frame 1. Parent and child scales
		// multiply, so the panel is visible only once both transImg and dialog are non-zero.
		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion,
				ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 1 });
		dialog.setScale(0);

		yesButton = new AnimatedSprite(55, 155, 174, 81, dialogueRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					// Detaching every HUD child is queued on the update thread, so it runs there
					// and not while the engine walks the HUD. It removes the holders, the arrow
					// and this dialog together.
					ResMgr().engine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							ResMgr().activity.hud.detachChildren();
						}
					});
					
					// The image view is hidden only when the activity holds one.
					if (ResMgr().activity.img != null) {
						
						ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
					}
					
					SceneManager.getInstance().createMenuScene();
				}
				return true;
			}
		};

		dialog.attachChild(yesButton);
		// Yes shows frame 3 and no shows frame 0; both are children of the panel, at its local
		// (55, 155) and (235, 155).
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pTouchEvent.isActionDown()) {
					// System.exit(0) ends the whole process at once, with no further cleanup in
					// this class.
					System.exit(0);

				}
				return true;
			}
		};

		dialog.attachChild(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });

	}

	/**
	 * Shorthand for ResourceManager.getInstance(), used by the dialog and store code.
	 */
	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}
}
