/*
 * Shows a spinner while ApiService fetches the config, asking again through onError until
 * onFinallyError. A fetched body is decrypted in two layers, AES first and Enc second, both with
 * key. The JSON becomes the static model that ApiService reads for ad unit ids, and the raw body
 * is saved. Only then is the interstitial requested, because that request reads model. Whether it
 * loads or not, the main screen opens with the JSON as the "conf" extra.
 */
package com.cyritia.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyritia.app.ui.MainActivity;
import com.cyritia.app.util.AES;
import com.cyritia.app.util.AdManager;
import com.cyritia.app.util.AdsResponseListener;
import com.cyritia.app.util.ApiService;
import com.cyritia.app.util.Enc;
import com.cyritia.app.util.Model;
import com.cyritia.app.util.SharedPref;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Launcher: fetches the encrypted config, keeps it as model and in SharedPref, then opens the main
 * screen once the opening interstitial has loaded or failed.
 */
public class SplashActivity extends AppCompatActivity implements ApiService.ApiEventListener {
    public static Model model;
    public static String key = "k7Qe2vN9xR4tB8mW";

    /**
     * Counts failed fetches. With MAX_RETRIES of 3, failures at counts 0, 1 and 2 retry, and a
     * fourth failure, at count 3, gives up: four attempts in all.
     */
    private int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        AngApplication.apiService.getAppConfig(this, retryCount);
    }

    @Override
    public void onGetData(Object data) {
        String json;
        try {
            // A decrypt or decode failure skips the retries and goes straight to the final error
            // toast.
            json = new Enc().start(AES.decrypt((String) data, key), key);
        } catch (Exception e) {
            onFinallyError();
            return;
        }
        // Must be set before getFullAfterConnect below, which reads the interstitial id from
        // model.
        model = ApiService.gson.fromJson(json, Model.class);
        new SharedPref(this).setPrefC((String) data);
        AngApplication.apiService.getFullAfterConnect(new AdsResponseListener() {
            @Override
            public void onLoaded(int type, Object ad) {
                AdManager.mInterstitialAdAs = (InterstitialAd) ad;
                openMain(json);
            }

            @Override
            public void onErrorLoaded() {
                openMain(json);
            }
        });
    }

    private void openMain(String conf) {
        // finish removes the splash from the back stack, so Back from the main screen doesn't
        // return to it.
        startActivity(new Intent(this, MainActivity.class).putExtra("conf", conf));
        finish();
    }

    @Override
    public void onError() {
        AngApplication.apiService.getAppConfig(this, ++retryCount);
    }

    @Override
    public void onFinallyError() {
        Toast.makeText(this, "Can't reach the server, please check your connection.", Toast.LENGTH_LONG).show();
    }
}
