// Stand-in for the ad SDK, which is not served: only what the app calls. Every ad load answers
// its listener with onError (no fill), so the app takes its own no-ad path.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
