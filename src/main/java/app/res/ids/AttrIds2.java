/*
 * Holds sixty-one int constants, attr0 through attr60, each a static final field set from a
 * literal, so each is a compile-time constant that other classes read through the class name
 * without an instance. Because javac copies such constants into the classes that use them, a
 * changed value here only reaches a caller once that caller is recompiled as well.
 */
package app.res.ids;

// resource id constants
public final class AttrIds2 
{
	/**
	 * Names do not follow numeric order: attr0 is 2130969557 while attr1 is 2130968936, so code
	 * must not assume the fields ascend or are contiguous by suffix.
	 */
	public static final int attr0 = 2130969557;
	public static final int attr1 = 2130968936;
	public static final int attr2 = 2130969297;
	public static final int attr3 = 2130968770;
	public static final int attr4 = 2130969281;
	public static final int attr5 = 2130968938;
	public static final int attr6 = 2130969072;
	public static final int attr7 = 2130969228;
	public static final int attr8 = 2130969300;
	public static final int attr9 = 2130968810;
	/**
	 * Neighbours by value are scattered by name: attr41, attr10, attr49, attr51 and attr0 hold the
	 * consecutive values 2130969553 through 2130969557.
	 */
	public static final int attr10 = 2130969554;
	public static final int attr11 = 2130968755;
	public static final int attr12 = 2130969280;
	public static final int attr13 = 2130969646;
	public static final int attr14 = 2130968968;
	public static final int attr15 = 2130968657;
	public static final int attr16 = 2130968773;
	public static final int attr17 = 2130968628;
	public static final int attr18 = 2130968701;
	public static final int attr19 = 2130969226;
	public static final int attr20 = 2130968636;
	public static final int attr21 = 2130969628;
	public static final int attr22 = 2130969283;
	public static final int attr23 = 2130968805;
	public static final int attr24 = 2130969246;
	public static final int attr25 = 2130968940;
	public static final int attr26 = 2130968796;
	public static final int attr27 = 2130968814;
	public static final int attr28 = 2130968939;
	public static final int attr29 = 2130969608;
	public static final int attr30 = 2130969474;
	public static final int attr31 = 2130968985;
	public static final int attr32 = 2130969271;
	public static final int attr33 = 2130968801;
	public static final int attr34 = 2130969720;
	public static final int attr35 = 2130969583;
	public static final int attr36 = 2130968802;
	public static final int attr37 = 2130969238;
	public static final int attr38 = 2130969276;
	public static final int attr39 = 2130969244;
	public static final int attr40 = 2130968702;
	public static final int attr41 = 2130969553;
	public static final int attr42 = 2130969698;
	public static final int attr43 = 2130968703;
	public static final int attr44 = 2130969243;
	public static final int attr45 = 2130969296;
	public static final int attr46 = 2130969245;
	public static final int attr47 = 2130969181;
	public static final int attr48 = 2130969275;
	public static final int attr49 = 2130969555;
	public static final int attr50 = 2130968811;
	public static final int attr51 = 2130969556;
	public static final int attr52 = 2130968700;
	public static final int attr53 = 2130968742;
	public static final int attr54 = 2130969274;
	public static final int attr55 = 2130969239;
	public static final int attr56 = 2130968817;
	public static final int attr57 = 2130969406;
	public static final int attr58 = 2130969643;
	public static final int attr59 = 2130969225;
	/**
	 * Being constant expressions, these fields can be case labels in a switch, where two labels of
	 * equal value fail to compile.
	 */
	public static final int attr60 = 2130969241;
}
