/*
 * Thirty distinct compile-time int constants, id0 to id29, are read statically; since javac
 * inlines them, editing a value takes effect in a caller only after that caller is recompiled.
 */
package app.res.ids;

// resource id constants
public final class IdIds 
{
	/**
	 * Values lie between 2131558858 (id10) and 2131558941 (id4), out of name order, so sorting by
	 * name gives no numeric ordering.
	 */
	public static final int id0 = 2131558919;
	public static final int id1 = 2131558870;
	public static final int id2 = 2131558920;
	public static final int id3 = 2131558931;
	public static final int id4 = 2131558941;
	public static final int id5 = 2131558908;
	public static final int id6 = 2131558869;
	public static final int id7 = 2131558927;
	public static final int id8 = 2131558862;
	public static final int id9 = 2131558871;
	public static final int id10 = 2131558858;
	public static final int id11 = 2131558865;
	public static final int id12 = 2131558940;
	public static final int id13 = 2131558859;
	public static final int id14 = 2131558906;
	public static final int id15 = 2131558924;
	public static final int id16 = 2131558872;
	public static final int id17 = 2131558910;
	public static final int id18 = 2131558922;
	public static final int id19 = 2131558928;
	public static final int id20 = 2131558904;
	public static final int id21 = 2131558905;
	public static final int id22 = 2131558866;
	public static final int id23 = 2131558867;
	public static final int id24 = 2131558933;
	public static final int id25 = 2131558909;
	public static final int id26 = 2131558863;
	public static final int id27 = 2131558868;
	public static final int id28 = 2131558911;
	/**
	 * At 2131558934, this is about 15.9 million below Integer.MAX_VALUE 2147483647, so adding a
	 * larger offset would wrap to a negative int.
	 */
	public static final int id29 = 2131558934;
}
