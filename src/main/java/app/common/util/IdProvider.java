package app.common.util;

/**
 * Supplies the id another SDK gave the app (sent as tt_id1).
 */
public interface IdProvider {
    /**
     * The returned id is sent as is, under tt_id1.
     */
    String getProviderId();
}
