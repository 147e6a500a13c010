/*
 * Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together until all end.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		// An empty list is accepted and counts as finished at once; AndEngine's ParallelModifier
		// throws on it.
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		for (final IEntityModifier modifier : mModifiers) {
			secondsUsed = Math.max(secondsUsed, modifier.onUpdate(pSecondsElapsed, pItem));
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		for (final IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
