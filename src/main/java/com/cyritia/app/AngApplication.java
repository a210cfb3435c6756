/*
 * Sets up app-wide state once per process: MMKV first, then the shared ApiService that other
 * classes reach through the static field.
 */
package com.cyritia.app;

import android.app.Application;

import com.cyritia.app.util.AdsResponseListener;
import com.cyritia.app.util.ApiService;
import com.tencent.mmkv.MMKV;

public class AngApplication extends Application {
    public static AngApplication instance;
    public static ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before any MMKV store is opened, and MmkvManager opens one on every access.
        MMKV.initialize(this);
        apiService = new ApiService(this);
    }

    // The ad shown on disconnect: an interstitial, answered as type 2
    public void getFullDisconnect(AdsResponseListener listener) {
        apiService.getFullAfterConnect(listener);
    }
}
