// Stand-in for AppLovin's interstitial, which no registry here serves. The ad service is not
// rebuilt: no ad is loaded, so show() shows nothing and no click ever comes.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdClickListener;

public final class AppLovinInterstitialAdDialog {

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void show() {
    }
}
