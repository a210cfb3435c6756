/*
 * Callback for ApiService's ad loads. The ad arrives as Object, so receivers cast it by type.
 */
package com.cyritia.app.util;

/**
 * Answer of an ad load. Type 2 is an interstitial, type 1 a native ad.
 */
public interface AdsResponseListener {
    void onLoaded(int type, Object ad);

    void onErrorLoaded();
}
