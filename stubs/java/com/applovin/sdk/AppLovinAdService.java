// Stand-in for AppLovin's ad service, which no registry here serves. The ad service is not
// rebuilt: every load fails through its listener with NO_FILL.
package com.applovin.sdk;

public final class AppLovinAdService {

    public static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(NO_FILL);
    }
}
