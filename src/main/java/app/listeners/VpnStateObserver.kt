/*
 * On a true value, disconnects if already connected. Otherwise it asks for VPN permission when
 * needed, then starts the V2Ray service and puts the UI in its connecting state. With no servers
 * it opens SplashActivity instead of connecting.
 */
package app.listeners

import android.content.Intent
import android.net.VpnService
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.cyritia.app.R
import com.cyritia.app.SplashActivity
import com.cyritia.app.service.V2RayServiceManager
import com.cyritia.app.ui.MainActivity
import com.cyritia.app.util.Utils

class VpnStateObserver<T>(
    private val activity: MainActivity
) : Observer<T> {

    override fun onChanged(value: T) {
        if (value as Boolean) {
            if (activity.viewModel.connectionLiveData().value == true) {
                activity.disconnect()
            } else {
                // VpnService.prepare returns null when the app already holds VPN consent;
                // otherwise it returns an intent for the system consent dialog, which is launched
                // below.
                val intent = VpnService.prepare(activity)
                if (intent == null) {
                    if (activity.viewModel.servers.size == 0) {
                        activity.startActivity(
                            Intent(
                                activity,
                                SplashActivity::class.java
                            )
                        )
                    } else {
                        V2RayServiceManager.startV2Ray(activity)
                        activity.isConnecting = true
                        activity.binding.txtStatus.text = activity.getString(R.string.txt_connecting)
                        activity.findCachedView<ProgressBar>(R.id.progressBarLoad).visibility = View.VISIBLE
                        // PostUiRunnable runs after connectionDelay milliseconds from the config;
                        // for example, 2000 gives a two-second delay.
                        Handler().postDelayed(
                            PostUiRunnable(activity),
                            SplashActivity.model.app.connectionDelay.toLong()
                        )

                        // A new AfterConnectAdObserver, tied to the activity's lifecycle, is added
                        // on each start.
                        activity.viewModel.connectionLiveData()
                            .observe(activity, AfterConnectAdObserver(activity))
                        Utils.startStopVpnReceiver(
                            activity,
                            SplashActivity.model.app.autoDisconnect
                        )
                    }
                } else {
                    activity.vpnPermissionLauncher.launch(intent, null)
                }
            }
        }
    }
}
