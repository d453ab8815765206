/*
 * Single-method contract: implementers report through isEnabled whether they are enabled.
 */
package app.common.util;

public interface Checkable {

    boolean isEnabled();

}
