/*
 * Eight distinct compile-time int constants, layout0 to layout7, are inlined by javac into any
 * class reading them.
 */
package app.res.ids;

// resource id constants
public final class LayoutIds2 
{
	public static final int layout0 = 2131231100;
	/**
	 * layout1 at 2131230969 is far below the rest, which sit between 2131231098 and 2131231127.
	 */
	public static final int layout1 = 2131230969;
	public static final int layout2 = 2131231111;
	public static final int layout3 = 2131231098;
	public static final int layout4 = 2131231113;
	public static final int layout5 = 2131231115;
	public static final int layout6 = 2131231110;
	public static final int layout7 = 2131231127;
}
