// Stand-in for the Google Mobile Ads SDK: a native ad whose body is its ad-unit id.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String body;

    public NativeAd(String body) {
        this.body = body;
    }

    /**
     * Fixed text; the SDK returns the served ad's headline.
     */
    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
