/*
 * Static holders that let one screen load an ad and another show it. NativeCustomDialog reads
 * mNativeAdFull as it finds it.
 */
package com.cyritia.app.util;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Ads kept between screens: the interstitial loaded on the splash and the full-screen native ad.
 */
public final class AdManager {
    public static InterstitialAd mInterstitialAdAs;
    public static NativeAd mNativeAdFull;
}
