/*
 * Stand-in for AndEngine's Entity: position, size, scale and rotation about their centres, alpha,
 * visibility, children, entity modifiers and update handlers, updated by the engine's clock. No
 * renderer: nothing is drawn.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation;
	private float mRotationCenterX;
	private float mRotationCenterY;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
		mRotationCenterX = pWidth / 2;
		mRotationCenterY = pHeight / 2;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	@Override
	public void setX(final float pX) {
		mX = pX;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	@Override
	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenterY(final float pRotationCenterY) {
		mRotationCenterY = pRotationCenterY;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void attachChild(final Entity pEntity) {
		// No check that pEntity has no parent, so an entity already attached elsewhere is simply
		// listed under both parents, where AndEngine's attachChild throws IllegalStateException.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Maps a point of the scene into this entity's own coordinates, through its parents. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = mParent == null ? new float[] { pX, pY }
				: mParent.convertSceneToLocalCoordinates(pX, pY);
		point[0] -= mX;
		point[1] -= mY;
		if (mRotation != 0) {
			rotate(point, -mRotation);
		}
		point[0] = (point[0] - mWidth / 2) / mScaleX + mWidth / 2;
		point[1] = (point[1] - mHeight / 2) / mScaleY + mHeight / 2;
		return point;
	}

	/** Maps a point of this entity into the scene, through its parents. */
	private float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] point = { (pX - mWidth / 2) * mScaleX + mWidth / 2,
				(pY - mHeight / 2) * mScaleY + mHeight / 2 };
		if (mRotation != 0) {
			rotate(point, mRotation);
		}
		point[0] += mX;
		point[1] += mY;
		return mParent == null ? point : mParent.convertLocalToSceneCoordinates(point[0], point[1]);
	}

	private void rotate(final float[] pPoint, final float pDegrees) {
		final double radians = Math.toRadians(pDegrees);
		final float dx = pPoint[0] - mRotationCenterX;
		final float dy = pPoint[1] - mRotationCenterY;
		pPoint[0] = (float) (mRotationCenterX + dx * Math.cos(radians) - dy * Math.sin(radians));
		pPoint[1] = (float) (mRotationCenterY + dx * Math.sin(radians) + dy * Math.cos(radians));
	}

	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	/** Overlap of both entities' bounds on the screen. */
	public boolean collidesWith(final Entity pOther) {
		// Compares the axis-aligned boxes around each entity's four transformed corners, so
		// rotated entities can collide here while their rectangles do not overlap; AndEngine's
		// sprites test the rotated outlines themselves.
		final float[] mine = getSceneBounds();
		final float[] other = pOther.getSceneBounds();
		return mine[0] < other[2] && other[0] < mine[2] && mine[1] < other[3] && other[1] < mine[3];
	}

	private float[] getSceneBounds() {
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (final float[] corner : new float[][] { { 0, 0 }, { mWidth, 0 }, { 0, mHeight }, { mWidth, mHeight } }) {
			final float[] point = convertLocalToSceneCoordinates(corner[0], corner[1]);
			bounds[0] = Math.min(bounds[0], point[0]);
			bounds[1] = Math.min(bounds[1], point[1]);
			bounds[2] = Math.max(bounds[2], point[0]);
			bounds[3] = Math.max(bounds[3], point[1]);
		}
		return bounds;
	}
}
