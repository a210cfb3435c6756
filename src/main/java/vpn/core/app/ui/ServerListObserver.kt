/*
 * Bridges LiveData to EventBus. Each index set on MainViewModel's tested value is posted to the
 * default bus as a PositionEvent, from the main thread where LiveData calls its observers.
 */
package vpn.core.app.ui

import androidx.lifecycle.Observer
import app.events.PositionEvent
import org.greenrobot.eventbus.EventBus

/**
 * Hands each pinged server's index to the server sheet.
 */
class ServerListObserver : Observer<Int> {
    override fun onChanged(value: Int) {
        EventBus.getDefault().post(PositionEvent(value))
    }
}
