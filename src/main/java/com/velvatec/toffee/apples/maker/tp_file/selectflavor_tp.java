/*
 * Names fourteen int constants, valued 0 through 13 with no gaps, in alphabetical order of name.
 */
package com.velvatec.toffee.apples.maker.tp_file;

public interface selectflavor_tp {
	public static final int BACK_ID = 0;
	public static final int CONTAINER_ID = 1;
	public static final int DROPPINGPARTICLES_ID = 2;
	public static final int HANDLE_ID = 3;
	/**
	 * ICON_FLAVORn equals n + 3, so the six icons run from 4 to 9, with ICON_FLAVOR6_ID at 6 + 3 =
	 * 9.
	 */
	public static final int ICON_FLAVOR1_ID = 4;
	public static final int ICON_FLAVOR2_ID = 5;
	public static final int ICON_FLAVOR3_ID = 6;
	public static final int ICON_FLAVOR4_ID = 7;
	public static final int ICON_FLAVOR5_ID = 8;
	public static final int ICON_FLAVOR6_ID = 9;
	/**
	 * ITEMHOLDER sorts before ITEM_CONTAINER because 'H' precedes '_', which gives these two
	 * constants the values 10 and 11.
	 */
	public static final int ITEMHOLDER_ID = 10;
	public static final int ITEM_CONTAINER_ID = 11;
	public static final int NEXT_ID = 12;
	public static final int PULL_HANDLE_TEXT_ID = 13;
}
