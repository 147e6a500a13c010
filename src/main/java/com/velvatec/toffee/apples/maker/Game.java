/*
 * Runs the game's single activity on AndEngine: the engine calls onCreateEngineOptions,
 * onCreateResources, onCreateScene and onPopulateScene in turn. Those calls fix a 480x800 portrait
 * camera, hand the engine to ResourceManager, load sounds and open the splash scene through
 * SceneManager. A SharedPreferences file named Data holds a soundInfo flag: a value of 1 silences
 * the theme music on resume and the eating sound, and any other value lets them play. Alongside
 * the GL surface it manages an ImageView showing a picture from external storage that the player
 * erases by touch, plus banner, interstitial and back-key ads.
 */
package com.velvatec.toffee.apples.maker;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velvatec.toffee.apples.maker.manager.ResourceManager;
import com.velvatec.toffee.apples.maker.manager.SceneManager;
import com.velvatec.toffee.apples.maker.scene.SoundClass;
import com.startapp.android.publish.StartAppAd;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;

public class Game extends BaseGameActivity implements View.OnTouchListener {
	/**
	 * Camera the engine renders through; created in setEngineAndCamera and given the HUD in
	 * onCreateScene.
	 */
	public SmoothCamera m_Camera;
	private static Game instance;
	/**
	 * Logical scene size in pixels, fixed at 480x800 by initializeVariables; both the camera and
	 * getSize scale from these values.
	 */
	public int screenWidth;
	public int screenHeight;
	public Camera camera;
	/**
	 * Preferences file Data and its editor, both assigned in saveData; they stay null until
	 * onCreateResources runs, so getSharedPreferences and getEditor return null before then.
	 */
	private SharedPreferences saveData;
	private SharedPreferences.Editor editData;
	private StartAppAd startAppAd = new StartAppAd(this);
	public HUD hud = new HUD();
	public Boolean isClose = false;
	public StartAppAd startAppAds;
	public InterstitialAd adMobInterstitial;
	public RelativeLayout adStartApp;
	/**
	 * bit holds the current, progressively erased picture; each touch replaces it with the newly
	 * erased copy.
	 */
	Bitmap bit, bit2;
	public ImageView img;
	RelativeLayout layout;

	public static Game getGameInstance() {
		return instance;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		// Must run before setEngineAndCamera, which sizes the camera from screenWidth and
		// screenHeight.
		initializeVariables();
		return setEngineAndCamera();
	}

	@Override
	public void onCreateResources(
	        IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
	        throws Exception {
		// Gives ResourceManager the engine, activity and VBO manager its loaders need; this must
		// happen before any scene resource is loaded.
		ResourceManager.prepareManager(mEngine, this, camera,
		                getVertexBufferObjectManager());
		// Opens the preferences before sounds load and writes soundInfo 0 each time resources are
		// created, so sound starts out enabled.
		saveData();
		SoundClass.getInstance().load_game_sound();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	private void initializeVariables() {
		ResourceManager.getInstance().activity = this;
		screenWidth = 480;
		screenHeight = 800;
	}

	private EngineOptions setEngineAndCamera() {
		// Origin at (0,0), a 480x800 view, a maximum scroll speed of 10 per second on each axis
		// and a zoom change rate of 1.
		m_Camera = new SmoothCamera(0f, 0f, screenWidth, screenHeight, 10f, 10f,
		                1.0f);
		// FillResolutionPolicy stretches the 480x800 view over the whole screen without keeping
		// the aspect ratio.
		EngineOptions engineOptions = new EngineOptions(true,
		                ScreenOrientation.PORTRAIT_FIXED,
		                new FillResolutionPolicy(), m_Camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getRenderOptions().setDithering(true);
		return engineOptions;
	}

	public SharedPreferences getSharedPreferences() {
		return saveData;
	}

	public SharedPreferences.Editor getEditor() {
		return editData;
	}

	private void saveData() {
		saveData = getSharedPreferences("Data", MODE_PRIVATE);
		editData = saveData.edit();
		editData.putInt("soundInfo", 0);
		editData.commit();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// The HUD is attached before the splash scene is created, so HUD entities draw above
		// whichever scene is shown.
		m_Camera.setHUD(hud);
		SceneMgr().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene scene,
	        IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Adds nothing to the scene; the callback only signals that population is finished.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		// soundInfo 1 means muted; any other value, including the default 0 for a missing key,
		// restarts the looping theme with music master volume 0.1 and sound master volume 0.99.
		if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
			getEngine().getSoundManager().setMasterVolume(0.99f);
			getEngine().getMusicManager().setMasterVolume(0.1f);
			SoundClass.getInstance().theme_music.setVolume(0.99f);
			SoundClass.getInstance().theme_music.play();
			SoundClass.getInstance().theme_music.setLooping(true);
		}
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Each of the seven sounds is paused only if it is playing; onResumeGame restarts only the
		// theme music.
		if (SoundClass.getInstance().theme_music.isPlaying())
			SoundClass.getInstance().theme_music.pause();
		if (SoundClass.getInstance().camera_sound.isPlaying())
			SoundClass.getInstance().camera_sound.pause();
		if (SoundClass.getInstance().eat_sound.isPlaying())
			SoundClass.getInstance().eat_sound.pause();
		if (SoundClass.getInstance().waterSound.isPlaying())
			SoundClass.getInstance().waterSound.pause();

		if (SoundClass.getInstance().fireSound.isPlaying())
			SoundClass.getInstance().fireSound.pause();
		if (SoundClass.getInstance().clockSound.isPlaying())
			SoundClass.getInstance().clockSound.pause();
		if (SoundClass.getInstance().sugarSound.isPlaying())
			SoundClass.getInstance().sugarSound.pause();
	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key opens the current scene's dialog
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Every back press is first forwarded to the ad object, and a fresh ad is requested
			// before the dialog logic runs.
			startAppAd.onBackPressed();
			loadStartAppAd();
			try {
				// Only the first scene instance equal to the current scene gets appearDialog;
				// scenes not listed here get nothing. Any exception thrown inside is caught and
				// ignored.
				if (SceneMgr().getCurrentScene() != null) {
					if (SceneMgr().getCurrentScene().equals(
					                SceneMgr().getMenuSceneInstance()))
						SceneMgr().getMenuSceneInstance().appearDialog();
					else if (SceneMgr().getCurrentScene().equals(
					                SceneMgr().getSelectCandySceneInstance()))
						SceneMgr().getSelectCandySceneInstance()
						                .appearDialog();
					else if (SceneMgr().getCurrentScene().equals(
					                SceneMgr().getBoilingMixtureSceneInstance()))
						SceneMgr().getBoilingMixtureSceneInstance()
						                .appearDialog();
					else if (SceneMgr().getCurrentScene().equals(
					                SceneMgr().getSelectAppleScreenInstance()))
						SceneMgr().getSelectAppleScreenInstance()
						                .appearDialog();
					else if (SceneMgr().getCurrentScene().equals(
					                SceneMgr().getDippingAppleSceneInstance()))
						SceneMgr().getDippingAppleSceneInstance()
						                .appearDialog();
					else if (SceneMgr().getCurrentScene().equals(
					                SceneMgr().getDecoratingInstance()))
						SceneMgr().getDecoratingInstance().appearDialog();
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}

		// Always returns false, so the key event is reported as not consumed.
		return false;
	}

	private SceneManager SceneMgr() {
		return SceneManager.getInstance();
	}

	/**
	 * Converts a percentage to pixels: "w" scales screenWidth and any other string scales
	 * screenHeight. getSize("w", 50) gives 0.5 * 480 = 240, and getSize("h", 25) gives 0.25 * 800
	 * = 200. situation must not be null.
	 */
	public float getSize(String situation, float size) {
		float x;
		if (situation.equals("w"))
			x = (size / 100) * screenWidth;
		else
			x = (size / 100) * screenHeight;
		return x;
	}

	@Override
	protected void onSetContentView() {
		// Replaces the engine's default content view with a layout that holds the render surface,
		// the erasable ImageView and the banner container. The ad view is added before the
		// renderer is set.
		super.setContentView(R.layout.eatingxml);
		mRenderSurfaceView = this.findViewById(R.id.xmllayoutRenderSurfaceView);
		loadAdMobLatest();
		mRenderSurfaceView.setRenderer(mEngine, this);
	}

	public void show_eating_xml() {
		// Views may be changed only on the UI thread, so the work is posted there.
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				layout = findViewById(R.id.layout);
				img = findViewById(R.id.imagetoeat);
				// Decodes EatingFolder/image_to_eat.png from the external storage root; decodeFile
				// returns null if the file is missing or cannot be decoded.
				bit = BitmapFactory.decodeFile(Environment
				                .getExternalStorageDirectory()
				                + "/EatingFolder/image_to_eat.png");
				if (img.getVisibility() == View.INVISIBLE)
					img.setVisibility(View.VISIBLE);
				img.setImageBitmap(bit);
				// The listener is registered only after bit has been assigned for this picture.
				touch_reg();
			}
		});

	}

	public void touch_reg() {
		img.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every touch event, including each move, erases a circle at the touch point in the view's
		// own coordinates.
		img.setImageBitmap(eraseCircle(bit, event.getX(), event.getY()));
		Debug.e("out" + screenHeight + "Y point" + event.getY());
		// Plays the eating sound only when the touch lies strictly inside x 90..390 and y
		// 169..300. For example, (200, 250) plays the sound and (200, 100) only erases. Unless
		// soundInfo is 1, the sound restarts from its beginning on each event inside the box.
		if (event.getY() > 169 && event.getY() < 300) {
			if (event.getX() > 90 && event.getX() < 390) {
				Debug.e("in");
				if (ResourceManager.getInstance().activity
				                .getSharedPreferences().getInt("soundInfo", 0) != 1) {
					SoundClass.getInstance().eat_sound.seekTo(0);
					SoundClass.getInstance().eat_sound.play();
				}
			}
		}
		// Returning true keeps the move and up events of the gesture coming to this listener.
		return true;
	}

	// Cuts a transparent circle out of the bitmap at the touch point
	public Bitmap eraseCircle(Bitmap bitmap, float x, float y) {
		// Draws an opaque circle of radius 30 onto an empty ARGB bitmap, then draws the picture
		// with SRC_OUT, which keeps source pixels only where the destination is transparent.
		// Pixels under the circle therefore end up transparent. The result replaces bit, so
		// erasures add up over successive touches.
		Bitmap result = Bitmap.createBitmap(bit.getWidth(), bit.getHeight(),
		                Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAntiAlias(false);
		canvas.drawCircle(x, y, 30, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		bit = result;
		return result;
	}

	public void invisible_img() {
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (img.getVisibility() == View.VISIBLE)
					img.setVisibility(View.INVISIBLE);
				// Removing the listener stops further erasing and eating sounds while the image is
				// hidden.
				img.setOnTouchListener(null);
			}
		});
	}

	public void setVisibleInvisibleToImageView(final int visibility) {
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				img.setVisibility(visibility);
			}
		});
	}

	public void loadStartAppAd() {
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				startAppAd.loadAd();
			}
		});
	}

	AdView adViewAdMobBanner;
	public RelativeLayout adViewAdMobBannerLayout;

	private void loadAdMobLatest() {
		// Runs from onSetContentView after the layout is inflated, so lay_admob_banner can be
		// found; a smart banner spans the device width.
		adViewAdMobBanner = new AdView(this);
		adViewAdMobBanner.setBackgroundColor(Color.TRANSPARENT);
		adViewAdMobBanner.setAdSize(AdSize.SMART_BANNER);
		adViewAdMobBanner.setAdUnitId(getString(R.string.add_mob_id));
		RelativeLayout adViewAdMobBannerLayout = findViewById(R.id.lay_admob_banner);
		adViewAdMobBannerLayout.addView(adViewAdMobBanner);
		AdRequest adReqMMBanner = new AdRequest.Builder().build();
		adViewAdMobBanner.loadAd(adReqMMBanner);
		// Only configures the interstitial here; no interstitial ad is requested at this point.
		adMobInterstitial = new InterstitialAd(this);
		adMobInterstitial.setAdUnitId(getString(R.string.add_mob_intersial_id));
	}

	public void showAdMobInterstitial() {
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Shows the interstitial at once when a loaded one is ready.
				if (adMobInterstitial.isLoaded())
					adMobInterstitial.show();
				else {
					adMobInterstitial.loadAd(new AdRequest.Builder().build());
					adMobInterstitial.show();
				}

			}
		});
	}
}
