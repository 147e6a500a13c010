/*
 * Stand-in for AndEngine's DelayModifier: lets its duration pass and changes nothing.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, 0, 0, null, null);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pValue) {
	}
}
