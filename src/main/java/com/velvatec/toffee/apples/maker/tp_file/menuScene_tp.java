/*
 * Names five int constants, valued 0 through 4.
 */
package com.velvatec.toffee.apples.maker.tp_file;

public interface menuScene_tp {
	public static final int LOGO_ID = 0;
	/**
	 * This constant is declared before PLAY_BTN_ID but holds the larger value, so a constant's
	 * value cannot be read from its position.
	 */
	public static final int PLAY_BTN2_ID = 2;
	public static final int PLAY_BTN_ID = 1;
	public static final int SOUND_OFF_ID = 3;
	public static final int SOUND_ON_ID = 4;
}
