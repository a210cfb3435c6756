/*
 * Starts V2RayVpnService with a plain intent. The service reads the chosen server from MMKV
 * itself, so nothing is passed along.
 */
package com.cyritia.app.service

import android.content.Context
import android.content.Intent

object V2RayServiceManager {
    /**
     * Starts the VPN service, which connects to the server saved as SELECTED_SERVER.
     */
    fun startV2Ray(context: Context) {
        context.startService(Intent(context, V2RayVpnService::class.java))
    }
}
