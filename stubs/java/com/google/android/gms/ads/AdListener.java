// Stand-in for Google Mobile Ads' ad listener, which no registry here serves. No ad ever loads,
// so no ad is ever closed.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
