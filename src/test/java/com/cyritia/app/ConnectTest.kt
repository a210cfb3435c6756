/*
 * Drives the power button through full connect and disconnect cycles. choose grants VPN
 * permission, taps the first row of the server sheet and returns the service intent the app
 * started. serve builds V2RayVpnService from that intent by hand. off asserts the disconnected
 * screen and that the service stopped itself. model rewrites the shared SplashActivity.model so a
 * test can shorten autoDisconnect or disconnectDelay, and delayed work runs only when a test idles
 * the main looper.
 */
package com.cyritia.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import app.FeedbackDialog
import app.listeners.ServersBottomSheet
import com.cyritia.app.service.V2RayVpnService
import com.cyritia.app.ui.MainActivity
import com.cyritia.app.util.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.io.DataInputStream
import java.net.*
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, and tearDown stops it
     * to free the fixed port for the next one.
     */
    private val server = TestApp.server()

    @After
    fun tearDown() = server.stop()

    @Test
    fun powerButtonConnectsToTheChosenServerUntilAutoDisconnect() {
        val m = TestApp.start().get()
        // Cuts auto-disconnect from 3600000 ms to 5000 ms, so the test does not have to wait an
        // hour.
        model("\"autoDisconnect\":3600000", "\"autoDisconnect\":5000")
        val i = choose(m)
        assertEquals(m.getString(R.string.txt_connecting), m.binding.txtStatus.text)
        val s = serve(i)
        assertEquals(m.getString(R.string.txt_connected), m.binding.txtStatus.text)
        assertEquals(R.drawable.ic_power_center_con, shadowOf(m.binding.imgPowerCenter.drawable).createdFromResId)
        assertEquals(View.GONE, bar(m).visibility)
        assertEquals(1, SharedPref(m).prefCon)
        // The 2000 ms idled inside serve plus these 3000 ms reach the shortened 5000 ms, after
        // which off expects the disconnected state.
        idle(3000)
        off(m, s)
    }

    @Test
    fun powerButtonDisconnectsAfterTheAdOrTimeout() {
        val m = TestApp.start().get()
        val t = m.binding.txtStatus
        var s = serve(choose(m))
        // A second press while connected starts the disconnect, with the status reading
        // disconnecting and the progress bar shown.
        m.binding.switchConnect.performClick()
        assertEquals(m.getString(R.string.txt_disconnecting), t.text)
        assertEquals(View.VISIBLE, bar(m).visibility)
        // Runs the tasks already posted without advancing the clock. The interstitial stub loads,
        // shows and dismisses inside such tasks, and afterwards disconnectHandler must be cleared.
        idle()
        assertNull(m.disconnectHandler)
        off(m, s)
        s = serve(choose(m))
        // Delivers request code 1000 with result code 11 straight to the activity. The test
        // expects this path to disconnect as well and to leave exactly one FeedbackDialog.
        shadowOf(m).callOnActivityResult(1000, 11, null)
        idle()
        off(m, s)
        assertEquals(1, m.supportFragmentManager.fragments.count { it is FeedbackDialog })
        s = serve(choose(m))
        // With disconnectDelay 0 instead of 3000, the timeout fires from the looper with no clock
        // advance. The loop below runs one task at a time, at most 50, and stops once the handler
        // is null or the status reads disconnected.
        model("\"disconnectDelay\":3000", "\"disconnectDelay\":0")
        m.binding.switchConnect.performClick()
        // the timeout runs before the ad shows
        repeat(50) { if (m.disconnectHandler != null && t.text != m.getString(R.string.txt_dissconnected)) looper().runOneTask() }
        // Passing means the loop stopped on the disconnected status while the handler was still
        // set; idle then runs what is left.
        assertNotNull(m.disconnectHandler)
        idle()
        off(m, s)
    }

    @Test
    fun withoutPermissionOrServersNothingConnects() {
        val m = TestApp.start().get()
        m.binding.switchConnect.performClick()
        // Answers the VPN permission request with RESULT_CANCELED, and no server sheet may open.
        shadowOf(m).receiveResult(shadowOf(m).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(m.supportFragmentManager.fragments.none { it is ServersBottomSheet })
        choose(m)
        idle(2000)
        // the service never started: the title reads disconnected, as the logo shows
        assertEquals(m.getString(R.string.txt_dissconnected), m.binding.txtStatus.text)
        // With permission granted and the server list emptied, message 444 to the UI must send the
        // app back to SplashActivity.
        ShadowVpnService.setPrepareResult(null)
        m.viewModel.clearServers()
        MessageUtil.sendMsg2UI(m, 444, "")
        idle()
        assertEquals(SplashActivity::class.java.name, shadowOf(m).nextStartedActivity.component?.className)
        // choose already took the service intent it caused off the queue, so null here means the
        // 444 message started no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedService)
    }

    @Test
    fun connectionTestThroughLocalSocksProxy() {
        val m = TestApp.start().get()
        // Port 0 picks any free port, bound to loopback with a backlog of 1, and the thread
        // accepts one connection only.
        val ss = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))
        thread {
            ss.accept().use {
                val i = DataInputStream(it.getInputStream())
                val o = it.getOutputStream()
                // readShort takes the SOCKS5 version and method-count bytes together; % 256 keeps
                // the low byte, the count. For example, 0x0501 gives one method byte to skip.
                i.skipBytes(i.readShort() % 256)
                o.write(byteArrayOf(5, 0))
                // readInt spans version, command, reserved and address type; % 256 keeps the type.
                // type*4+2 is the address length plus the two port bytes: type 1 (IPv4) gives 6,
                // type 4 (IPv6) gives 18.
                i.skipBytes(i.readInt() % 256 * 4 + 2)
                o.write(byteArrayOf(5, 0, 0, 1, 0, 0, 0, 0, 0, 0))
                // Drains the HTTP request headers up to the blank line before answering 204.
                while (i.readLine().isNotEmpty()) {}
                o.write("HTTP/1.1 204 No Content\r\n\r\n".toByteArray())
            }
        }
        m.viewModel.testConnection(ss.localPort)
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connection OK"))
        // With the listener closed, the second test's connection is refused, and that must produce
        // the failure toast.
        ss.close()
        m.viewModel.testConnection(ss.localPort)
        idle()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Connection test failed"))
    }

    companion object {
        fun looper() = shadowOf(Looper.getMainLooper())
        /**
         * idle() with 0 runs only tasks already due; a positive ms advances the looper clock and
         * runs the tasks that fall due within it.
         */
        fun idle(ms: Long = 0) = looper().idleFor(Duration.ofMillis(ms))
        fun bar(m: MainActivity) = m.findCachedView<ProgressBar>(R.id.progressBarLoad)

        /**
         * Serializes the shared model, replaces an exact text fragment and parses the result back.
         * A fragment that does not occur leaves the model unchanged without any error, so from
         * must match Gson's output exactly.
         */
        fun model(from: String, to: String) {
            SplashActivity.model = ApiService.gson.run { fromJson(toJson(SplashActivity.model).replace(from, to), Model::class.java) }
        }

        // power button with VPN permission, first server: the service intent
        fun choose(m: MainActivity): Intent {
            // A null prepare result makes VpnService.prepare report the permission as held, so the
            // button goes straight to the server sheet.
            ShadowVpnService.setPrepareResult(null)
            m.binding.switchConnect.performClick()
            val sheet = TestApp.waitFor { m.supportFragmentManager.fragments.firstOrNull { it is ServersBottomSheet } as ServersBottomSheet? }
            val list = sheet.findCachedView<RecyclerView>(R.id.recyclerView)!!
            TestApp.waitFor { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById<TextView>(R.id.labelText).performClick()
            idle()
            // nextStartedService removes the intent from the application's queue, so later calls
            // see only newer starts.
            return shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        }

        /**
         * Robolectric records startService but never runs it, so the service is built from the
         * intent here and given onCreate and onStartCommand with flags 0 and start id 1. Then 2000
         * ms of looper time pass before the caller's asserts.
         */
        fun serve(i: Intent) = Robolectric.buildService(V2RayVpnService::class.java, i).create().startCommand(0, 1).get().also { idle(2000) }

        fun off(m: MainActivity, s: V2RayVpnService) {
            assertEquals(m.getString(R.string.txt_dissconnected), m.binding.txtStatus.text)
            assertEquals(R.drawable.ic_power_center_diss, shadowOf(m.binding.imgPowerCenter.drawable).createdFromResId)
            assertEquals(View.GONE, bar(m).visibility)
            assertEquals(false, m.viewModel.runningState.value)
            // The service must have called stopSelf itself; the test never stops it.
            assertTrue(shadowOf(s).isStoppedBySelf)
        }
    }
}
