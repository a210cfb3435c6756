/*
 * Wraps the app's network work. getAppConfig reads the config URL on a new thread and posts the
 * answer through a main-looper Handler. The ad loaders read unit ids from SplashActivity.model, so
 * they need onGetData to have set it first. gson is the one Gson shared by storage, parsing and
 * the service.
 */
package com.cyritia.app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cyritia.app.R
import com.cyritia.app.SplashActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import java.net.URL
import kotlin.concurrent.thread

/**
 * Fetches the config and loads ads. Every answer reaches its listener on the main thread.
 */
class ApiService(private val context: Context) {
    /**
     * Bound to the main looper, so answers from the worker thread reach listeners on the UI
     * thread.
     */
    private val main = Handler(Looper.getMainLooper())

    interface ApiEventListener {
        fun onGetData(data: Any)
        fun onError()
        fun onFinallyError()
    }

    /**
     * A failure calls onError while retryCount is below MAX_RETRIES, so the listener can ask again,
     * and onFinallyError after that.
     */
    fun getAppConfig(listener: ApiEventListener, retryCount: Int) {
        thread {
            try {
                // readText loads the whole body as UTF-8, and any network error throws into the
                // catch.
                val body = URL(context.getString(R.string.config_url)).readText()
                main.post { listener.onGetData(body) }
            } catch (e: Exception) {
                // The retry decision is made here, but the next call is the listener's to make.
                main.post { if (retryCount < MAX_RETRIES) listener.onError() else listener.onFinallyError() }
            }
        }
    }

    fun getFullAfterConnect(listener: AdsResponseListener) {
        InterstitialAd.load(context, SplashActivity.model.ads.interstitialId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                // An interstitial is always reported as type 2.
                override fun onAdLoaded(ad: InterstitialAd) = listener.onLoaded(2, ad)
                override fun onAdFailedToLoad(error: LoadAdError) = listener.onErrorLoaded()
            })
    }

    /**
     * Runs the same load as getNativeAfterConnect under a second name.
     */
    fun getNativeFullAf(listener: AdsResponseListener) = getNativeAfterConnect(listener)

    fun getNativeAfterConnect(listener: AdsResponseListener) {
        AdLoader.Builder(context, SplashActivity.model.ads.nativeId)
            .forNativeAd { listener.onLoaded(1, it) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = listener.onErrorLoaded()
            })
            .build().loadAd(AdRequest.Builder().build())
    }

    companion object {
        const val MAX_RETRIES = 3

        @JvmField
        val gson = Gson()
    }
}
