// Stand-in for AppLovin's click listener, which no registry here serves.
package com.applovin.sdk;

public interface AppLovinAdClickListener {

    void adClicked(AppLovinAd ad);
}
