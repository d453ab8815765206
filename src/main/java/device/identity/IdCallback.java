/*
 * Empty marker interface; DeviceIdManager.addListener collects non-null instances of it in its
 * set.
 */
package device.identity;

public interface IdCallback {
}
