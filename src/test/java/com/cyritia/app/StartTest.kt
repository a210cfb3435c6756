/*
 * Checks what the main screen does with the model loaded at start. Buttons and links are shown and
 * open ACTION_VIEW intents, views are hidden when flags are off, and the WebView keeps its own
 * site's links. Back moves the task, a cleared model is rebuilt, and the served config decrypts
 * only with its key. json is the model file the config server serves, so tests compare against it
 * or edit it.
 */
package com.cyritia.app

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.cyritia.app.ui.MainActivity
import com.cyritia.app.util.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val s = TestApp.server()
    private val json = File("stubs/configserver/model.json").readText()

    @After fun stop() = s.stop()

    @Test fun startAppliesModelAndLinksOpen() {
        val m = TestApp.start().get()
        val b = m.binding
        val u = SplashActivity.model.ads.adUnits
        assertEquals("Premium ⭐", b.btnBuy.text)
        // Each pair is a view and the URL it must open. btnJoinTelegram opens the plain URL here
        // because no Telegram app is installed yet.
        for ((v, url) in listOf(b.btnTelTop to u.telegramTop.url, b.btnBuy to u.button.url, b.llTelegram to u.telegram.url, b.btnJoinTelegram to u.telegram.url)) {
            assertEquals(View.VISIBLE, v.visibility)
            v.performClick()
            val i = shadowOf(m).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to url, i.action to i.dataString)
        }
        val tg = "org.telegram.messenger"
        // Once a package with this name is installed, the join button must address its intent to
        // that package.
        shadowOf(m.packageManager).installPackage(PackageInfo().apply { packageName = tg })
        b.btnJoinTelegram.performClick()
        assertEquals(tg, shadowOf(m).nextStartedActivity.`package`)
    }

    @Test fun flagsOffHideViews() {
        // Every true in the model text becomes false, and MainActivity is then built directly from
        // that model, without the splash.
        SplashActivity.model = ApiService.gson.fromJson(json.replace("true", "false"), Model::class.java)
        val b = Robolectric.buildActivity(MainActivity::class.java).setup().get().binding
        for (v in listOf(b.btnTelTop, b.btnBuy, b.bottomWebView, b.llTelegram)) assertEquals(View.GONE, v.visibility)
    }

    @Test fun serverDownShowsErrorAfterRetries() {
        // With the server down, the splash must show some toast and never start the next screen.
        s.stop()
        val sp = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestApp.waitFor { ShadowToast.getTextOfLatestToast() }
        assertNull(shadowOf(sp).nextStartedActivity)
    }

    @Test fun webViewKeepsSiteLinksInside() {
        val m = TestApp.start().get()
        val w = m.binding.bottomWebView
        val u = SplashActivity.model.ads.adUnits.webView.url
        assertEquals(u, shadowOf(w).lastLoadedUrl)
        val c = shadowOf(w).webViewClient
        // u + a, a link on the same site, must load inside the WebView. Another host and a mailto
        // link must instead go out as ACTION_VIEW intents, and all three calls return true.
        assertTrue(c.shouldOverrideUrlLoading(w, u + "a"))
        assertEquals(u + "a", shadowOf(w).lastLoadedUrl)
        assertTrue(c.shouldOverrideUrlLoading(w, "https://other.example/"))
        val i = shadowOf(m).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://other.example/", i.action to i.dataString)
        assertTrue(c.shouldOverrideUrlLoading(w, "mailto:a@b.example"))
        assertEquals("mailto:a@b.example", shadowOf(m).nextStartedActivity.dataString)
    }

    @Test fun backMovesTaskAndCreateOrResumeRebuildsModel() {
        val c = TestApp.start()
        val m = c.get()
        // Back is consumed: the task moves to the background and the activity is not finished.
        assertTrue(m.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(shadowOf(m).isTaskMovedToBack)
        assertFalse(m.isFinishing)
        // After the shared model is cleared, both resuming after a pause and a fresh create must
        // refill it, with button text Premium.
        SplashActivity.model = null
        c.pause().resume()
        assertEquals("Premium", SplashActivity.model.ads.adUnits.button.text)
        SplashActivity.model = null
        Robolectric.buildActivity(MainActivity::class.java).create()
        assertEquals("Premium", SplashActivity.model.ads.adUnits.button.text)
    }

    @Test fun configDecryptsOnlyWithItsKey() {
        // Fetches the text at config_url directly, the body this test's server returns.
        val t = URL(RuntimeEnvironment.getApplication().getString(R.string.config_url)).readText()
        val k = SplashActivity.key
        // Decrypting with the key and passing the result through Enc().start with the same key
        // must give the model file back exactly. A key with one extra character must make decrypt
        // throw.
        assertEquals(json, Enc().start(AES.decrypt(t, k), k))
        assertThrows(Exception::class.java) { AES.decrypt(t, k + "x") }
    }

    @Test fun pressShrinksButton() {
        val b = TestApp.start().get().binding.btnBuy
        // A touch down at (0, 0) followed by 100 ms of looper time must leave the button scaled
        // below 1 on both axes.
        b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(b.scaleX < 1f && b.scaleY < 1f)
    }
}
