/*
 * Stand-in for AndEngine's SoundManager: keeps the master volume. There is no audio device here.
 */
package org.andengine.audio.sound;

public class SoundManager {
	private float mMasterVolume = 1;

	public void setMasterVolume(final float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
