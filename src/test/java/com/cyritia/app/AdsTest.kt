/*
 * Robolectric tests of how the started activity reacts to connection events under different ad
 * settings, and of the disconnect path after ad loads fail. Each test starts the app against a
 * local test server, which tearDown stops.
 */
package com.cyritia.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyritia.app.ConnectTest.Companion as C
import com.cyritia.app.util.AdManager
import com.cyritia.app.util.NativeCustomDialog
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val server = TestApp.server()

    @After
    fun tearDown() = server.stop()

    @Test
    fun afterConnectAdsByType() {
        AdManager.mNativeAdFull = null
        val m = TestApp.start().get()
        val b = m.binding
        C.serve(C.choose(m))
        // At start the native slot is visible and the Telegram and web-view areas are hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(b.nativeMain, b.llTelegram, b.bottomWebView).map { it.visibility })
        val c = m.viewModel.connectionLiveData()
        m.isInterstitialLoading = true
        c.value = true
        C.idle()
        // A connection event that arrives while isInterstitialLoading is already true doesn't
        // clear it.
        assertTrue(m.isInterstitialLoading)
        m.isInterstitialLoading = false
        c.value = true
        // With the flag false, a connection event sets it at once; the next assertion expects it
        // cleared after the pending work.
        assertTrue(m.isInterstitialLoading)
        C.idle()
        assertFalse(m.isInterstitialLoading)
        C.model("\"type\":\"interstitial\"", "\"type\":\"native\"")
        c.value = true
        C.idle()
        val ad = AdManager.mNativeAdFull
        val i = shadowOf(m).nextStartedActivity
        assertEquals(NativeCustomDialog::class.java.name, i.component!!.className)
        // The native dialog is started with "dis" false, and a repeat event does the same.
        assertFalse(i.getBooleanExtra("dis", true))
        c.value = true
        assertFalse(shadowOf(m).nextStartedActivity.getBooleanExtra("dis", true))
        C.idle()
        // The repeat event keeps the same native ad object instead of replacing it.
        assertSame(ad, AdManager.mNativeAdFull)
        val d = Robolectric.buildActivity(NativeCustomDialog::class.java, i).setup().get()
        val l = d.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // The dialog's TemplateView sits at layout index 1 and shows the ad text; the view at
        // index 0 closes the dialog.
        assertTrue(((l.getChildAt(1) as ViewGroup).getChildAt(0) as TextView).text.contains("stand-in-native"))
        l.getChildAt(0).performClick()
        assertTrue(d.isFinishing)
        C.model("true,\"type\":\"native\",\"url\":\"\"", "false,\"type\":\"url\",\"url\":\"https://example.com/ad\"")
        c.value = true
        C.idle()
        // Under this setting a connection event starts no activity.
        assertNull(shadowOf(m).nextStartedActivity)
        C.model("false,\"type\":\"url\"", "true,\"type\":\"url\"")
        c.value = true
        // Under this setting a connection event opens the configured url directly.
        assertEquals("https://example.com/ad", shadowOf(m).nextStartedActivity.dataString)
    }

    @Test
    fun failingAdLoadsLeaveNoWait() {
        val m = TestApp.start().get()
        C.model("stand-in-interstitial", "")
        val s = C.serve(C.choose(m))
        assertFalse(m.isInterstitialLoading)
        m.binding.switchConnect.performClick()
        C.idle()
        C.off(m, s)
        // Even after the ad loads fail, switching on and then off leaves disconnectHandler set.
        assertNotNull(m.disconnectHandler)
    }
}
