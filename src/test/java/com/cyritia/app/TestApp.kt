/*
 * Holds shared helpers for the tests. server serves the model file on port 8765 with
 * SplashActivity.key. start runs the splash until it records the next activity, then builds
 * MainActivity from that same intent. waitFor polls, and because the port is fixed, each test must
 * stop its server before the next one starts.
 */
package com.cyritia.app

import android.os.Looper
import com.cyritia.app.ui.MainActivity
import configserver.ConfigServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** Runs the app as Android would: the config server stand-in, the launcher, the screens it opens. */
object TestApp {
    fun server() = ConfigServer(File("stubs/configserver/model.json"), SplashActivity.key, 8765).also { it.start() }

    /** Launches SplashActivity and returns the main screen it opens. */
    fun start(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    /** Runs the main looper until block gives a value, while background threads work. */
    fun <T> waitFor(block: () -> T?): T {
        // 200 rounds of 25 ms allow about five seconds before timed out. Each round idles the main
        // looper first, so work posted by background threads runs before block is checked.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
