/*
 * Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another, handing
 * the time one leaves over to the next.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		// An empty list is accepted and counts as finished at once, where AndEngine's
		// SequenceModifier throws IllegalArgumentException.
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		while (mCurrentIndex < mModifiers.length) {
			secondsUsed += mModifiers[mCurrentIndex].onUpdate(pSecondsElapsed - secondsUsed, pItem);
			if (!mModifiers[mCurrentIndex].isFinished()) {
				break;
			}
			mCurrentIndex++;
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return mCurrentIndex >= mModifiers.length;
	}

	@Override
	public void reset() {
		mCurrentIndex = 0;
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
