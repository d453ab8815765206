/*
 * Settings bundle for reports, created through ReportParamsBuilder: the builder's constructor
 * takes every value and build() copies them into a new ReportParams. Fields stay mutable after
 * build, the public ones from any package.
 */
package app.common.util;

public class ReportParams {
    String appId;
    String appKey;
    String channel;
    String version;
    String model;
    String osVersion;
    boolean debug;
    public boolean secure = false;
    public ExtraInfo extra = new ExtraInfo();
    /** Sign key of debug builds. */
    public String signKey = "";
    /** App path segment of the start and stay reports: the app id. */
    String appPath;
    /** Base URL of the device endpoints, set by the system property aichuxd.device.url (else aichuxd.api.url). */
    String baseUrl = System.getProperty("aichuxd.device.url", System.getProperty("aichuxd.api.url", "https://api.example/"));

    ReportParams(ReportParamsBuilder builder) {
        appId = builder.appId;
        // appPath starts as a copy of appId and differs from it only after a later assignment.
        appPath = builder.appId;
        appKey = builder.appKey;
        channel = builder.channel;
        version = builder.version;
        model = builder.model;
        osVersion = builder.osVersion;
        debug = builder.debug;
        // Field initializers run before this body, so the builder's secure and extra always
        // replace the defaults; a null extra from the builder leaves extra null.
        secure = builder.secure;
        extra = builder.extra;
    }

    /**
     * Four string slots, each defaulting to an empty string.
     */
    public static class ExtraInfo {
        public String key = "";
        public String value = "";
        public String savePath = "";
        public String udiPath = "";
    }

    /**
     * 参数Builder
     */
    public static class ReportParamsBuilder {
        String appId;
        String appKey;
        String channel;
        String version;
        String model;
        String osVersion;
        boolean debug;
        boolean secure;
        ExtraInfo extra;

        /**
         * Every field is set here and the builder has no setters, so build() adds nothing beyond
         * the copy.
         */
        public ReportParamsBuilder(String appId, String appKey, String channel, String versionName, String model, String osVersion,
                                   boolean debug, boolean secure, ExtraInfo extra) {
            this.appId = appId;
            this.appKey = appKey;
            this.channel = channel;
            this.version = versionName;
            this.model = model;
            this.osVersion = osVersion;
            this.debug = debug;
            this.secure = secure;
            this.extra = extra;
        }

        public ReportParams build() {
            return new ReportParams(this);
        }

    }

}
