/*
 * Names eleven int constants, valued 0 through 10 with no gaps, in alphabetical order of name.
 */
package com.velvatec.toffee.apples.maker.tp_file;

public interface selectCandy_tp {
	public static final int BANNER_ID = 0;
	/**
	 * CANDY_BTN_n equals n, so the four buttons take 1 through 4, right after BANNER_ID.
	 */
	public static final int CANDY_BTN_1_ID = 1;
	public static final int CANDY_BTN_2_ID = 2;
	public static final int CANDY_BTN_3_ID = 3;
	public static final int CANDY_BTN_4_ID = 4;
	/**
	 * MILK0 sorts before MILK_IN_PLATE because '0' precedes '_', which fixes their values at 5 and
	 * 6.
	 */
	public static final int MILK0_ID = 5;
	public static final int MILK_IN_PLATE_ID = 6;
	public static final int NEXT_ID = 7;
	public static final int PLATE_ID = 8;
	public static final int SUGAR_ID = 9;
	public static final int WHITESUGAR_IN_PLATE_ID = 10;
}
