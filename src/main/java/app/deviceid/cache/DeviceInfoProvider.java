package app.deviceid.cache;

/**
 * Declares accessors for two identifier strings and a background-running flag.
 */
public interface DeviceInfoProvider {
    String getAndroidId();
    String getSubscriberId();
    boolean isBackgroundRunning();
}
