/*
 * Holds one compile-time int constant whose field name spells its value.
 */
package app.res.ids;

public final class StringIds {

  
  public static final int resId2131755010 = 2131755010;

}
