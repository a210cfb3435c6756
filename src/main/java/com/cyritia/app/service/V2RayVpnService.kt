/*
 * onCreate registers a receiver for the service action. onStartCommand reads the selected guid,
 * opens the VPN interface, builds a JSON core config from the server's outbound, starts the core
 * and reports success or failure to the UI. A stop message tears down the core and the interface
 * and stops the service, and onDestroy unregisters the receiver.
 */
package com.cyritia.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.cyritia.app.dto.Outbound
import com.cyritia.app.util.ApiService
import com.cyritia.app.util.MessageUtil
import com.cyritia.app.util.MmkvManager
import com.tencent.mmkv.MMKV
import libv2ray.Libv2ray
import java.net.InetAddress

/**
 * Runs the V2Ray core for the selected server behind the VPN interface, with a local SOCKS inbound
 * on 10808. Answers the UI's messages: 1 with its running state, 4 stops it.
 */
class V2RayVpnService : VpnService() {
    /**
     * There is one core instance per service object, and its isRunning answers the UI's register
     * message.
     */
    private val point = Libv2ray.newV2RayPoint()
    private var tun: ParcelFileDescriptor? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            when (intent?.getIntExtra("key", 0)) {
                MessageUtil.MSG_REGISTER_CLIENT -> MessageUtil.sendMsg2UI(
                    this@V2RayVpnService,
                    if (point.isRunning) MessageUtil.MSG_STATE_RUNNING else MessageUtil.MSG_STATE_NOT_RUNNING, ""
                )
                MessageUtil.MSG_STATE_STOP -> stopV2Ray()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        registerReceiver(receiver, IntentFilter(MessageUtil.ACTION_SERVICE))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // Reads the same multi-process "MAIN" store that MmkvManager uses for its guid list.
            val guid = MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE).decodeString("SELECTED_SERVER")
            // A missing config throws here and lands in the catch, which reports the failure and
            // stops the service.
            val config = MmkvManager.decodeServerConfig(guid)!!
            tun = Builder().setSession(config.remarks)
                .addAddress(InetAddress.getByName("26.26.26.1"), 30)
                .addRoute(InetAddress.getByName("0.0.0.0"), 0)
                .establish()
            point.setConfigureFileContent(coreConfig(config.proxyOutbound))
            point.runLoop()
            MessageUtil.sendMsg2UI(this, MessageUtil.MSG_STATE_START_SUCCESS, "")
        } catch (e: Exception) {
            MessageUtil.sendMsg2UI(this, MessageUtil.MSG_STATE_START_FAILURE, e.toString())
            stopSelf()
        }
        // With START_NOT_STICKY the system doesn't restart the service after killing it, so a new
        // start is needed to connect again.
        return START_NOT_STICKY
    }

    private fun coreConfig(outbound: Outbound): String {
        val server = mapOf("address" to outbound.address, "port" to outbound.port)
        val settings = if (outbound.protocol == "trojan") {
            // Map plus a pair returns a new map with the key added and leaves server unchanged.
            mapOf("servers" to listOf(server + ("password" to outbound.id)))
        } else {
            mapOf("vnext" to listOf(server + ("users" to listOf(mapOf("id" to outbound.id, "encryption" to "none")))))
        }
        return ApiService.gson.toJson(
            mapOf(
                "inbounds" to listOf(mapOf("listen" to "127.0.0.1", "port" to 10808, "protocol" to "socks")),
                "outbounds" to listOf(mapOf("protocol" to outbound.protocol, "settings" to settings))
            )
        )
    }

    private fun stopV2Ray() {
        // Stops the core before closing the interface. tun is null if a start failed before
        // establish, so the safe call skips it.
        point.stopLoop()
        tun?.close()
        MessageUtil.sendMsg2UI(this, MessageUtil.MSG_STATE_STOP_SUCCESS, "")
        stopSelf()
    }

    /**
     * Unregistering mirrors onCreate's registration, so the receiver lives exactly as long as the
     * service.
     */
    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }
}
