// Stand-in for AppLovin's banner view, which no registry here serves. The ad service is not
// rebuilt: the view stays empty and no ad ever loads.
package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends View {

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
    }

    public void loadNextAd() {
    }
}
