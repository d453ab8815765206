/*
 * Sixteen distinct compile-time int constants, color0 to color15, are read statically and inlined
 * by javac into callers, so changing one needs those callers rebuilt.
 */
package app.res.ids;

// resource id constants
public final class ColorIds 
{
	/**
	 * Values run from 2131099716 (color5) to 2131099860 (color1) with gaps, so no value can be
	 * derived from a name's index.
	 */
	public static final int color0 = 2131099801;
	public static final int color1 = 2131099860;
	public static final int color2 = 2131099800;
	public static final int color3 = 2131099748;
	public static final int color4 = 2131099802;
	public static final int color5 = 2131099716;
	public static final int color6 = 2131099750;
	public static final int color7 = 2131099744;
	public static final int color8 = 2131099857;
	public static final int color9 = 2131099807;
	public static final int color10 = 2131099833;
	public static final int color11 = 2131099856;
	public static final int color12 = 2131099751;
	public static final int color13 = 2131099798;
	public static final int color14 = 2131099749;
	public static final int color15 = 2131099799;
}
