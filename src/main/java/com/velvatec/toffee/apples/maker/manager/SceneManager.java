/*
 * Builds and switches the game's scenes through one shared instance. Each create method loads that
 * scene's resources through ResourceManager, constructs the scene, runs its build method, stores
 * it in a field and then switches to it with setScene(SceneType). That method records the type and
 * hands the stored scene to the engine. The getters return whatever the last create call stored,
 * so a scene is reachable only after its create method has run. Calling a create method again
 * replaces the stored instance with a fresh one.
 */
package com.velvatec.toffee.apples.maker.manager;

import com.velvatec.toffee.apples.maker.scene.BoilingMixtureScene;
import com.velvatec.toffee.apples.maker.scene.DecoratingScene;
import com.velvatec.toffee.apples.maker.scene.DippingAppleScene;
import com.velvatec.toffee.apples.maker.scene.MenuScene;
import com.velvatec.toffee.apples.maker.scene.SelectAppleScreen;
import com.velvatec.toffee.apples.maker.scene.SelectCandyScene;
import com.velvatec.toffee.apples.maker.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class SceneManager {

	/**
	 * These fields start null and are filled only by the matching create method;
	 * setScene(SceneType) reads them as they are at call time.
	 */
	private SplashScene splashScene;
	private MenuScene menuScene;
	private SelectCandyScene selectCandy;
	private BoilingMixtureScene boilMixture;
	private SelectAppleScreen selectApple;
	private DippingAppleScene dippingApple;
	private DecoratingScene decorating;
	/**
	 * Made on the first getInstance call; later calls return the same object.
	 */
	private static SceneManager INSTANCE;
	/**
	 * Starts as SCENE_SPLASH, so getCurSceneType reports splash even before any scene has been
	 * set.
	 */
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	private Engine engine;

	public static SceneManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SceneManager();
		}
		return INSTANCE;
	}

	public enum SceneType {
		SCENE_SPLASH, 
		SCENE_MENU, 
		SCENE_SELECT_CANDY, 
		Scene_BoilMixture, 
		Scene_SelectApple, 
		Scene_DippingFruit,
		SCENE_DECORATING,
		
	}

	private Scene currentScene;

	public Scene getCurrentScene() {
		return currentScene;
	}

	public SceneType getCurSceneType() {
		return currentSceneType;
	}

	/**
	 * Looks up the engine from ResourceManager on every call, so ResourceManager's engine must be
	 * set before the first switch. currentScene is updated only after the engine has been handed
	 * the scene.
	 */
	public void setScene(Scene scene) {
		engine = ResourceManager.getInstance().engine;
		engine.setScene(scene);
		currentScene = scene;

	}

	/**
	 * Each case reuses the instance built by the matching create method. If that method has not
	 * run yet, the field is null and null is what reaches setScene. The type is recorded first for
	 * getCurSceneType; values with no case show nothing.
	 */
	public void setScene(SceneType sceneType) {
		currentSceneType = sceneType;
		switch (sceneType) {
		case SCENE_SPLASH:
			setScene(splashScene);
			break;
		case SCENE_MENU:
			setScene(menuScene);
			break;
		case SCENE_SELECT_CANDY:
			setScene(selectCandy);
			break;
		case Scene_BoilMixture:
			setScene(boilMixture);
			break;
		case Scene_SelectApple:
			setScene(selectApple);
			break;
		case Scene_DippingFruit:
			setScene(dippingApple);
			break;
		case SCENE_DECORATING:
			setScene(decorating);
			break;
			
		default:
			break;
		}
	}

	/**
	 * Unlike the other create methods, this loads nothing through ResourceManager and returns
	 * nothing. It switches the engine first and then passes the splash scene to the engine's
	 * scene-creation callback.
	 */
	public void createSplashScene(
			IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		splashScene = new SplashScene();
		splashScene.createScene();
		this.setScene(SceneType.SCENE_SPLASH);
		pOnCreateSceneCallback.onCreateSceneFinished(this.splashScene);
	}

	/**
	 * Resources are loaded before the constructor runs, because the scene's build step is called
	 * right after construction.
	 */
	public Scene createMenuScene() {
		ResourceManager.getInstance().loadMenuSceneResources();
		menuScene = new MenuScene();
		menuScene.createMenuScene();
		this.setScene(SceneType.SCENE_MENU);
		return menuScene;
	}

	/**
	 * Returns null until createMenuScene has run.
	 */
	public MenuScene getMenuSceneInstance() {
		return this.menuScene;
	}

	public Scene createSelectCandyScene() {
		ResourceManager.getInstance().loadSelectCandyResources();
		selectCandy = new SelectCandyScene();
		selectCandy.createSelectCandyScene();
		this.setScene(SceneType.SCENE_SELECT_CANDY);
		return selectCandy;
	}

	public SelectCandyScene getSelectCandySceneInstance() {
		return this.selectCandy;
	}

	public Scene createBoilingMixtureScene() {
		ResourceManager.getInstance().loadBoilingMixtureResources();
		boilMixture = new BoilingMixtureScene();
		boilMixture.createBoilMixture();
		this.setScene(SceneType.Scene_BoilMixture);

		return boilMixture;
	}

	public BoilingMixtureScene getBoilingMixtureSceneInstance() {
		return this.boilMixture;
	}

	public Scene createSelectAppleScene() {

		ResourceManager.getInstance().loadSelectAppleResources();
		selectApple = new SelectAppleScreen();
		selectApple.createSelectAppleScene();
		this.setScene(SceneType.Scene_SelectApple);
		return selectApple;
	}

	public SelectAppleScreen getSelectAppleScreenInstance() {
		return this.selectApple;
	}
	
	public Scene createDippingAppleScene() {
		ResourceManager.getInstance().loadDippingAppleResources();
		dippingApple = new DippingAppleScene();
		dippingApple.createDippingApple();
		this.setScene(SceneType.Scene_DippingFruit);

		return dippingApple;
	}

	public DippingAppleScene getDippingAppleSceneInstance() {
		return this.dippingApple;
	}
	
	public Scene createDecoratingScene() {
		ResourceManager.getInstance().loadDecorationResources();
		decorating = new DecoratingScene();
		decorating.createDecorating();
		this.setScene(SceneType.SCENE_DECORATING);
		return decorating;
	}

	public DecoratingScene getDecoratingInstance() {
		return this.decorating;
	}
}
