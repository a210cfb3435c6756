/*
 * Shows each status string from MainViewModel.testConnection as a long toast on the given
 * activity.
 */
package vpn.core.app.ui

import android.widget.Toast
import androidx.lifecycle.Observer
import com.cyritia.app.ui.MainActivity

/**
 * Shows the connection test's result.
 */
class ServerObserver(private val activity: MainActivity) : Observer<String> {
    override fun onChanged(value: String) {
        Toast.makeText(activity, value, Toast.LENGTH_LONG).show()
    }
}
