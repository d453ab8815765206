/*
 * Supplies fixed agreement page addresses and an H5 root through a singleton's getters and two
 * static methods. The static adaptive methods return a variant user or secret agreement page when
 * ScreenUtils.isPad() returns true, and the plain page otherwise. The instance getters ignore that
 * check and return the plain values.
 */
package app.agreement.url;

import com.app.ui.utils.ScreenUtils;

public final class AgreementUrls {
    public static final AgreementUrls INSTANCE = new AgreementUrls();

    private static final String h5Root = "https://h5.app.example/";
    private static final String userUrl = "https://static.app.example/1286/agreements/user.html";
    private static final String userHwUrl = "https://static.app.example/1286/agreements/user_hw.html";
    private static final String secretUrl = "https://static.app.example/1286/agreements/secret.html";
    private static final String secretHwUrl = "https://static.app.example/1286/agreements/secret_hw.html";
    public static final String h5RootAlt = "https://h5.app.example/";

    public final String getH5Root() {
        return h5Root;
    }

    public final String getUserUrl() {
        return userUrl;
    }

    public final String getSecretUrl() {
        return secretUrl;
    }

    public final String getH5RootAlt() {
        return h5RootAlt;
    }

    private AgreementUrls() {}

    /**
     * The isPad check runs on each call rather than being cached, so every call can return either
     * page.
     */
    public static String getUserUrlAdaptive() {
        return ScreenUtils.isPad() ? userHwUrl : userUrl;
    }

    public static String getSecretUrlAdaptive() {
        return ScreenUtils.isPad() ? secretHwUrl : secretUrl;
    }
}
