/*
 * Stand-in for AndEngine's ScreenCapture. There is no renderer here, so there are no scene pixels
 * to read: on the engine's next tick after capture(...) it writes a PNG of the asked size in one
 * opaque plain colour to the asked path, then tells its callback.
 */
package org.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	private int mCaptureWidth;
	private int mCaptureHeight;
	private String mFilePath;
	private IScreenCaptureCallback mCallback;

	/**
	 * The capture origin is ignored here; AndEngine reads the scene's pixels starting from it.
	 */
	public void capture(final int pCaptureX, final int pCaptureY, final int pCaptureWidth,
			final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pCallback) {
		mCaptureWidth = pCaptureWidth;
		mCaptureHeight = pCaptureHeight;
		mFilePath = pFilePath;
		mCallback = pCallback;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mCallback == null) {
			return;
		}
		final IScreenCaptureCallback callback = mCallback;
		mCallback = null;
		final Bitmap bitmap = Bitmap.createBitmap(mCaptureWidth, mCaptureHeight, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(200, 120, 60));
		try (FileOutputStream out = new FileOutputStream(mFilePath)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (final IOException e) {
			callback.onScreenCaptureFailed(mFilePath, e);
			return;
		}
		callback.onScreenCaptured(mFilePath);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
