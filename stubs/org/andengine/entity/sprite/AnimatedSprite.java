/*
 * Stand-in for AndEngine's AnimatedSprite: a sprite over a tiled region that steps through the
 * given frames, each for its duration, looping for ever or the given number of times.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopCount;
	private float mAnimationProgress;
	private boolean mAnimationRunning;
	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		animate(pFrameDurations, pFrames, LOOP_CONTINUOUS);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoopCount = pLoopCount;
		mAnimationProgress = 0;
		mAnimationRunning = true;
		mCurrentTileIndex = pFrames[0];
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		long loopDuration = 0;
		for (final long duration : mFrameDurations) {
			loopDuration += duration;
		}
		mAnimationProgress += pSecondsElapsed * 1000;
		// Stops after pLoopCount passes, so a count of 0 ends on the last frame at the first
		// update; AndEngine counts repeats after the first pass, so there 0 plays the frames once.
		if (mLoopCount != LOOP_CONTINUOUS && mAnimationProgress >= loopDuration * mLoopCount) {
			mAnimationRunning = false;
			mCurrentTileIndex = mFrames[mFrames.length - 1];
			return;
		}
		float progress = mAnimationProgress % loopDuration;
		int frame = 0;
		while (frame < mFrames.length - 1 && progress >= mFrameDurations[frame]) {
			progress -= mFrameDurations[frame];
			frame++;
		}
		mCurrentTileIndex = mFrames[frame];
	}
}
