/*
 * Feeds a RecyclerView with one row per server in the activity's view model, plus one trailing
 * footer row. getItemCount adds a slot for the footer, getItemViewType marks the last position as
 * type 2, and onCreateViewHolder inflates the matching binding, which onBindViewHolder then fills.
 * Server rows show the stored ping result, a name and a flag, and route taps on the Connect label
 * to a ServerSelectListener carrying that row's guid. refreshServer lets callers re-bind a single
 * row after its stored data changes.
 */
package app.server

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBinding
import app.binding.PanelBinding
import app.listeners.ServersBottomSheet
import com.cyritia.app.R
import com.cyritia.app.SplashActivity
import com.cyritia.app.dto.SubscriptionItem
import com.cyritia.app.ui.MainActivity
import com.cyritia.app.util.FullNativeCloseListener
import com.cyritia.app.util.MmkvManager
import com.cyritia.app.util.Utils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.Locale

class ServerAdapter(
    @JvmField var activity: MainActivity,
    @JvmField val dialog: ServersBottomSheet,
    private val close: FullNativeCloseListener,
) : RecyclerView.Adapter<ServerAdapter.BaseHolder>() {

    val mainStorage by lazy { MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE) }
    private val subStorage by lazy { MMKV.mmkvWithID("SUB", MMKV.MULTI_PROCESS_MODE) }
    private val settingsStorage by lazy { MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE) }

    /**
     * The extra slot is the footer, so an empty server list still yields one row; with 3 servers,
     * positions 0 to 2 are servers and position 3 is the footer.
     */
    override fun getItemCount(): Int {
        return activity.viewModel.servers.size + 1
    }

    // 1 = server row, 2 = footer row
    override fun getItemViewType(position: Int): Int {
        if (position == activity.viewModel.servers.count()) {
            return 2
        }
        return 1
    }
    override
    fun onBindViewHolder(holder: BaseHolder, position: Int) {
        run {
            if (holder is ServerHolder) {

                // The guid keys both the stored affiliation lookup and the click listener, so it
                // always refers to the view-model entry at this same position.
                val guid = activity.viewModel.servers[position].guid
                val profile = activity.viewModel.servers[position].config
                val aff = MmkvManager.decodeServerAffiliationInfo(guid)

                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                // Falls back to "Ping..." when nothing is stored for this guid.
                holder.binding.valueText.text = aff?.testDelayString ?: "Ping..."


                if (aff?.testDelayMillis ?: 0L < 0L) {
                    holder.binding.valueText.setTextColor(ContextCompat.getColor(activity, R.color.colorPingNot))
                    holder.binding.valueText.text = "- ms"
                    holder.binding.labelText.text = "Connect"
                    holder.binding.labelText.isEnabled = false
                    holder.binding.labelText.setBackgroundResource(R.drawable.bg_button)
                    holder.binding.labelText.setTextColor(activity.resources.getColor(R.color.colorPrimary))
                } else if ((aff?.testDelayMillis ?: 0L) == 0L) {
                    holder.binding.labelText.setTextColor(activity.resources.getColor(R.color.colorPrimary))
                    holder.binding.labelText.text = "Connect"
                } else {
                    holder.binding.valueText.setTextColor(ContextCompat.getColor(activity, R.color.colorPing))
                    holder.binding.labelText.text = "Connect"
                    holder.binding.labelText.setBackgroundResource(R.drawable.bg_button_available_2)
                    holder.binding.labelText.setTextColor(activity.resources.getColor(R.color.gnt_white))
                }

                val subRemarks = subStorage?.decodeString(profile.subscriptionId)
                if (!subRemarks.isNullOrBlank()) {
                    val sub = Gson().fromJson(subRemarks, SubscriptionItem::class.java)

                }

                try {
                    // The title and flag come from a second list read at the same position; any
                    // exception here, such as an index past its end, is caught and leaves both
                    // views as they were.
                    val server = SplashActivity.model.app.servers[position]
                    holder.binding.subtitleText.text = server.name
                    holder.binding.imageView.setImageDrawable(Utils.getItemFlag(server.flag.lowercase(Locale.getDefault()), activity))
                }catch (e: Exception){
                }

                // A new listener is attached on every bind, so a recycled holder always acts on
                // the guid it currently shows.
                holder.binding.labelText.setOnClickListener(
                    ServerSelectListener(
                        this,
                        guid
                    )
                )
            }
            if (holder is FooterHolder) {
                // INVISIBLE hides the panel but keeps its space in the layout, unlike GONE.
                holder.binding.rightPanel.visibility = View.INVISIBLE
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // Every viewType other than 1 gets the footer layout.
        return when (viewType) {
            1 -> {
                return ServerHolder(
                    CardBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            else -> FooterHolder(
                PanelBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    /**
     * The index is an adapter position, so the footer's index equals the server count.
     */
    fun refreshServer(index: Int) = notifyItemChanged(index)

    /**
     * A shared supertype lets one adapter hold both kinds of row.
     */
    open class BaseHolder(view: View) : RecyclerView.ViewHolder(view)

    class ServerHolder(val binding: CardBinding) : BaseHolder(binding.root)

    class FooterHolder(val binding: PanelBinding) : BaseHolder(binding.root) {

    }
}
