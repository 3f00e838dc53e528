// Stand-in for AppLovin's ad, which no registry here serves. No ad ever loads, so none exists.
package com.applovin.sdk;

public interface AppLovinAd {
}
