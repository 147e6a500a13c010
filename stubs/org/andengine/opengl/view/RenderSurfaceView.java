/*
 * Stand-in for AndEngine's RenderSurfaceView. No GL here: a plain view whose attachment to its
 * window stands for the GL surface being created. It hands its touches to the engine.
 */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.BaseGameActivity;

public class RenderSurfaceView extends View {
	private BaseGameActivity mRendererListener;

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine, final BaseGameActivity pRendererListener) {
		mRendererListener = pRendererListener;
		setOnTouchListener(pEngine);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mRendererListener != null) {
			// This runs on the UI thread here; AndEngine calls it from the GL thread.
			mRendererListener.onSurfaceCreated();
		}
	}
}
