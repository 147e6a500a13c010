/*
 * Stand-in for AndEngine's BaseGameActivity: on create it asks for the engine options, makes the
 * engine and sets the content view; once the game surface is ready it creates the resources, the
 * scene and its population, each through its callback, then resumes the game. Pausing and resuming
 * the activity pause and resume the game once it exists.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;
	private boolean mCreateGameCalled;
	private boolean mGamePaused = true;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Builds the engine directly, where AndEngine's activity goes through an overridable
		// onCreateEngine.
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
	}

	protected abstract void onSetContentView();

	public synchronized void onSurfaceCreated() {
		if (mCreateGameCalled) {
			// A repeated surface creation just returns here, where AndEngine's activity would
			// reload resources and resume a paused game.
			return;
		}
		mCreateGameCalled = true;
		try {
			onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					try {
						onCreateScene(new OnCreateSceneCallback() {
							@Override
							public void onCreateSceneFinished(final Scene pScene) {
								mEngine.setScene(pScene);
								try {
									onPopulateScene(pScene, new OnPopulateSceneCallback() {
										@Override
										public void onPopulateSceneFinished() {
											mGameCreated = true;
											onResumeGame();
										}
									});
								} catch (final Exception e) {
									throw new RuntimeException(e);
								}
							}
						});
					} catch (final Exception e) {
						throw new RuntimeException(e);
					}
				}
			});
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		if (mGameCreated && mGamePaused) {
			onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mGameCreated && !mGamePaused) {
			onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		// Only stops the engine, where AndEngine's activity also destroys the engine and its
		// resources and calls onGameDestroyed.
		mEngine.stop();
		super.onDestroy();
	}

	@Override
	public synchronized void onResumeGame() {
		mEngine.start();
		mGamePaused = false;
	}

	@Override
	public synchronized void onPauseGame() {
		mGamePaused = true;
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public void toastOnUIThread(final CharSequence pText) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseGameActivity.this, pText, Toast.LENGTH_LONG).show();
			}
		});
	}
}
