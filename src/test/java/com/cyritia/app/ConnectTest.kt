package com.cyritia.app

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ServersBottomSheet
import com.cyritia.app.service.V2RayVpnService
import com.cyritia.app.util.SharedPref
import configserver.ConfigServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConnectTest {
    private lateinit var server: ConfigServer

    @Before
    fun setUp() {
        server = TestApp.server()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun powerButtonConnectsToTheChosenServer() {
        ShadowVpnService.setPrepareResult(null)
        val main = TestApp.start().get()
        main.binding.adContainer.performClick()
        val sheet = TestApp.waitFor { main.supportFragmentManager.fragments.firstOrNull { it is ServersBottomSheet } as ServersBottomSheet? }
        val list = sheet.findCachedView<RecyclerView>(R.id.recyclerView)!!
        TestApp.waitFor { list.findViewHolderForAdapterPosition(0) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.labelText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertNotNull(started)
        assertEquals(main.getString(R.string.txt_connecting), main.binding.titleText.text)
        Robolectric.buildService(V2RayVpnService::class.java, started).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, main.viewModel.runningState.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(main.getString(R.string.txt_connected), main.binding.titleText.text)
        assertEquals(1, SharedPref(main).prefCon)
    }
}
