/*
 * Names seven int constants, valued 0 through 6 in alphabetical order of name, that code
 * implementing or referencing this interface can use as indices.
 */
package com.velvatec.toffee.apples.maker.tp_file;

public interface BoilingMixture_tp {
	/**
	 * The values have no gaps, so they fit a seven-slot array indexed 0 to 6.
	 */
	public static final int BAKE_CARE_TEXT_ID = 0;
	public static final int BOWL_ID = 1;
	public static final int BUTTON_ID = 2;
	public static final int METER_ID = 3;
	public static final int METER_STRIP_ID = 4;
	public static final int NEXT_ID = 5;
	public static final int STOVE_ID = 6;
}
