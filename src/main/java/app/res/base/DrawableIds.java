/*
 * Holds four compile-time int constants, each field named after its own value, so callers compile
 * the values in.
 */
package app.res.base;

public final class DrawableIds {

  
  public static final int resId2130837525 = 2130837525;

  
  public static final int resId2130837505 = 2130837505;

  
  public static final int resId2130837524 = 2130837524;

  
  public static final int resId2130837539 = 2130837539;

}
