/*
 * Stand-in for AndEngine's SmoothCamera. The game never moves or zooms its camera, so the
 * velocities and the zoom change are taken and not used.
 */
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight,
			final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
	}
}
