// Stand-in for the ad SDK, which is not served: only what the app calls. Every ad load answers
// its listener with onError (no fill), so the app takes its own no-ad path.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public static final int NO_FILL = 20001;

    /**
     * Fails every load synchronously, while the real SDK fetches ads asynchronously.
     */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                listener.onError(NO_FILL, "no fill: " + adSlot.getCodeId());
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
                listener.onError(NO_FILL, "no fill: " + adSlot.getCodeId());
            }

            @Override
            public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                listener.onError(NO_FILL, "no fill: " + adSlot.getCodeId());
            }

            @Override
            public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
                listener.onError(NO_FILL, "no fill: " + adSlot.getCodeId());
            }
        };
    }
}
