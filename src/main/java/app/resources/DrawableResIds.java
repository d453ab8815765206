/*
 * Holds six int drawable ids whose suffixes A to F map in order onto 0x7f080191 through
 * 0x7f080196.
 */
package app.resources;

public final class DrawableResIds {
  public static final int drawableResC = 0x7f080193;
  public static final int drawableResA = 0x7f080191;
  public static final int drawableResE = 0x7f080195;
  public static final int drawableResB = 0x7f080192;
  public static final int drawableResF = 0x7f080196;
  public static final int drawableResD = 0x7f080194;
}
