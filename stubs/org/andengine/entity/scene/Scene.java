/*
 * Stand-in for AndEngine's Scene: the root entity that the engine updates, with its registered
 * touch areas. A touch goes to the areas in traversal order (front to back: last registered first;
 * back to front: first registered first) until one handles it; with binding on, the area that
 * took ACTION_DOWN (or ACTION_MOVE) gets the following events first.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private boolean mOnAreaTouchTraversalBackToFront = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	/**
	 * There is one binding for all fingers here; AndEngine keeps a binding for each pointer ID.
	 */
	private Sprite mBoundTouchArea;

	public void registerTouchArea(final Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final Sprite pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	public void setOnAreaTouchTraversalBackToFront() {
		mOnAreaTouchTraversalBackToFront = true;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		mOnAreaTouchTraversalBackToFront = false;
	}

	/** The game sets no scene touch listener, so there is nothing here to bind. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		if (!pSceneTouchEvent.isActionDown() && mBoundTouchArea != null) {
			final Sprite bound = mBoundTouchArea;
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				mBoundTouchArea = null;
			}
			if (onAreaTouchEvent(pSceneTouchEvent, x, y, bound)) {
				return true;
			}
		}
		final ArrayList<Sprite> touchAreas = new ArrayList<Sprite>(mTouchAreas);
		final int count = touchAreas.size();
		for (int i = 0; i < count; i++) {
			final Sprite touchArea = touchAreas.get(mOnAreaTouchTraversalBackToFront ? i : count - 1 - i);
			if (touchArea.contains(x, y) && onAreaTouchEvent(pSceneTouchEvent, x, y, touchArea)) {
				if ((mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown())
						|| (mTouchAreaBindingOnActionMoveEnabled && pSceneTouchEvent.isActionMove())) {
					mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final float pX, final float pY,
			final Sprite pTouchArea) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pX, pY);
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
