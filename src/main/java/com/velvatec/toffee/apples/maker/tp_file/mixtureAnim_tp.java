/*
 * Names sixteen int constants laid out as a four-by-four grid, valued 0 through 15 with no gaps.
 */
package com.velvatec.toffee.apples.maker.tp_file;

public interface mixtureAnim_tp {
	/**
	 * BATTERr_c equals r * 4 + c; for example, BATTER2_3_ID is 2 * 4 + 3 = 11. Row r therefore
	 * spans r * 4 to r * 4 + 3.
	 */
	public static final int BATTER0_0_ID = 0;
	public static final int BATTER0_1_ID = 1;
	public static final int BATTER0_2_ID = 2;
	public static final int BATTER0_3_ID = 3;
	public static final int BATTER1_0_ID = 4;
	public static final int BATTER1_1_ID = 5;
	public static final int BATTER1_2_ID = 6;
	public static final int BATTER1_3_ID = 7;
	public static final int BATTER2_0_ID = 8;
	public static final int BATTER2_1_ID = 9;
	public static final int BATTER2_2_ID = 10;
	public static final int BATTER2_3_ID = 11;
	public static final int BATTER3_0_ID = 12;
	public static final int BATTER3_1_ID = 13;
	public static final int BATTER3_2_ID = 14;
	public static final int BATTER3_3_ID = 15;
}
