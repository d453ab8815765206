/*
 * Holds nine named int ids; the values skip 0x7f050007, so dimenResH (0x7f050008) follows
 * dimenResG (0x7f050006) and no id can be found by counting.
 */
package app.resources;

public final class DimenResIds {
  public static final int dimenResI = 0x7f050009;
  public static final int dimenResC = 0x7f050002;
  public static final int dimenResA = 0x7f050000;
  public static final int dimenResE = 0x7f050004;
  public static final int dimenResB = 0x7f050001;
  public static final int dimenResF = 0x7f050005;
  public static final int dimenResG = 0x7f050006;
  public static final int dimenResD = 0x7f050003;
  public static final int dimenResH = 0x7f050008;
}
