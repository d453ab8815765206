package com.hs.aichuxd.testing;

import java.io.IOException;
import java.util.function.Function;

import stub.api.ApiServer;

/**
 * One stand-in backend (stubs/api-server) per JVM on a free loopback port; {@code aichuxd.api.url}
 * points the app at it. Call {@link #start()} before the app first builds Retrofit. Kept in system
 * properties so every Robolectric sandbox (class loader) shares the same server.
 */
public final class TestServer {
    private static final String CODES = "aichuxd.api.server.smsCodes";

    public static synchronized String start() throws IOException {
        if (System.getProperties().get(CODES) == null) {
            ApiServer server = ApiServer.start(0);
            System.getProperties().put(CODES, (Function<String, String>) server::smsCode);
            System.setProperty("aichuxd.api.url", server.url());
        }
        return System.getProperty("aichuxd.api.url");
    }

    /** The SMS code the server last sent to this phone. */
    @SuppressWarnings("unchecked")
    public static String smsCode(String phone) {
        return ((Function<String, String>) System.getProperties().get(CODES)).apply(phone);
    }
}
