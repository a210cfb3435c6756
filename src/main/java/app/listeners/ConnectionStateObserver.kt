/*
 * Copies each non-null Boolean into the view model's connectionLiveData, which VpnStateObserver
 * also observes to start the after-connect actions. It then updates the status text, the power
 * icon and the progress bar, and stores 1 or 0 with setPrefCon. The UI is left alone while the
 * activity is connecting or disconnecting, so that transitional state is not overwritten, but the
 * preference is written either way.
 */
package app.listeners

import androidx.lifecycle.Observer
import android.view.View
import android.widget.ProgressBar
import com.cyritia.app.R
import com.cyritia.app.ui.MainActivity
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ConnectionStateObserver<T>(
    private val activity: MainActivity
) : Observer<T> {

    override fun onChanged(value: T) {
        if (value != null) {
            val connected = value as Boolean
            activity.viewModel.connectionLiveData().value = connected
            if (connected) {
                // VpnStateObserver sets isConnecting when a start is requested; while it is true,
                // the connecting text stays on screen.
                if (!activity.isConnecting) {
                    activity.binding.txtStatus.text = activity.getString(R.string.txt_connected)
                    activity.binding.imgPowerCenter.setImageDrawable(
                        activity.resources.getDrawable(
                            R.drawable.ic_power_center_con
                        )
                    )
                    activity.findCachedView<ProgressBar>(R.id.progressBarLoad).visibility = View.GONE
                }
                activity.sharedPref.setPrefCon(1)
            } else {
                if (!activity.isDisconnecting) {
                    activity.binding.imgPowerCenter.setImageDrawable(
                        activity.resources.getDrawable(
                            R.drawable.ic_power_center_diss
                        )
                    )
                    activity.binding.txtStatus.text = activity.getString(R.string.txt_dissconnected)
                    activity.findCachedView<ProgressBar>(R.id.progressBarLoad).visibility = View.GONE
                }
                activity.sharedPref.setPrefCon(0)
            }
            try {
                Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { }
            } catch (e: Exception) {
            }
        }
    }

}
