/*
 * Binds a loaded native ad into the main screen's template view and hides llTelegram and
 * bottomWebView; a load error changes nothing.
 */
package app.listeners

import android.view.View
import app.marker.Marker
import com.cyritia.app.ui.MainActivity
import com.cyritia.app.util.AdsResponseListener
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdBinder(private val activity: MainActivity) :
    AdsResponseListener {

    /**
     * nativeMain stays GONE, so AfterConnectAdObserver requests again on the next connection.
     */
    override fun onErrorLoaded() {

    }

    override fun onLoaded(type: Int, obj: Any?) {

        val ads: NativeAd = obj as NativeAd
        val styles = Marker()
        val templateView = activity.binding.nativeMain
        templateView.setStyles(styles)
        templateView.setNativeAd(ads)

        activity.binding.llTelegram.visibility = View.GONE
        activity.binding.bottomWebView.visibility = View.GONE

        activity.binding.nativeMain.visibility = View.VISIBLE
    }
}
