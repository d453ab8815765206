/*
 * Holds thirteen int ids whose suffixes follow ascending value, but the values skip: miscResA is
 * 0x7f070000 and miscResB is 0x7f070003, and 0x7f070001, 0x7f070002 and 0x7f070009 have no name.
 */
package app.resources;

public final class MiscResIds {
  public static final int miscResJ = 0x7f07000c;
  public static final int miscResI = 0x7f07000b;
  public static final int miscResC = 0x7f070004;
  public static final int miscResK = 0x7f07000d;
  public static final int miscResA = 0x7f070000;
  public static final int miscResE = 0x7f070006;
  public static final int miscResB = 0x7f070003;
  public static final int miscResL = 0x7f07000e;
  public static final int miscResM = 0x7f07000f;
  public static final int miscResF = 0x7f070007;
  public static final int miscResG = 0x7f070008;
  public static final int miscResD = 0x7f070005;
  public static final int miscResH = 0x7f07000a;
}
