/*
 * Stand-in for AndEngine's IModifier: a change that runs over time on an item.
 */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Runs the modifier for up to the given seconds and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
