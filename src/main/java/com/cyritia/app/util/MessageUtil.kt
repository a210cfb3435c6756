/*
 * Both directions use the same broadcast: an action naming the receiving side, an int "key"
 * holding one of the MSG codes, and a "content" string. setPackage limits delivery to this app's
 * own package. The UI listens on ACTION_UI and V2RayVpnService on ACTION_SERVICE.
 */
package com.cyritia.app.util

import android.content.Context
import android.content.Intent

/**
 * Messages between the screen and the VPN service, sent as broadcasts within the app.
 */
object MessageUtil {
    const val ACTION_UI = "com.dota.vpnapp.action.activity"
    const val ACTION_SERVICE = "com.dota.vpnapp.action.service"

    /**
     * Codes 1 and 4 go from the UI to the service, the two-digit codes from the service to the UI,
     * and 444 is handled by MainViewModel's receiver.
     */
    const val MSG_REGISTER_CLIENT = 1
    const val MSG_STATE_STOP = 4
    const val MSG_STATE_RUNNING = 11
    const val MSG_STATE_NOT_RUNNING = 12
    const val MSG_STATE_START_SUCCESS = 31
    const val MSG_STATE_START_FAILURE = 32
    const val MSG_STATE_STOP_SUCCESS = 41
    const val MSG_CONNECT = 444

    fun sendMsg2UI(ctx: Context, what: Int, content: String) = send(ctx, ACTION_UI, what, content)

    fun sendMsg2Service(ctx: Context, what: Int, content: String) = send(ctx, ACTION_SERVICE, what, content)

    private fun send(ctx: Context, action: String, what: Int, content: String) {
        ctx.sendBroadcast(Intent(action).setPackage(ctx.packageName).putExtra("key", what).putExtra("content", content))
    }
}
