/*
 * Builds the apple-picking scene: a background, two tappable icons that each reveal their large
 * apple and the next arrow, a title that slides in and pulses, and a confirmation dialog that
 * starts hidden on the HUD. createSelectAppleScene must run first, because it loads the dialogue
 * tiled region that dialog() builds from and stores the static instance. It then attaches children
 * in the order background, icons, arrow and dialog, and later children draw on top. The arrow
 * hands control to SceneManager's dipping scene. appearDialog pops the dialog open, its no button
 * closes it, and its yes button ends the process.
 */
package com.velvatec.toffee.apples.maker.scene;

import com.velvatec.toffee.apples.maker.manager.ResourceManager;
import com.velvatec.toffee.apples.maker.manager.SceneManager;
import com.velvatec.toffee.apples.maker.tp_file.selectApple_tp;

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

public class SelectAppleScreen extends Scene{
	
	private TextureRegion bgRegion;
	/**
	 * apple_1 and apple_2 share one position and are toggled so at most one shows at a time.
	 */
	Sprite Bg,selectAppleText,apple_1,apple_2,icon_1_apple,icon_2_apple,next_arrow;
	
	AnimatedSprite dialog,transImg,yesButton,noButton;
	
	TiledTextureRegion dialogueRegion;
	
	public void createSelectAppleScene(){
		instance=this;
		ResourceManager.getInstance().activity.showAdMobInterstitial();

		setOnAreaTouchTraversalFrontToBack();
		// Loaded before dialog() runs, since every dialog sprite takes its tiles from this region.
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);

		Bg();
		// The icon touch handlers refer to apple_1, apple_2 and next_arrow, which are created
		// later, but the handlers only run on a tap after the whole scene is built.
		AppleIcons();
		NextArrow();
		dialog();
	}
	static SelectAppleScreen instance;
	/**
	 * Returns null until createSelectAppleScene has run.
	 */
	static SelectAppleScreen getInstance(){
		return instance;
	}
	private void Bg() {
		bgRegion=ResMgr().getSimpleRegion(483, 800, "gfx/scene_SelectApple/bg.png");
		// The sprite is drawn at 480x800 whatever the region's size.
		Bg = new Sprite(0,0,480,800,bgRegion,ResMgr().vbom);
		attachChild(Bg);
	}

	private void NextArrow() {
		next_arrow=new Sprite(380,660,ResourceManager.getInstance().selectAppleRegion[selectApple_tp.NEXT_ID],ResourceManager.getInstance().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the press starts the next scene, so a press-and-release does not trigger it
				// twice.
				if(pSceneTouchEvent.isActionDown()){
					SceneManager.getInstance().createDippingAppleScene();
				}
				return true;
			}
		};
		attachChild(next_arrow);
		// Stays hidden, and is not yet a touch area, until an apple is chosen.
		next_arrow.setVisible(false);
		// Overrides the starting x of 380 at once: it slides from 330 to 360 in 0.2 s, back in 0.4
		// s, and repeats forever.
		next_arrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(.2f, 330, 360),new MoveXModifier(.4f, 360, 330))));
	}
	int selectedApple;
	private void AppleIcons() {
		// Returning true from the handler stops the tap from reaching areas further back under
		// front-to-back traversal.
		icon_1_apple=new Sprite(120,118,ResourceManager.getInstance().selectAppleRegion[selectApple_tp.ICON_APPLE1_ID],ResourceManager.getInstance().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					// selectedApple records the chosen apple, 1 or 2; it stays 0 until an icon is
					// tapped.
					selectedApple=1;
					apple_1.setVisible(true);
					apple_2.setVisible(false);
					next_arrow.setVisible(true);
					registerTouchArea(next_arrow);
				}
				return true;
			}
		};
		attachChild(icon_1_apple);
		registerTouchArea(icon_1_apple);
		
		icon_2_apple=new Sprite(260,118,ResourceManager.getInstance().selectAppleRegion[selectApple_tp.ICON_APPLE2_ID],ResourceManager.getInstance().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					selectedApple=2;
					apple_2.setVisible(true);
					apple_1.setVisible(false);
					
					next_arrow.setVisible(true);
					registerTouchArea(next_arrow);
				}
				return true;
			}
		};
		attachChild(icon_2_apple);
		registerTouchArea(icon_2_apple);
		
		apple_1=new Sprite(130,290,ResourceManager.getInstance().selectAppleRegion[selectApple_tp.APPLE1_ID],ResourceManager.getInstance().vbom);
		attachChild(apple_1);
		apple_1.setVisible(false);
		apple_2=new Sprite(130,290,ResourceManager.getInstance().selectAppleRegion[selectApple_tp.APPLE2_ID],ResourceManager.getInstance().vbom);
		attachChild(apple_2);
		apple_2.setVisible(false);
		
		selectAppleText=new Sprite(-400,60,ResourceManager.getInstance().selectAppleRegion[selectApple_tp.TEXTAPPL_ID],ResourceManager.getInstance().vbom);
		attachChild(selectAppleText);
		// Waits 1.53 s off-screen at x -400, slides to x 87 in 0.5 s, then pulses in scale 1 to
		// 0.8 to 1, one second per cycle, for good.
		selectAppleText.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.53f),new MoveXModifier(0.5f, -400, 87),
				new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f,1f, 0.8f),new ScaleModifier(0.5f, 0.8f, 1.0f)))));
	}
	public void appearDialog() {
		 
         // Scaling the overlay back to 1 also brings back the dialog and buttons, because they are
         // its children.
         transImg.setScale(1);
         // Drops any close animation still running from the no button, so it cannot fight the
         // opening animation.
         dialog.clearEntityModifiers();
         // Grows from 0 to full size while spinning two full turns, both over 0.4 s.
         dialog.registerEntityModifier(new ParallelEntityModifier(
          new ScaleModifier(.4f, 0, 1),
          new RotationModifier(.4f, 0, 720)));
         setOnAreaTouchTraversalFrontToBack(); 
         // With front-to-back traversal the most recently registered area is tried first. So the
         // buttons, registered after the overlay, get their taps, and the full-screen overlay
         // takes any other tap.
         registerTouchArea(transImg);
         registerTouchArea(noButton);
         registerTouchArea(yesButton);

   } 
	private void dialog() {
	      // full-screen overlay that swallows touches while the dialog is shown
	      transImg = new AnimatedSprite(  
	        0,  
	        0,  
	        480,  
	        800,  
	        dialogueRegion,  
	        ResMgr().vbom )
	         
	      {  
	         @Override  
	         public boolean onAreaTouched( TouchEvent pSceneTouchEvent,  
	           float pTouchAreaLocalX, float pTouchAreaLocalY )  
	         {  
	            // The handler does nothing but claim the touch by returning true, so taps do not
	            // fall through to the scene behind.
	            if( pSceneTouchEvent.isActionDown() )  
	            {  
	            }  
	            return true;  
	         }  
	             
	      };  
	            // Attached to the activity's HUD rather than this scene, so it draws above the
	            // scene's content.
	            ResMgr().activity.hud.attachChild(transImg);  
	      // A one-frame animation that holds tile 4 of the dialogue region.
	      transImg.animate( new long[]{1}, new int[]{4} );  
	      // Scale 0 hides the overlay, along with the dialog and buttons attached to it, until
	      // appearDialog.
	      transImg.setScale(0);  
	               
	      // The position is relative to transImg, its parent.
	      dialog = new AnimatedSprite(  
	        10,  
	        300,  
	        460,  
	        317,  
	        dialogueRegion,  
	        ResMgr().vbom );  
	             
	      transImg.attachChild(dialog);  
	      dialog.animate( new long[]{1}, new int[]{2} );  
	      dialog.setScale(0);  
	             
	           // The position is relative to the dialog, as is noButton's.
	           yesButton = new AnimatedSprite(  
	             55,  
	             155,  
	             174,  
	             81,  
	         dialogueRegion,  
	       ResMgr().vbom ){
	    	   @Override  
	           public boolean onAreaTouched( TouchEvent pSceneTouchEvent,  
	           float pTouchAreaLocalX, float pTouchAreaLocalY )  
	           {  
	              if( pSceneTouchEvent.isActionDown() )  
	              {     
	                 System.exit(0);      
	              }  
	              return true;  
	           }    
	    	   	};  
	      dialog.attachChild(yesButton);  
	      yesButton.animate( new long[]{1}, new int[]{3} );  
	            
	            noButton = new AnimatedSprite(  
	            235,  
	                    155,  
	                    174,  
	                    81,  
	          dialogueRegion,  
	         ResMgr().vbom ){
	        	 
	        	 @Override  
	             public boolean onAreaTouched( TouchEvent pSceneTouchEvent,  
	             float pTouchAreaLocalX, float pTouchAreaLocalY )  
	            {  
	               if( pSceneTouchEvent.isActionDown() )  
	               {   
	                	  // Reverses the opening animation: it shrinks to 0 while turning back by
	                	  // 720 degrees.
	                	  dialog.registerEntityModifier(new ParallelEntityModifier(
	                               new ScaleModifier(.4f, 1, 0),
	                               new RotationModifier(.4f, 720, 0)));
	                  // The overlay goes to scale 0 straight away, so the overlay and everything
	                  // attached to it stop showing.
	                  transImg.setScale(0);  
	               }  
	               return true;  
	            }
	        	 
	         };  
	             
	      dialog.attachChild(noButton);  
	      noButton.animate( new long[]{1}, new int[]{0} );
		
		
	}
	
	private ResourceManager ResMgr(){  
		return ResourceManager.getInstance();  
	}  
	private SceneManager SceneMgr(){  
		return SceneManager.getInstance();  
	}  
}
