/*
 * Small helpers with no shared state: Base64 for share links, opening Telegram links, asking the
 * service to stop, scheduling an automatic stop and looking up a flag drawable by name.
 */
package com.cyritia.app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import java.util.Base64

object Utils {
    private const val TELEGRAM = "org.telegram.messenger"

    /**
     * Base64 (line breaks allowed) to text, or "" when it can't be decoded.
     */
    fun decode(text: String): String = try {
        // The MIME decoder skips characters outside the Base64 alphabet, such as line breaks, so
        // wrapped links decode.
        String(Base64.getMimeDecoder().decode(text))
    } catch (e: Exception) {
        ""
    }

    /**
     * Opens the link in the Telegram app when it is installed, else in any app that views it.
     */
    fun openTelegramLink(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            // getPackageInfo throws NameNotFoundException when Telegram is absent, which leaves
            // the intent without a package so any viewer can take it.
            context.packageManager.getPackageInfo(TELEGRAM, 0)
            intent.setPackage(TELEGRAM)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        context.startActivity(intent)
    }

    fun stopVService(context: Context) {
        MessageUtil.sendMsg2Service(context, MessageUtil.MSG_STATE_STOP, "")
    }

    /**
     * Stops the VPN by itself autoDisconnect milliseconds from now; 0 keeps it on.
     */
    fun startStopVpnReceiver(context: Context, autoDisconnect: Long) {
        if (autoDisconnect > 0) {
            // The Runnable isn't kept, so nothing here can cancel the stop. It holds context until
            // it runs.
            Handler(Looper.getMainLooper()).postDelayed({ stopVService(context) }, autoDisconnect)
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, and getDrawable throws
     * Resources.NotFoundException for 0.
     */
    fun getItemFlag(name: String, context: Context): Drawable? =
        ContextCompat.getDrawable(context, context.resources.getIdentifier(name, "drawable", context.packageName))
}
