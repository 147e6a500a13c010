/*
 * Names seven int constants, valued 0 through 6 in alphabetical order of name.
 */
package com.velvatec.toffee.apples.maker.tp_file;

public interface selectApple_tp {
	public static final int APPLE1_ID = 0;
	public static final int APPLE2_ID = 1;
	/**
	 * ICON_APPLEn equals the matching APPLEn value plus 2; for example, APPLE2 is 1 and
	 * ICON_APPLE2 is 3.
	 */
	public static final int ICON_APPLE1_ID = 2;
	public static final int ICON_APPLE2_ID = 3;
	public static final int NEXT_ID = 4;
	public static final int PLATE_ID = 5;
	public static final int TEXTAPPL_ID = 6;
}
