/*
 * Thirty-nine compile-time int constants, string0 through string38, are read statically by other
 * classes; javac copies each value into its callers, so a change here only takes effect in code
 * compiled afterwards.
 */
package app.res.ids;

// resource id constants
public final class StringIds2 
{
	/**
	 * Values are not ordered by suffix and span 2131951849 (string10) to 2131952389 (string34).
	 */
	public static final int string0 = 2131952291;
	public static final int string1 = 2131952262;
	public static final int string2 = 2131952303;
	public static final int string3 = 2131952316;
	public static final int string4 = 2131952323;
	public static final int string5 = 2131952269;
	/**
	 * string33, string6, string1, string9, string17, string22 and string23 hold the consecutive
	 * values 2131952260 through 2131952266, so neighbours by value are scattered by name.
	 */
	public static final int string6 = 2131952261;
	public static final int string7 = 2131952310;
	public static final int string8 = 2131952027;
	public static final int string9 = 2131952263;
	public static final int string10 = 2131951849;
	public static final int string11 = 2131952038;
	public static final int string12 = 2131952322;
	public static final int string13 = 2131951973;
	public static final int string14 = 2131952268;
	public static final int string15 = 2131952380;
	public static final int string16 = 2131952305;
	public static final int string17 = 2131952264;
	public static final int string18 = 2131952282;
	public static final int string19 = 2131952309;
	public static final int string20 = 2131952315;
	public static final int string21 = 2131952385;
	public static final int string22 = 2131952265;
	public static final int string23 = 2131952266;
	public static final int string24 = 2131952324;
	public static final int string25 = 2131952358;
	public static final int string26 = 2131952083;
	public static final int string27 = 2131952195;
	public static final int string28 = 2131952357;
	public static final int string29 = 2131952378;
	public static final int string30 = 2131952317;
	public static final int string31 = 2131952270;
	public static final int string32 = 2131952037;
	public static final int string33 = 2131952260;
	public static final int string34 = 2131952389;
	public static final int string35 = 2131952346;
	public static final int string36 = 2131952283;
	public static final int string37 = 2131952319;
	/**
	 * As constant expressions these fields are valid switch case labels, where any two equal
	 * values would stop the switch from compiling.
	 */
	public static final int string38 = 2131952356;
}
