/*
 * Builds the dipping step: a background, the apple icon chosen on the earlier screen, a bowl whose
 * mixture and apple overlays show the earlier candy choice, a hidden next arrow and a hidden
 * confirm dialog. createDippingApple must run once before the scene is shown, because it fills
 * every sprite field that the touch handlers use later. Dragging the apple onto the bowl hides the
 * apple, shows the apple-in-bowl overlay and arms the arrow. Pressing the arrow asks SceneManager
 * for the decorating scene. appearDialog scales in the dialog that dialog() leaves at scale zero.
 */
package com.velvatec.toffee.apples.maker.scene;

import com.velvatec.toffee.apples.maker.manager.ResourceManager;
import com.velvatec.toffee.apples.maker.manager.SceneManager;
import com.velvatec.toffee.apples.maker.tp_file.dippinApple_tp;

import org.andengine.entity.modifier.DelayModifier;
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

public class DippingAppleScene extends Scene{
	
	/**
	 * One tiled region serves all four dialog sprites, and each sprite holds its own frame: 0 for
	 * no, 2 for the panel, 3 for yes and 4 for the backdrop.
	 */
	TiledTextureRegion dialogueRegion;
	Sprite bowl  ;
	AnimatedSprite transImg,dialog,yesButton,noButton;
	Sprite Bg,icon_1_apple,icon_2_apple,next_arrow,selectAppleText;
	private TiledTextureRegion apple_In_BowlAnimationRegion,Mixture_1_In_BowlAnimationRegion,Mixture_2_In_BowlAnimationRegion; 
	private AnimatedSprite apple_In_Bowl_AnimatedSprite,Mixture_1_In_Bowl_AnimatedSprite,Mixture_2_In_Bowl_AnimatedSprite; 
	private TextureRegion bgRegion;
	
	SelectAppleScreen selectApple;
	SelectCandyScene selectCandy;
	
	public void createDippingApple() 
	{	
		
		ResMgr().activity.showAdMobInterstitial();
		
		setOnAreaTouchTraversalFrontToBack();
		
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1] , 5);
		
		// Both singletons are read while the sprites are built: selectApple.selectedApple picks
		// which apple icon is attached and selectCandy.candyIndex picks the bowl frame. They must
		// hold the earlier screens' choices before this runs.
		selectCandy = SelectCandyScene.getInstance();
		selectApple = SelectAppleScreen.getInstance();
		
		// With binding on action down, move events keep going to the area that took the down event
		// even after the finger leaves its bounds, so a fast drag in AppleIcons does not drop the
		// apple.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		// bowl() must run before Animation, because the overlays are attached to bowl as children.
		// Attach order also sets draw order, so the bowl is drawn over the apple icon.
		Bg();
		AppleIcons();
		bowl();
		// The order of children on bowl puts Mixture_1 at the back, the apple overlay in the
		// middle and Mixture_2 on top, so the apple looks sunk in the mixture.
		Animation("Mixture_1_In_Bowl");
		Animation("apple_In_Bowl");
		Animation("Mixture_2_In_Bowl");
		NextArrow();
		dialog();
		
	}
	
	private void Bg()
	{    	
		//*****************************ADD BACKGROUND*****************************
		
		bgRegion = ResourceManager.getInstance().getSimpleRegion(484, 800, "gfx/scene_DippingFruite/bg.png");
		Bg  =  new Sprite(0,0,480,800,bgRegion,ResMgr().vbom);
		attachChild(Bg);
	}
	
	private void NextArrow()
	{    	
		next_arrow =  new Sprite(300,660,ResMgr().dippingAppleRegion[dippinApple_tp.NEXT_ID] ,ResMgr().vbom)
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// The arrow's touch area is removed right after the scene change is requested, so
				// a second press cannot request it again. The sound plays unless soundInfo is 1,
				// the value the menu's mute toggle stores.
				if(pSceneTouchEvent.isActionDown())
				{
					SceneMgr().createDecoratingScene();
					unregisterTouchArea(next_arrow);
					
					if(ResMgr().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
					 SoundClass.getInstance().next.play();
				}
				
				
				return true;
			}
		};
		attachChild(next_arrow);
		// hidden until an apple is dropped into the bowl
		next_arrow.setVisible(false);
		// Each loop moves x from 290 to 320 in 0.2 s and back in 0.3 s, a 0.5 s wobble. The first
		// pass jumps from the starting x of 300 to 290.
		next_arrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.2f, 290,320) ,new MoveXModifier(0.3f, 320,290))));
		
	}
	
	private void AppleIcons()
	{    	
		//*****************************ADD APPLE ICONS*****************************
		
		icon_1_apple =  new Sprite(190,118,ResMgr().dippingAppleRegion[dippinApple_tp.APPLE1_ID] ,ResMgr().vbom)
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Only move events drag the icon. It is centred on the finger: a touch at
				// (240,500) on a 100x100 sprite sets its top-left to (190,450).
				if(pSceneTouchEvent.isActionMove())
				{
					setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				
					// Collision is tested on every move. On the first overlap the icon stops
					// taking touches and hides, and the arrow becomes touchable only from this
					// point, so it cannot be pressed before the apple is dropped.
					if(this.collidesWith(bowl))
					{
						unregisterTouchArea(this);
						this.setVisible(false);
						apple_In_Bowl_AnimatedSprite.setVisible(true);
						next_arrow.setVisible(true);
						registerTouchArea(next_arrow);
					}
					
					
				}
				
				return true;
			}
		};
		
		if(selectApple.selectedApple == 1)
		{
			attachChild(icon_1_apple);
			registerTouchArea(icon_1_apple);
		}
		
		
		// Same drag-and-drop as icon_1_apple, with the second apple's texture at the same start
		// point.
		icon_2_apple =  new Sprite(190,118,ResMgr().dippingAppleRegion[dippinApple_tp.APPLE2_ID] ,ResMgr().vbom)
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionMove())
				{
					setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
				
					if(this.collidesWith(bowl))
					{
						unregisterTouchArea(this);
						this.setVisible(false);
						apple_In_Bowl_AnimatedSprite.setVisible(true);
						next_arrow.setVisible(true);
						registerTouchArea(next_arrow);
					}
					
					}
				
				
				return true;
			}
		};
		
		if(selectApple.selectedApple == 2)
		{
			attachChild(icon_2_apple);
			registerTouchArea(icon_2_apple);
				
		}
		
	}
	
	private void bowl()
	{
		// The overlays added in Animation are placed relative to this (50,473) origin.
		bowl =  new Sprite(50,473,ResMgr().dippingAppleRegion[dippinApple_tp.BOWL_ID] ,ResMgr().vbom);
		attachChild(bowl);
		
		selectAppleText =  new Sprite(-400,60,ResMgr().dippingAppleRegion[dippinApple_tp.DIPPINGTEXT_ID] ,ResMgr().vbom);
		attachChild(selectAppleText);
		
		
		// The text starts off screen at x -400, waits 1.53 s, slides to x 87 in 0.5 s, then pulses
		// between scale 1 and 0.8 forever, taking 0.5 s each way.
		selectAppleText.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.53f),new MoveXModifier(0.5f, -400,87),new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1,0.8f) ,new ScaleModifier(0.5f, 0.8f,1)))));
	}
	
	
	/**
	 * Loads the tiled strip for the given name and shows one fixed frame, chosen by
	 * selectCandy.candyIndex, on the bowl. candyIndex must be 0..3 because each strip is cut 4x1. A
	 * name that matches none of the three branches does nothing.
	 */
	private void Animation(String animationName)
	{
		//********************************Animations***********************
		
		if(animationName.equals("Mixture_1_In_Bowl"))
		{
			// The 2048x1024 texture is cut into 4 columns and 1 row, one frame per candy.
			Mixture_1_In_BowlAnimationRegion = ResourceManager.getInstance().getTiledRegion(2048,1024, "gfx/scene_DippingFruite/Mixture_1_In_BowlAnimation.png", 4, 1);
			
			Mixture_1_In_Bowl_AnimatedSprite = new AnimatedSprite(20, 26, 300, 180, Mixture_1_In_BowlAnimationRegion, ResourceManager.getInstance().vbom);
			// A single 100 ms frame entry keeps the frame fixed: a candyIndex of 2 shows the third
			// column.
			Mixture_1_In_Bowl_AnimatedSprite.animate(new long[]{100},new int[]{selectCandy.candyIndex});
			bowl.attachChild(Mixture_1_In_Bowl_AnimatedSprite);
			
		}
		
		if(animationName.equals("Mixture_2_In_Bowl"))
		{
			Mixture_2_In_BowlAnimationRegion = ResourceManager.getInstance().getTiledRegion(2048,1024, "gfx/scene_DippingFruite/Mixture_2_In_BowlAnimation.png", 4, 1);
		
			Mixture_2_In_Bowl_AnimatedSprite = new AnimatedSprite(20, 55, 300, 100, Mixture_2_In_BowlAnimationRegion, ResourceManager.getInstance().vbom);
			Mixture_2_In_Bowl_AnimatedSprite.animate(new long[]{100},new int[]{selectCandy.candyIndex});
			bowl.attachChild(Mixture_2_In_Bowl_AnimatedSprite);
			
		}
		if(animationName.equals("apple_In_Bowl"))
		{
			apple_In_BowlAnimationRegion = ResourceManager.getInstance().getTiledRegion(2048,1024, "gfx/scene_DippingFruite/apple_In_BowlAnimation.png", 4, 1);
			
			// No size is given, so the sprite uses the frame's own size. The y of -25 lifts it
			// above the bowl's top edge.
			apple_In_Bowl_AnimatedSprite = new AnimatedSprite(100, -25, apple_In_BowlAnimationRegion, ResourceManager.getInstance().vbom);
			apple_In_Bowl_AnimatedSprite.animate(new long[]{100},new int[]{selectCandy.candyIndex});
			
			bowl.attachChild(apple_In_Bowl_AnimatedSprite);
			
			apple_In_Bowl_AnimatedSprite.setVisible(false);
			
		}
	}
	
	/***********************************APPEAR DIALOG***************************************/
	public void appearDialog() {

		// Scale 1 on the backdrop makes it and its child dialog drawable again. Clearing modifiers
		// drops any close animation still running, so the 0.4 s open (scale 0 to 1 while turning
		// 720°) starts from a clean state.
		transImg.setScale(1.0f);

		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0.0f, 1.0f),
				new RotationModifier(0.4f, 0, 720)));

		setOnAreaTouchTraversalFrontToBack();
		// The dialog's touch areas are registered only here, so the dialog takes no input until it
		// is opened.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}
	
	
	/***********************************DEFINE DIALOG***************************************/
	private void dialog() {

	

		// Full-screen 480x800 backdrop; returning true consumes every touch that reaches it.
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
		
		// Attached to the activity's HUD rather than to this scene, so the backdrop and dialog are
		// drawn above the scene's content.
		ResMgr().activity.hud.attachChild(transImg);
		
		// Frame 4 is the backdrop. Scale 0 keeps it and every child invisible until appearDialog
		// runs.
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
					
					// Ends the whole process, not just this scene.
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
						
						// The close animation runs the open one in reverse. The backdrop is set to
						// scale 0 at once, and the dialog ends at scale 0, the same state dialog()
						// leaves it in.
						dialog.registerEntityModifier(new ParallelEntityModifier(
							new ScaleModifier(0.4f, 1.0f, 0.0f),
							new RotationModifier(0.4f, 720, 0)));
				
						transImg.setScale(0);
					
				}

				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}
	
	private SceneManager SceneMgr() {

		return SceneManager.getInstance();
	}
	
	/**
	 * Looks up the singleton on each call instead of caching it.
	 */
	private ResourceManager ResMgr() {

		return ResourceManager.getInstance();
	}
}
