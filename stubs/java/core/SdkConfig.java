package core;

// Stand-in for the carrier-billing SDK's settings: not the real SDK. The URLs are settings only:
// nothing here or in the stand-in's request opens them.

public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return "stand-in";
    }

    public String getApiUrl() {
        return "http://localhost/billing/api";
    }

    public String getPanelBaseUrl() {
        return "http://localhost/billing/panel";
    }
}
