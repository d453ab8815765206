/*
 * Holds ten named int color ids as compile-time constants, which Java copies into every class that
 * reads them, so a changed value means rebuilding those classes.
 */
package app.resources;

public final class ColorResIds {
  public static final int colorResJ = 0x7f06000c;
  public static final int colorResI = 0x7f06000b;
  public static final int colorResC = 0x7f060002;
  public static final int colorResA = 0x7f060000;
  public static final int colorResE = 0x7f060007;
  public static final int colorResB = 0x7f060001;
  public static final int colorResF = 0x7f060008;
  public static final int colorResG = 0x7f060009;
  public static final int colorResD = 0x7f060006;
  public static final int colorResH = 0x7f06000a;
}
