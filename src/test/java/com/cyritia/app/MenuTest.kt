/*
 * Opens MenuActivity the way the menu button does. menu clicks the button on the main screen,
 * checks the started intent and the fade-in transition, then builds the activity from that intent,
 * because Robolectric only records started activities. The tests cover closing, the kill switch
 * kept in SharedPref, links opened as ACTION_VIEW intents, and the feedback dialog. Every test
 * gets a fresh MainActivity and config server through start and stop.
 */
package com.cyritia.app

import android.content.Intent
import android.os.Looper
import android.widget.RatingBar
import app.FeedbackDialog
import com.cyritia.app.ui.MainActivity
import com.cyritia.app.ui.MenuActivity
import com.cyritia.app.util.SharedPref
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    private val s = TestApp.server()
    private lateinit var main: MainActivity

    @Before fun start() { main = TestApp.start().get() }
    @After fun stop() = s.stop()

    private fun menu(): MenuActivity {
        main.binding.mainImgMenu.performClick()
        val i = shadowOf(main).nextStartedActivity
        assertEquals(MenuActivity::class.java.name, i.component?.className)
        assertEquals(R.anim.fade_in, shadowOf(main).pendingTransitionEnterAnimationResourceId)
        return Robolectric.buildActivity(MenuActivity::class.java, i).setup().get()
    }

    /**
     * Pairs the next started intent's action with its data string, so one assertEquals checks
     * both.
     */
    private fun view(m: MenuActivity) = shadowOf(m).nextStartedActivity.let { it.action to it.dataString }

    @Test fun menuOpensAndCloses() {
        val m = menu()
        m.binding.rowFirst.performClick()
        assertTrue(m.isFinishing)
        val n = menu()
        assertTrue(n.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(n.isFinishing)
    }

    @Test fun killSwitchKeptForNextOpen() {
        menu().binding.killSwitch.performClick()
        assertEquals(1, SharedPref(main).killSwitch)
        // A second menu instance reads the switch back, so a checked box shows the value outlived
        // the first activity.
        assertTrue(menu().binding.killSwitch.isChecked)
    }

    @Test fun menuLinks() {
        val m = menu()
        m.binding.rowFourth.performClick()
        assertEquals(Intent.ACTION_VIEW to "https://app-site.example/privacy.html", view(m))
        m.binding.rowFifth.performClick()
        assertEquals(Intent.ACTION_VIEW to SplashActivity.model.ads.adUnits.telegram.url, view(m))
    }

    private fun rate(m: MenuActivity, r: Float) {
        m.binding.rowThird.performClick()
        // The dialog is taken as the menu's first fragment, so no other fragment may be added
        // before it.
        val d = TestApp.waitFor { m.supportFragmentManager.fragments.firstOrNull() as FeedbackDialog? }
        d.requireView().findViewById<RatingBar>(R.id.ratingBar).rating = r
        // The dismissal goes through the main looper, so the looper is idled before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(d.isAdded)
    }

    @Test fun feedbackHighRatingOpensStoreLowThanks() {
        val m = menu()
        rate(m, 4f)
        assertEquals(Intent.ACTION_VIEW to "https://play.google.com/store/apps/details?id=" + m.packageName, view(m))
        // A rating of 4 opens the store page for this package, while 3 opens nothing and shows one
        // toast, so the cut lies between 3 and 4.
        rate(m, 3f)
        assertNull(shadowOf(m).nextStartedActivity)
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
