/*
 * Lists the servers and reloads them from the app config. onGetData decrypts the config, replaces
 * SplashActivity.model, clears the view model's servers and imports each server's config before
 * showing the list. onError asks again with a larger retryCount, and onFinallyError ends the
 * attempt with a toast. PositionEvents from EventBus refresh single rows, and once every server
 * has reported, the list scrolls back to the top.
 */
package app.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyritia.app.AngApplication
import com.cyritia.app.R
import com.cyritia.app.SplashActivity
import app.binding.ServerListBinding
import app.events.PositionEvent
import app.server.ServerAdapter
import com.cyritia.app.ui.MainActivity
import com.cyritia.app.util.AES
import com.cyritia.app.util.AngConfigManager
import com.cyritia.app.util.ApiService
import com.cyritia.app.util.Enc
import com.cyritia.app.util.FullNativeCloseListener
import com.cyritia.app.util.Model
import com.cyritia.app.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServersBottomSheet(private val activity: MainActivity) :
    BottomSheetDialogFragment(), ApiService.ApiEventListener, FullNativeCloseListener {

    /**
     * Created on first use; the sheet is passed as both the API listener and the native-close
     * listener.
     */
    private val adapter by lazy {
        ServerAdapter(activity, this, this)
    }

    /**
     * Counts the PositionEvents other than -1 received since the last scroll to the top.
     */
    private var visibleCount: Int = 0
    /**
     * Passed to getAppConfig on each retry; onError raises it by one and onFinallyError resets it
     * to 0.
     */
    var retryCount = 0

    private lateinit var binding : ServerListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState:Bundle?): View {
        binding = ServerListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This matches the register call in onViewCreated. Clearing the cache drops views of the
        // destroyed hierarchy, so the next view is looked up fresh.
        EventBus.getDefault().unregister(this)
        viewCache.clear()
    }

    override fun onError() {
        retryCount++
        AngApplication.apiService.getAppConfig(this@ServersBottomSheet, retryCount)
    }

    override fun onGetData(data: Any) {
        val text = data as String
        // Stays null if decryption throws, because the exception is only printed.
        var decrypted: String? = null
        val enc = Enc()

        try {
            decrypted = AES.decrypt(text, SplashActivity.key)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
        SplashActivity.model = ApiService.gson.fromJson(
            enc.start(
                decrypted,
                SplashActivity.key
            ), Model::class.java
        )

        // Clearing first means the list holds only servers from this config, with none left over
        // from the old list.
        activity.viewModel.clearServers()

        for (server in SplashActivity.model.app.servers) {
            val cfg = server.config
            val subId = activity.viewModel.subId
            val resId = AngConfigManager.importBatchConfig(cfg, subId, true)
            // A result of 0 or less triggers a retry with the decoded config. A null config imports
            // nothing, and the other servers still load.
            val append = if (resId <= 0) {
                AngConfigManager.importBatchConfig(Utils.decode(cfg.orEmpty()), subId, true)
            } else {
                resId
            }
            // refreshServers runs once for each imported server, so three servers that all import
            // run it three times.
            if (append > 0) {
                activity.viewModel.refreshServers()
            }
        }

        findCachedView<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
        binding.serverList.setItemViewCacheSize(activity.viewModel.servers.size)

        findCachedView<LinearLayout>(R.id.llLoading)!!.visibility = View.GONE

        findCachedView<RecyclerView>(R.id.recyclerView)!!.visibility = View.VISIBLE

        activity.viewModel.onServersLoaded()
    }

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Returns the cached view for the id, or looks it up in the current view. A null result is not
     * cached, so a lookup made before the view exists is tried again later.
     */
    fun <T : View> findCachedView(viewId: Int): T? {
        var view = viewCache[viewId]
        if (view == null) {
            view = this.view?.findViewById<T>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view as T?
    }

    override fun onFinallyError() {
        Toast.makeText(
            requireContext(), "Unknown Error to get new servers ! please try again.", Toast.LENGTH_SHORT
        ).show()
        // The next load then counts its retries from zero.
        retryCount = 0

        findCachedView<LinearLayout>(R.id.llLoading)!!.visibility = View.GONE
        findCachedView<RecyclerView>(R.id.recyclerView)!!.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPositionEvent(event: PositionEvent) {
        // Position -1 is ignored: it is neither counted nor refreshed. With 4 servers, the fourth
        // counted event resets the count and scrolls to row 0.
        if (event.position != -1) {
            visibleCount++
            adapter.notifyItemChanged(event.position)
            if (visibleCount == activity.viewModel.servers.size) {
                visibleCount = 0
                findCachedView<RecyclerView>(R.id.recyclerView)!!.smoothScrollToPosition(0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this)
        binding.serverList.setHasFixedSize(true)
        binding.serverList.layoutManager = LinearLayoutManager(requireContext())
        binding.serverList.adapter = adapter
        binding.serverList.setItemViewCacheSize(activity.viewModel.servers.size)

        binding.content.setOnClickListener(ConfigRetryListener(this))

        activity.viewModel.onServersLoaded()
    }

    override fun onNativeClosed() {}
}
