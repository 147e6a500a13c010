/*
 * Builds the title screen: a background, a pulsing logo, a spinning play button, a pair of sound
 * toggles and a hidden confirm dialog. createMenuScene must run before the scene is shown; it
 * loads the dialog region before dialog() reads it. Pressing play swaps in a pressed image, plays
 * a sound unless muted, and after one second asks SceneManager for the candy selection scene. The
 * toggles write soundInfo to shared preferences, which other scenes read before playing effects.
 */
package com.velvatec.toffee.apples.maker.scene;

import com.velvatec.toffee.apples.maker.manager.ResourceManager;
import com.velvatec.toffee.apples.maker.manager.SceneManager;
import com.velvatec.toffee.apples.maker.tp_file.menuScene_tp;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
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

public class MenuScene extends Scene{
	
	Sprite Bg,logo,sound_on,sound_off,start_btn,start_btn2;
	private TextureRegion bgRegion;
	
	TiledTextureRegion dialogueRegion;

	AnimatedSprite transImg,dialog,yesButton,noButton;
	
	public void createMenuScene() 
	{
		// Starts an ad load through the activity before any sprite is built.
		ResMgr().activity.loadStartAppAd();
		
		
		setOnAreaTouchTraversalFrontToBack();
		
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1] , 5);
			
		// Bg runs before dialog, so the dialog backdrop is attached last and drawn over everything
		// else.
		Bg();
		dialog();
	}
	
	private void Bg()
	{    	
		//*****************************ADD BACKGROUND*****************************
		
		bgRegion = ResourceManager.getInstance().getSimpleRegion(484, 801, "gfx/scene_MenuScene/bg.png");
		Bg  =  new Sprite(0,0,480,800,bgRegion,ResMgr().vbom);
		attachChild(Bg);
		
		logo =  new Sprite(5,70,ResMgr().menuSceneRegion[menuScene_tp.LOGO_ID] ,ResMgr().vbom);
		attachChild(logo);
		// The logo pulses from scale 1 to 0.9 and back once per second.
		logo.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1,0.9f) ,new ScaleModifier(0.5f, 0.9f,1))));
		
		//*************start_btn**************************
		
		start_btn =  new Sprite(230,320,150,150,ResMgr().menuSceneRegion[menuScene_tp.PLAY_BTN_ID] ,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
			if(pTouchEvent.isActionDown())
			{
				// start_btn2 sits at the same spot and size, so swapping visibility gives a
				// pressed look.
				start_btn2.setVisible(true);
				start_btn.setVisible(false);
				
				if(ResMgr().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
				{
				// Rewinding first makes a repeated press replay the sound from the start.
				SoundClass.getInstance().next.seekTo(0);
				SoundClass.getInstance().next.play();
				}
				// Unregistering at once stops a second tap during the wait from queuing another
				// timer.
				unregisterTouchArea(start_btn);
				// The 1 s delay lets the sound and pressed image show before the scene changes.
				// The handler removes itself once it has fired.
				registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
	                @Override
	                public void onTimePassed(final TimerHandler pTimerHandler) {
	                	unregisterUpdateHandler(pTimerHandler);
	                	SceneManager.getInstance().createSelectCandyScene();
	                }
				}));
			}
			return true;
			}
		};
		
		attachChild(start_btn);
		registerTouchArea(start_btn);
		// Each 2 s cycle is a 1 s pause followed by one full turn.
		start_btn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(1) ,new RotationModifier(1,0,360))));
		
		//*************start_btn2**************************
		
		start_btn2 =  new Sprite(230,320,150,150,ResMgr().menuSceneRegion[menuScene_tp.PLAY_BTN2_ID] ,ResMgr().vbom);
		attachChild(start_btn2);
		start_btn2.setVisible(false);
		
		//*************sound_on**************************
		
		sound_on = new Sprite(10,700,ResMgr().menuSceneRegion[menuScene_tp.SOUND_ON_ID] ,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
			if(pTouchEvent.isActionDown())
			{
				// Writes 1 (muted) and commits it right away, so later reads in other scenes see
				// it.
				ResMgr().activity.getEditor().putInt("soundInfo", 1); 
				ResMgr().activity.getEditor().commit();
				
				SoundClass.getInstance().theme_music.pause();
				
				// Only the visible toggle is registered, so one tap flips the state exactly once.
				registerTouchArea( sound_off);
				unregisterTouchArea(sound_on);
				
				sound_off.setVisible(true);
				sound_on.setVisible(false);
			}
			
			return true;
		}
		};
		
		attachChild(sound_on);
		registerTouchArea(sound_on);
		// The sound-on icon spins one full turn every 2 s.
		sound_on.registerEntityModifier(new LoopEntityModifier(new  RotationModifier(2,0,360)));
		
		//*************sound_off**************************
		
		sound_off =  new Sprite(10,700,ResMgr().menuSceneRegion[menuScene_tp.SOUND_OFF_ID] ,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
			if(pTouchEvent.isActionDown())
			{
				// Writes 2, which the startup check treats as on, the same as an unset 0.
				ResMgr().activity.getEditor().putInt("soundInfo", 2); 
				ResMgr().activity.getEditor().commit();
				
				SoundClass.getInstance().theme_music.play();
				
				registerTouchArea(sound_on);
				unregisterTouchArea(sound_off);
				
				sound_on.setVisible(true);
				sound_off.setVisible(false);
			}
			
			return true;
		}
		};
		
		attachChild(sound_off);
		sound_off.setVisible(false);
		
		
		
		
		// soundInfo: 1 = muted, 0 or 2 = sound on
		if(ResMgr().activity.getSharedPreferences().getInt("soundInfo", 0)==0 || ResMgr().activity.getSharedPreferences().getInt("soundInfo", 0)==2)
		{
			
			sound_on.setVisible(true);
			registerTouchArea(sound_on);
		}
		else
		{
			sound_off.setVisible(true);
			registerTouchArea(sound_off);
		}
		
	}
	
	/***********************************APPEAR DIALOG***************************************/
		public void appearDialog() {

			// Same open sequence as in the dipping scene: the backdrop is restored and the dialog
			// grows and spins in over 0.4 s.
			transImg.setScale(1.0f);

			dialog.clearEntityModifiers();
			dialog.registerEntityModifier(new ParallelEntityModifier(
					new ScaleModifier(0.4f, 0.0f, 1.0f),
					new RotationModifier(0.4f, 0, 720)));

			setOnAreaTouchTraversalFrontToBack();
			registerTouchArea(transImg);
			registerTouchArea(noButton);
			registerTouchArea(yesButton);
		}
		
		
		/***********************************DEFINE DIALOG***************************************/
		private void dialog() {

		

			transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion, ResMgr().vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
				{
					// swallows touches behind the dialog
					if (pSceneTouchEvent.isActionDown()) {
					}
					return true;
				}
				
			};
			
			// Here the backdrop is a child of the scene itself, not the HUD, so its position in
			// the child list decides what it draws over.
			attachChild(transImg);
			
			transImg.animate(new long[] { 1 }, new int[] { 4 });
			transImg.setScale(0);
			
			dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion, ResMgr().vbom);
			transImg.attachChild(dialog);
			dialog.animate(new long[] { 1 }, new int[] { 2 });
			dialog.setScale(0);
			

			yesButton = new AnimatedSprite(55, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

					if (pSceneTouchEvent.isActionDown()) {
						
						// Terminates the process.
						System.exit(0);

					}

					return true;
				}
			};
			dialog.attachChild(yesButton);
			yesButton.animate(new long[] { 1 }, new int[] { 3 });
			

			noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

					if (pSceneTouchEvent.isActionDown()) {
							
							dialog.registerEntityModifier(new ParallelEntityModifier(
								new ScaleModifier(0.4f, 1.0f, 0.0f),
								new RotationModifier(0.4f, 720, 0)));
					
							// Hides the backdrop and its children at once, while the dialog's
							// scale runs down to 0 for the next open.
							transImg.setScale(0);
						
					}

					return true;
				}
			};
			dialog.attachChild(noButton);
			noButton.animate(new long[] { 1 }, new int[] { 0 });
		}
		
		/**
		 * Fetches the singleton on every call.
		 */
		private ResourceManager ResMgr() {

			return ResourceManager.getInstance();
		}

}
