/*
 * Holds two compile-time int constants, each field named after its own value.
 */
package app.res.ids;

public final class LayoutIds {

  
  public static final int resId2131427334 = 2131427334;

  
  public static final int resId2131427355 = 2131427355;

}
