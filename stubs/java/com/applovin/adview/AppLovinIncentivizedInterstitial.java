// Stand-in for AppLovin's rewarded ad, which no registry here serves. The ad service is not
// rebuilt: a preload fails through its listener, when one is given.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;

public final class AppLovinIncentivizedInterstitial {

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        if (listener != null) {
            listener.failedToReceiveAd(AppLovinAdService.NO_FILL);
        }
    }
}
