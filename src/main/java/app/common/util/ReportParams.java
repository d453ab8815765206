package app.common.util;

/**
 * Immutable-style parameter holder built only through ReportParamsBuilder.
 */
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

    ReportParams(ReportParamsBuilder builder) {
        appId = builder.appId;
        appKey = builder.appKey;
        channel = builder.channel;
        version = builder.version;
        model = builder.model;
        osVersion = builder.osVersion;
        debug = builder.debug;
        secure = builder.secure;
        // Replaces the default ExtraInfo, so extra is null if the builder was given null.
        extra = builder.extra;
    }

    public static class ExtraInfo {
        public String key = "";
        public String value = "";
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
         * Stores the values as given; no argument is checked for null.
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
