/*
 * Callback with a single no-argument, no-result method, invoke.
 */
package app.common.util;

public interface VoidAction {

    void invoke();

}
