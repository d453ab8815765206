/*
 * Holds one compile-time int constant whose field name spells its value.
 */
package app.res.base;

public final class ColorIds {

  
  public static final int resId2131099711 = 2131099711;

}
