package com.hs.aichuxd.testing;

import java.io.IOException;
import java.util.function.Function;

import stub.api.ApiServer;
import stub.api.DeviceEndpoints;

/**
 * One stand-in backend (stubs/api-server) per JVM on a free loopback port; {@code aichuxd.api.url}
 * points the app at it. Call {@link #start()} before the app first builds Retrofit. Kept in system
 * properties so every Robolectric sandbox (class loader) shares the same server.
 */
public final class TestServer {
    private static final String CODES = "aichuxd.api.server.smsCodes";
    private static final String ENDPOINTS = "aichuxd.api.server.endpoints";

    public static synchronized String start() throws IOException {
        // CODES doubles as the marker that the JVM's server is already running.
        if (System.getProperties().get(CODES) == null) {
            ApiServer server = ApiServer.start(0);
            // Kept as a JDK Function type, so every sandbox class loader can cast it back.
            System.getProperties().put(CODES, (Function<String, String>) server::smsCode);
            System.getProperties().put(ENDPOINTS, server.endpoints);
            // Set last; App.start calls TestServer.start only while this property is missing.
            System.setProperty("aichuxd.api.url", server.url());
        }
        return System.getProperty("aichuxd.api.url");
    }

    /** The server's device and event SDK side (what the app registered and uploaded). */
    public static DeviceEndpoints endpoints() throws IOException {
        start();
        return (DeviceEndpoints) System.getProperties().get(ENDPOINTS);
    }

    /** The SMS code the server last sent to this phone. */
    @SuppressWarnings("unchecked")
    public static String smsCode(String phone) {
        // Null if no code was sent, and after a successful login, which removes the code.
        return ((Function<String, String>) System.getProperties().get(CODES)).apply(phone);
    }
}
