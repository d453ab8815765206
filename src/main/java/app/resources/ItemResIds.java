/*
 * Holds four int ids, itemResA to itemResD, numbered 0x7f0b0000 to 0x7f0b0003.
 */
package app.resources;

public final class ItemResIds {
  public static final int itemResC = 0x7f0b0002;
  public static final int itemResA = 0x7f0b0000;
  public static final int itemResB = 0x7f0b0001;
  public static final int itemResD = 0x7f0b0003;
}
