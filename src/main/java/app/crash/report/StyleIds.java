/*
 * Holds 24 public int constants and no logic. The numeric suffix in each name does not follow the
 * values' order, for example resStyle01 is larger than resStyle02, so code must use the names
 * rather than assume an ordering.
 */
package app.crash.report;

public final class StyleIds {
    /**
     * Being static final with literal values, these are constant expressions usable in switch case
     * labels.
     */
    public static final int resStyle01 = 2131886454;
    public static final int resStyle02 = 2131886444;
    public static final int resStyle03 = 2131886455;
    public static final int resStyle04 = 2131886450;
    public static final int resStyle05 = 2131886443;
    public static final int resStyle06 = 2131886458;
    public static final int resStyle07 = 2131886437;
    public static final int resStyle08 = 2131886445;
    public static final int resStyle09 = 2131886435;
    public static final int resStyle10 = 2131886439;
    public static final int resStyle11 = 2131886436;
    public static final int resStyle12 = 2131886449;
    public static final int resStyle13 = 2131886457;
    public static final int resStyle14 = 2131886446;
    public static final int resStyle15 = 2131886452;
    public static final int resStyle16 = 2131886456;
    public static final int resStyle17 = 2131886447;
    public static final int resStyle18 = 2131886448;
    public static final int resStyle19 = 2131886440;
    public static final int resStyle20 = 2131886441;
    public static final int resStyle21 = 2131886451;
    public static final int resStyle22 = 2131886438;
    public static final int resStyle23 = 2131886442;
    public static final int resStyle24 = 2131886453;
}
