/*
 * Holds 65 int constants, each named resId followed by its own decimal value. All values lie
 * between 2131361913 and 2131362674 and are listed in no numeric order. None of them equals the
 * single value in ViewIdsBase, so both classes can be statically imported together without a name
 * clash.
 */
package app.res.ids;

public final class ViewIds {

  
  /**
   * These are compile-time constants that callers compile in, so changing a value here takes
   * effect only after those callers are rebuilt.
   */
  public static final int resId2131362408 = 2131362408;

  
  public static final int resId2131362243 = 2131362243;

  
  public static final int resId2131362288 = 2131362288;

  
  public static final int resId2131362233 = 2131362233;

  
  public static final int resId2131362514 = 2131362514;

  
  public static final int resId2131362285 = 2131362285;

  
  public static final int resId2131362244 = 2131362244;

  
  public static final int resId2131362261 = 2131362261;

  
  public static final int resId2131362266 = 2131362266;

  
  public static final int resId2131362289 = 2131362289;

  
  public static final int resId2131362239 = 2131362239;

  
  public static final int resId2131362297 = 2131362297;

  
  /**
   * 2131362232 begins an unbroken run up to 2131362244, but its members are scattered through the
   * list, so check by value before adding.
   */
  public static final int resId2131362232 = 2131362232;

  
  public static final int resId2131362283 = 2131362283;

  
  public static final int resId2131362494 = 2131362494;

  
  public static final int resId2131362249 = 2131362249;

  
  public static final int resId2131361941 = 2131361941;

  
  public static final int resId2131362234 = 2131362234;

  
  /**
   * The smallest value in this class; its name, like every other, must change together with its
   * value.
   */
  public static final int resId2131361913 = 2131361913;

  
  public static final int resId2131361964 = 2131361964;

  
  public static final int resId2131362265 = 2131362265;

  
  public static final int resId2131361932 = 2131361932;

  
  public static final int resId2131362485 = 2131362485;

  
  public static final int resId2131362286 = 2131362286;

  
  public static final int resId2131362238 = 2131362238;

  
  public static final int resId2131362276 = 2131362276;

  
  public static final int resId2131362248 = 2131362248;

  
  /**
   * The largest value in this class.
   */
  public static final int resId2131362674 = 2131362674;

  
  public static final int resId2131362235 = 2131362235;

  
  public static final int resId2131362241 = 2131362241;

  
  public static final int resId2131362247 = 2131362247;

  
  public static final int resId2131362417 = 2131362417;

  
  public static final int resId2131362295 = 2131362295;

  
  public static final int resId2131362250 = 2131362250;

  
  public static final int resId2131362277 = 2131362277;

  
  public static final int resId2131362236 = 2131362236;

  
  public static final int resId2131362496 = 2131362496;

  
  public static final int resId2131362416 = 2131362416;

  
  public static final int resId2131362237 = 2131362237;

  
  public static final int resId2131362268 = 2131362268;

  
  public static final int resId2131362280 = 2131362280;

  
  public static final int resId2131362272 = 2131362272;

  
  public static final int resId2131362498 = 2131362498;

  
  public static final int resId2131361966 = 2131361966;

  
  public static final int resId2131362296 = 2131362296;

  
  public static final int resId2131362495 = 2131362495;

  
  public static final int resId2131361967 = 2131361967;

  
  public static final int resId2131362271 = 2131362271;

  
  public static final int resId2131362287 = 2131362287;

  
  public static final int resId2131362497 = 2131362497;

  
  public static final int resId2131362273 = 2131362273;

  
  public static final int resId2131362263 = 2131362263;

  
  public static final int resId2131362279 = 2131362279;

  
  public static final int resId2131362298 = 2131362298;

  
  public static final int resId2131362240 = 2131362240;

  
  public static final int resId2131362372 = 2131362372;

  
  public static final int resId2131361950 = 2131361950;

  
  public static final int resId2131362090 = 2131362090;

  
  public static final int resId2131362278 = 2131362278;

  
  public static final int resId2131362269 = 2131362269;

  
  public static final int resId2131362242 = 2131362242;

  
  public static final int resId2131362290 = 2131362290;

  
  /**
   * 2131362493 through 2131362498 are all present and spread across this list.
   */
  public static final int resId2131362493 = 2131362493;

  
  public static final int resId2131362264 = 2131362264;

  
  /**
   * Any new constant must keep the same pattern, with the name equal to resId plus the value, and
   * must not repeat a value already here or in ViewIdsBase.
   */
  public static final int resId2131362270 = 2131362270;

}
