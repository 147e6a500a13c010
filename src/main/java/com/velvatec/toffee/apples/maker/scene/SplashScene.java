/*
 * Shows a full-screen splash image and, 4 seconds after createScene, asks SceneManager to build
 * the menu scene. createScene first shows an interstitial ad, then attaches the background, then
 * starts the timer, which runs through this scene's update handlers.
 */
package com.velvatec.toffee.apples.maker.scene;

import com.velvatec.toffee.apples.maker.manager.ResourceManager;
import com.velvatec.toffee.apples.maker.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class SplashScene extends Scene {
	
	private TextureRegion bgRegion;
	
	Sprite Bg;
	
	private static SplashScene instance;
	public static SplashScene getSplashSceneInstance(){
		return instance;
	}
	
	public void createScene(){
		
		ResourceManager.getInstance().activity.showAdMobInterstitial();				
		splashBg();
		
		moveToMenuScreen();
	}

	private void moveToMenuScreen() {
		
		
		// A TimerHandler counts the 4 seconds only while this scene's update handlers are being
		// run by the engine.
		registerUpdateHandler( new TimerHandler(4f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Removes the finished timer from the scene's update handlers so it is not run
				// again.
				unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}) );
		
	}
	
private void splashBg() {
		
		bgRegion=ResourceManager.getInstance().getSimpleRegion(480, 800, "gfx/scene_splash/splash.png");
		Bg = new Sprite(0,0,480,800,bgRegion,ResourceManager.getInstance().vbom);
		attachChild(Bg);
			
	}

}
