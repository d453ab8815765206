/*
 * Holds seventy-eight int constants, view0 through view77, each a static final field set from a
 * literal and therefore a compile-time constant. Other classes read them through the class name
 * with no instance, and javac inlines each value into the reading class, so a changed value
 * reaches a caller only once that caller is recompiled. Suffix order says nothing about value
 * order.
 */
package app.res.ids;

// resource id constants
public final class ViewIds2 
{
	/**
	 * Values span 2131165297 (view19) to 2131166009 (view69), a range of 712, with gaps between
	 * them.
	 */
	public static final int view0 = 2131165913;
	public static final int view1 = 2131165789;
	public static final int view2 = 2131165874;
	public static final int view3 = 2131165316;
	public static final int view4 = 2131165972;
	public static final int view5 = 2131165867;
	public static final int view6 = 2131165790;
	public static final int view7 = 2131165805;
	public static final int view8 = 2131165809;
	public static final int view9 = 2131165875;
	public static final int view10 = 2131165340;
	public static final int view11 = 2131165889;
	public static final int view12 = 2131165312;
	public static final int view13 = 2131165866;
	public static final int view14 = 2131165948;
	public static final int view15 = 2131165987;
	public static final int view16 = 2131165803;
	public static final int view17 = 2131165299;
	public static final int view18 = 2131165317;
	/**
	 * view19, view27 and view17 hold the consecutive values 2131165297, 2131165298 and 2131165299,
	 * the lowest in the class.
	 */
	public static final int view19 = 2131165297;
	public static final int view20 = 2131165989;
	public static final int view21 = 2131165981;
	public static final int view22 = 2131166003;
	public static final int view23 = 2131165304;
	public static final int view24 = 2131165993;
	public static final int view25 = 2131166004;
	public static final int view26 = 2131165808;
	public static final int view27 = 2131165298;
	public static final int view28 = 2131165935;
	public static final int view29 = 2131165869;
	public static final int view30 = 2131165337;
	public static final int view31 = 2131165827;
	public static final int view32 = 2131165802;
	public static final int view33 = 2131165978;
	public static final int view34 = 2131165322;
	public static final int view35 = 2131165991;
	public static final int view36 = 2131165343;
	public static final int view37 = 2131165998;
	public static final int view38 = 2131165795;
	public static final int view39 = 2131165916;
	public static final int view40 = 2131165887;
	/**
	 * view32, view16, view41, view7, view62, view76, view26, view8, view47 and view72 form the
	 * unbroken run 2131165802 through 2131165811 despite their scattered names.
	 */
	public static final int view41 = 2131165804;
	public static final int view42 = 2131165828;
	public static final int view43 = 2131165327;
	public static final int view44 = 2131165960;
	public static final int view45 = 2131165914;
	public static final int view46 = 2131165336;
	public static final int view47 = 2131165810;
	public static final int view48 = 2131165834;
	public static final int view49 = 2131166001;
	public static final int view50 = 2131165825;
	public static final int view51 = 2131165967;
	public static final int view52 = 2131165305;
	public static final int view53 = 2131165990;
	public static final int view54 = 2131165888;
	public static final int view55 = 2131165949;
	public static final int view56 = 2131165307;
	public static final int view57 = 2131165818;
	public static final int view58 = 2131165873;
	public static final int view59 = 2131165962;
	public static final int view60 = 2131165826;
	public static final int view61 = 2131166002;
	public static final int view62 = 2131165806;
	public static final int view63 = 2131165983;
	public static final int view64 = 2131165833;
	public static final int view65 = 2131165890;
	public static final int view66 = 2131165342;
	public static final int view67 = 2131165891;
	public static final int view68 = 2131165302;
	/**
	 * view69 at 2131166009 is the largest value here, about 16.3 million under Integer.MAX_VALUE
	 * 2147483647, so adding a bigger offset overflows to a negative int.
	 */
	public static final int view69 = 2131166009;
	public static final int view70 = 2131165308;
	public static final int view71 = 2131165832;
	public static final int view72 = 2131165811;
	public static final int view73 = 2131165788;
	public static final int view74 = 2131165886;
	public static final int view75 = 2131165947;
	public static final int view76 = 2131165807;
	/**
	 * Since these are constant expressions, they may serve as switch case labels; two equal values
	 * in one switch would not compile.
	 */
	public static final int view77 = 2131165817;
}
