// Stand-in for the Google Mobile Ads SDK: ad load events.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only the failure callback exists here; the SDK's AdListener also has onAdLoaded, onAdClicked
     * and others.
     */
    public void onAdFailedToLoad(LoadAdError error) {}
}
