/*
 * Defines 32 int constants, valued 0 through 31 with no gaps, assigned in alphabetical order of
 * name. Implementing classes can use them unqualified, since interface fields are implicitly
 * public, static and final. Numbered families sit in consecutive runs, so a member's value can be
 * computed from a base plus its number.
 */
package com.velvatec.toffee.apples.maker.tp_file;

public interface Decorating_tp {
	public static final int BASKET_ID = 0;
	/**
	 * BG_ICON_n equals n, so BG_ICON_3_ID is 3.
	 */
	public static final int BG_ICON_1_ID = 1;
	public static final int BG_ICON_2_ID = 2;
	public static final int BG_ICON_3_ID = 3;
	public static final int BG_ICON_4_ID = 4;
	public static final int BTN_BG_ID = 5;
	public static final int BTN_CANDY_ID = 6;
	public static final int BTN_SIDEORDER_ID = 7;
	public static final int BTN_SWEETS_ID = 8;
	/**
	 * Each BTTN name comes in a _1 and _2 pair with adjacent values, the _2 always one above the
	 * _1; for example, EAT is 9 and 10.
	 */
	public static final int BTTN_EAT_1_ID = 9;
	public static final int BTTN_EAT_2_ID = 10;
	public static final int BTTN_MAIL_1_ID = 11;
	public static final int BTTN_MAIL_2_ID = 12;
	public static final int BTTN_MORE_1_ID = 13;
	public static final int BTTN_MORE_2_ID = 14;
	public static final int BTTN_SAVE_1_ID = 15;
	public static final int BTTN_SAVE_2_ID = 16;
	/**
	 * CANDYn equals 16 + n, so CANDY3_ID is 16 + 3 = 19.
	 */
	public static final int CANDY1_ID = 17;
	public static final int CANDY2_ID = 18;
	public static final int CANDY3_ID = 19;
	public static final int CANDY4_ID = 20;
	/**
	 * DRINKn equals 20 + n, so DRINK4_ID is 24.
	 */
	public static final int DRINK1_ID = 21;
	public static final int DRINK2_ID = 22;
	public static final int DRINK3_ID = 23;
	public static final int DRINK4_ID = 24;
	public static final int ITEM_HOLDER_ID = 25;
	public static final int NEXT_ID = 26;
	public static final int PLATE_ID = 27;
	/**
	 * SWEETn equals 27 + n, and SWEET4_ID is 31, the highest value.
	 */
	public static final int SWEET1_ID = 28;
	public static final int SWEET2_ID = 29;
	public static final int SWEET3_ID = 30;
	public static final int SWEET4_ID = 31;
}
