/*
 * Holds one compile-time int constant, named after its value, which ViewIds does not repeat.
 */
package app.res.base;

public final class ViewIdsBase {

  
  public static final int resId2131362125 = 2131362125;

}
