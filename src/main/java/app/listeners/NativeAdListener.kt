/*
 * Caches a loaded full native ad in AdManager and opens NativeCustomDialog to show it;
 * isNativeAdLoading is cleared on both success and error.
 */
package app.listeners

import android.content.Intent
import com.cyritia.app.ui.MainActivity
import com.cyritia.app.util.AdManager
import com.cyritia.app.util.AdsResponseListener
import com.cyritia.app.util.NativeCustomDialog
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdListener(private val activity: MainActivity) :
    AdsResponseListener {

    override fun onErrorLoaded() {
        activity.isNativeAdLoading = false
    }

    override fun onLoaded(type: Int, obj: Any?) {
        activity.isNativeAdLoading = false

        // With the ad cached, AfterConnectAdObserver can open the dialog directly next time
        // without a new request.
        AdManager.mNativeAdFull = obj as NativeAd
        var intent = Intent(
            activity, NativeCustomDialog::class.java
        )
        intent.putExtra("dis", false)
        activity.startActivity(intent)
    }
}
