/*
 * Holds twelve int string ids with suffixes A to L in ascending value; the gaps between them, such
 * as 0x7f120002, 0x7f120003 and 0x7f120010, belong to no constant here.
 */
package app.resources;

public final class StringResIds {
  public static final int stringResJ = 0x7f12000e;
  public static final int stringResI = 0x7f12000d;
  public static final int stringResC = 0x7f120006;
  public static final int stringResK = 0x7f12000f;
  public static final int stringResA = 0x7f120001;
  public static final int stringResE = 0x7f120009;
  public static final int stringResB = 0x7f120004;
  public static final int stringResL = 0x7f120011;
  public static final int stringResF = 0x7f12000a;
  public static final int stringResG = 0x7f12000b;
  public static final int stringResD = 0x7f120007;
  public static final int stringResH = 0x7f12000c;
}
