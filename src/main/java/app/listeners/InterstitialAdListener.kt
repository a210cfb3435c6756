/*
 * Shows a loaded interstitial at once. MainActivity's isInterstitialLoading flag is cleared when
 * loading fails, when the ad shows, or when it fails to show, so AfterConnectAdObserver can
 * request another one.
 */
package app.listeners

import com.cyritia.app.ui.MainActivity
import com.cyritia.app.util.AdsResponseListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdListener(private val activity: MainActivity) :
    AdsResponseListener {

    override fun onErrorLoaded() {
        activity.isInterstitialLoading = false
    }

    /**
     * The flag stays set here; only the full-screen callback clears it, after the show attempt.
     */
    override fun onLoaded(type: Int, obj: Any?) {
        val ad: InterstitialAd = obj as InterstitialAd
        ad.show(activity)
        ad.fullScreenContentCallback = InterstitialAdCallback(activity)
    }

    class InterstitialAdCallback(private val activity: MainActivity) :
        FullScreenContentCallback() {

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            super.onAdFailedToShowFullScreenContent(error)
            activity.isInterstitialLoading = false
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            activity.isInterstitialLoading = false
        }
    }
}
