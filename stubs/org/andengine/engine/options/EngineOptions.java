/*
 * Stand-in for AndEngine's EngineOptions and its audio and render options. Full screen and the
 * portrait orientation are set in the manifest; there is no audio device, no renderer and no wake
 * lock here, so those options are taken and not used.
 */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public void setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
	}

	public static class AudioOptions {
		public void setNeedsMusic(final boolean pNeedsMusic) {
		}

		public void setNeedsSound(final boolean pNeedsSound) {
		}
	}

	public static class RenderOptions {
		public void setDithering(final boolean pDithering) {
		}
	}
}
