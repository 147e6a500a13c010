/*
 * Stand-in for AndEngine's Engine (no registry serves the engine). No renderer: it keeps the
 * scene, the camera and the managers, runs a clock on the main looper while the game runs, and
 * hands the game surface's touches to the camera's HUD and then to the scene.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {
	private static final long TICK_MILLISECONDS = 16;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	/**
	 * Updates in this stub run on the main looper every 16 ms, taking real uptime as elapsed
	 * seconds. AndEngine instead runs its updates on an update thread of its own.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTick) / 1000f;
			mLastTick = now;
			onUpdate(secondsElapsed);
			if (mRunning) {
				mHandler.postDelayed(this, TICK_MILLISECONDS);
			}
		}
	};

	/**
	 * Only the camera is taken from the options in this stub. Every other engine option is
	 * ignored.
	 */
	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public synchronized void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLISECONDS);
		}
	}

	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	protected void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		if (mCamera.getHUD() != null) {
			mCamera.getHUD().onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Runnables queued here in this stub run at the start of the next main-looper tick, not on a
	 * separate update thread as in AndEngine.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final float scaleX = pView.getWidth() > 0 ? mCamera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView.getHeight() > 0 ? mCamera.getHeight() / pView.getHeight() : 1;
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(),
				pMotionEvent.getX() * scaleX, pMotionEvent.getY() * scaleY);
		if (mCamera.getHUD() != null && mCamera.getHUD().onSceneTouchEvent(touchEvent)) {
			return true;
		}
		if (mScene != null) {
			mScene.onSceneTouchEvent(touchEvent);
		}
		return true;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
