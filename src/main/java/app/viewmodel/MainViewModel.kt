/*
 * Holds the servers read from MMKV and the LiveData that the main screen observes. refreshServers
 * rebuilds serverList and servers from storage, so each method that writes storage (clear, import)
 * calls it afterwards. activityReceiver turns the service's broadcasts into vpnStateHolder and
 * runningState. onServersLoaded pings each server off the main thread and reports each index
 * through tested. testConnection posts a text result to status.
 */
package app.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.cyritia.app.R
import com.cyritia.app.dto.Outbound
import com.cyritia.app.dto.ServersCache
import com.cyritia.app.util.AngConfigManager
import com.cyritia.app.util.MessageUtil
import com.cyritia.app.util.MmkvManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import java.net.URL

class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Keeps the stored guid order. servers follows it but skips guids whose config can't be
     * decoded, so an index into serverList can differ from one into servers.
     */
    var serverList = mutableListOf<String>()
        private set
    val servers = mutableListOf<ServersCache>()
    val subId = ""

    /** Set to true by the UI's connect message (444); VpnStateObserver connects or disconnects. */
    val vpnStateHolder = MutableLiveData<Boolean>()

    /** Whether the VPN service runs, as the service reports it. */
    val runningState = MutableLiveData<Boolean>()
    private val connection = MutableLiveData<Boolean>()
    private val status = MutableLiveData<String>()
    private val tested = MutableLiveData<Int>()

    fun connectionLiveData() = connection

    fun statusLiveData() = status

    /** The index of each server whose ping test has finished. */
    fun configLiveData() = tested

    val activityReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            // A null intent makes the when subject null, and a missing extra gives 0; neither
            // matches a code, so both are ignored.
            when (intent?.getIntExtra("key", 0)) {
                MessageUtil.MSG_CONNECT -> vpnStateHolder.value = true
                MessageUtil.MSG_STATE_RUNNING, MessageUtil.MSG_STATE_START_SUCCESS -> runningState.value = true
                MessageUtil.MSG_STATE_NOT_RUNNING, MessageUtil.MSG_STATE_START_FAILURE,
                MessageUtil.MSG_STATE_STOP_SUCCESS -> runningState.value = false
            }
        }
    }

    /**
     * Loads the stored servers at creation, so both lists are filled before the UI first reads
     * them.
     */
    init {
        refreshServers()
    }

    fun refreshServers() {
        serverList = MmkvManager.decodeServerList()
        // Cleared before refilling so that repeated refreshes don't duplicate entries.
        servers.clear()
        for (guid in serverList) {
            MmkvManager.decodeServerConfig(guid)?.let { servers.add(ServersCache(guid, it)) }
        }
    }

    fun resetServers() = MmkvManager.removeAllServers()

    fun clearServers() {
        resetServers()
        refreshServers()
    }

    /** Imports the one config to the top of the list. */
    fun setSelected(url: String) {
        AngConfigManager.importBatchConfig(url, subId, false)
        refreshServers()
    }

    /**
     * Returns -1 when the guid isn't in the list.
     */
    fun findServer(guid: String) = serverList.indexOf(guid)

    /** Pings each server in turn and reports each finished index on the main thread. */
    fun onServersLoaded() {
        // Takes a snapshot, so a refresh during the pings doesn't change the list being walked.
        val list = servers.toList()
        GlobalScope.launch(Dispatchers.IO) {
            list.forEachIndexed { index, server ->
                MmkvManager.encodeServerTestDelayMillis(server.guid, tcping(server.config.proxyOutbound))
                // Switches to the main thread for each result because tested is set through value,
                // which must run there. withContext suspends, so the next ping starts only after
                // this index is delivered.
                withContext(Dispatchers.Main) { tested.value = index }
            }
        }
    }

    /**
     * Measures a plain TCP connect, not a round trip through the proxy. Any exception, including
     * the 3000 ms timeout, gives -1. A connect of 0 ms is raised to 1, so 0 keeps meaning untested
     * in ServerAffiliationInfo.
     */
    private fun tcping(outbound: Outbound): Long = try {
        val start = System.currentTimeMillis()
        Socket().use { it.connect(InetSocketAddress(outbound.address, outbound.port), 3000) }
        (System.currentTimeMillis() - start).coerceAtLeast(1)
    } catch (e: Exception) {
        -1
    }

    /** Fetches the test url through the local SOCKS proxy and posts the delay or the failure. */
    fun testConnection(port: Int) {
        val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", port))
        val start = System.currentTimeMillis()
        // postValue works from any thread, and the blocking fetch below can't run on the main
        // thread on Android.
        status.postValue(try {
            val url = URL(getApplication<Application>().getString(R.string.connection_test_url))
            val conn = url.openConnection(proxy) as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            // Reading responseCode sends the request and waits for the reply. Any status code
            // counts as OK; only an exception counts as failure.
            conn.responseCode
            conn.disconnect()
            "Connection OK: ${System.currentTimeMillis() - start} ms"
        } catch (e: Exception) {
            "Connection test failed: ${e.message}"
        })
    }
}
