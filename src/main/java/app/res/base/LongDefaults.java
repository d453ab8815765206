/*
 * Holds a boxed zero Long and a second field referring to the same object.
 */
package app.res.base;

public final class LongDefaults {

  
  public static final Long zeroValue = 0L;

  
  public static final Long zeroValueCopy = LongDefaults.zeroValue;

}
