/*
 * Stand-in for AndEngine's LoopEntityModifier: starts its modifier again each time it ends, for
 * ever.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		while (secondsUsed < pSecondsElapsed) {
			secondsUsed += mModifier.onUpdate(pSecondsElapsed - secondsUsed, pItem);
			if (mModifier.isFinished()) {
				mModifier.reset();
			}
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		mModifier.reset();
	}
}
