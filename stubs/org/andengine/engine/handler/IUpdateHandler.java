/*
 * Stand-in for AndEngine's IUpdateHandler: called on every tick of the engine's clock.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
