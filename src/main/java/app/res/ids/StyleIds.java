/*
 * Holds 44 int constants, each named resId followed by its own decimal value. All values lie
 * between 2131886205 and 2131886347 and are listed in no numeric order.
 */
package app.res.ids;

public final class StyleIds {

  
  /**
   * As static final ints with constant initializers, these are compiled into every caller, so
   * changing a value here has no effect until the callers are recompiled.
   */
  public static final int resId2131886312 = 2131886312;

  
  public static final int resId2131886294 = 2131886294;

  
  public static final int resId2131886345 = 2131886345;

  
  public static final int resId2131886313 = 2131886313;

  
  public static final int resId2131886323 = 2131886323;

  
  public static final int resId2131886327 = 2131886327;

  
  public static final int resId2131886306 = 2131886306;

  
  public static final int resId2131886293 = 2131886293;

  
  public static final int resId2131886344 = 2131886344;

  
  public static final int resId2131886320 = 2131886320;

  
  /**
   * Because each name carries its value, a changed value needs the field and all of its uses
   * renamed, or the name no longer matches.
   */
  public static final int resId2131886211 = 2131886211;

  
  public static final int resId2131886295 = 2131886295;

  
  public static final int resId2131886205 = 2131886205;

  
  public static final int resId2131886215 = 2131886215;

  
  public static final int resId2131886326 = 2131886326;

  
  public static final int resId2131886210 = 2131886210;

  
  public static final int resId2131886347 = 2131886347;

  
  public static final int resId2131886305 = 2131886305;

  
  public static final int resId2131886339 = 2131886339;

  
  public static final int resId2131886317 = 2131886317;

  
  public static final int resId2131886296 = 2131886296;

  
  public static final int resId2131886310 = 2131886310;

  
  public static final int resId2131886314 = 2131886314;

  
  public static final int resId2131886322 = 2131886322;

  
  public static final int resId2131886340 = 2131886340;

  
  public static final int resId2131886302 = 2131886302;

  
  public static final int resId2131886303 = 2131886303;

  
  public static final int resId2131886328 = 2131886328;

  
  public static final int resId2131886343 = 2131886343;

  
  public static final int resId2131886332 = 2131886332;

  
  /**
   * A value already listed cannot be added again under this naming, because the two fields would
   * share a name and fail to compile.
   */
  public static final int resId2131886219 = 2131886219;

  
  public static final int resId2131886273 = 2131886273;

  
  public static final int resId2131886331 = 2131886331;

  
  public static final int resId2131886334 = 2131886334;

  
  public static final int resId2131886324 = 2131886324;

  
  public static final int resId2131886342 = 2131886342;

  
  public static final int resId2131886307 = 2131886307;

  
  public static final int resId2131886212 = 2131886212;

  
  public static final int resId2131886281 = 2131886281;

  
  public static final int resId2131886341 = 2131886341;

  
  public static final int resId2131886329 = 2131886329;

  
  public static final int resId2131886311 = 2131886311;

  
  public static final int resId2131886325 = 2131886325;

  
  /**
   * Search by value rather than by position before adding a constant, since the order is unsorted.
   */
  public static final int resId2131886330 = 2131886330;

}
