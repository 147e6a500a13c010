/*
 * Names six int constants, valued 0 through 5 with no gaps, in alphabetical order of name.
 */
package com.velvatec.toffee.apples.maker.tp_file;

public interface dippinApple_tp {
	public static final int APPLE1_ID = 0;
	public static final int APPLE2_ID = 1;
	public static final int BG_ID = 2;
	public static final int BOWL_ID = 3;
	public static final int DIPPINGTEXT_ID = 4;
	/**
	 * NEXT_ID holds the highest value.
	 */
	public static final int NEXT_ID = 5;
}
