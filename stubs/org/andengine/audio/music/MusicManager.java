/*
 * Stand-in for AndEngine's MusicManager: keeps the master volume. There is no audio device here.
 */
package org.andengine.audio.music;

public class MusicManager {
	private float mMasterVolume = 1;

	public void setMasterVolume(final float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
