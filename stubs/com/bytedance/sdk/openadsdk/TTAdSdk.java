// Stand-in for the ad SDK, which is not served: only what the app calls. Every ad load answers
// its listener with onError (no fill), so the app takes its own no-ad path.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
