/*
 * Twelve distinct compile-time int constants, drawable0 to drawable11, are inlined by javac
 * wherever they are read.
 */
package app.res.ids;

// resource id constants
public final class DrawableIds 
{
	/**
	 * Order by name is not order by value: drawable0 is 2130837533, one above drawable1 at
	 * 2130837532.
	 */
	public static final int drawable0 = 2130837533;
	public static final int drawable1 = 2130837532;
	public static final int drawable2 = 2130837520;
	public static final int drawable3 = 2130837537;
	public static final int drawable4 = 2130837508;
	public static final int drawable5 = 2130837522;
	public static final int drawable6 = 2130837509;
	public static final int drawable7 = 2130837538;
	public static final int drawable8 = 2130837523;
	public static final int drawable9 = 2130837530;
	public static final int drawable10 = 2130837521;
	public static final int drawable11 = 2130837531;
}
