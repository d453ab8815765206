/*
 * Result callback; DeviceIdManager passes code 0 and the newly cached valid OAID.
 */
package app.common.util;

public interface IdListener {
    void onResult(int code, String oaid);
}
