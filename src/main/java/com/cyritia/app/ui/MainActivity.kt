/*
 * Runs the main VPN screen. It inflates the layout into a MainBinding, hides ad and Telegram
 * widgets based on the shared SplashActivity.model, and wires listeners and LiveData observers
 * that send connection state back into this activity. It then imports or selects the servers the
 * model lists. A teardown goes through disconnect(), which shows progress, arms a timeout runnable
 * and asks the application for a disconnect ad; the ad-dismissed, ad-failed and load-error
 * callbacks all end in showDisconnected(). The model must exist before onCreate reads it, so
 * onCreate and onResume both rebuild it from stored prefs when it is null.
 */
package com.cyritia.app.ui

import Hub.ModMenu
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyritia.app.AngApplication
import com.cyritia.app.R
import com.cyritia.app.SplashActivity
import com.cyritia.app.util.AES
import com.cyritia.app.util.AdManager
import com.cyritia.app.util.AdsResponseListener
import com.cyritia.app.util.AngConfigManager
import com.cyritia.app.util.ApiService
import com.cyritia.app.util.Enc
import com.cyritia.app.util.MessageUtil
import com.cyritia.app.util.Model
import com.cyritia.app.util.NativeCustomDialog
import com.cyritia.app.util.SharedPref
import com.cyritia.app.util.Utils
import com.tencent.mmkv.MMKV
import libv2ray.Libv2ray
import app.FeedbackDialog
import vpn.core.app.ViewEffects
import app.binding.MainBinding
import app.listeners.BaseToolbarActivity
import app.listeners.ConnectionCheckRunnable
import app.listeners.ConnectionStateObserver
import app.listeners.MenuOpenListener
import app.listeners.OpenAdLinkListener
import app.listeners.ResultCallbackListener
import vpn.core.app.ui.ServerListObserver
import vpn.core.app.ui.ServerObserver
import app.listeners.TelegramButtonListener
import app.listeners.TelegramLinkListener
import app.listeners.TelegramTopListener
import app.listeners.VpnStateObserver
import app.listeners.VpnToggleListener
import app.viewmodel.MainViewModel

class MainActivity : BaseToolbarActivity() {
    lateinit var binding: MainBinding
    var isConnected = false
    var isServerLoaded = false
    /**
     * Set true by disconnect() and cleared by showDisconnected().
     */
    var isDisconnecting = false
    @JvmField
    var disconnectHandler: Handler? = null
    @JvmField
    var isConnecting = false
    @JvmField
    var isInterstitialLoading = false
    @JvmField
    var isNativeAdLoading = false
    /**
     * Keyed by view id and filled by findCachedView, so each id goes through findViewById only
     * once for the life of the activity.
     */
    private val viewCache = mutableMapOf<Int, View>()
    var isAdShowing = false

    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * as the result API requires; results go to ResultCallbackListener with this activity.
     */
    @JvmField
    val vpnPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallbackListener(this))

    /**
     * The viewModels delegate creates the model on first access and keeps it across configuration
     * changes.
     */
    val viewModel: MainViewModel by viewModels()

    lateinit var sharedPref: SharedPref

    /**
     * Both stores open lazily in multi-process mode, so other processes of the app can read the
     * same named data.
     */
    val settingStore by lazy { MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE) }
    val mainStore by lazy { MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE) }
    init {
        NativeCustomDialog()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_main,null,false)

        // Looks up a required child of the inflated layout and fails like generated view binding does
        fun <T : View> requiredView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

         // The views are passed in MainBinding's constructor order; requiredView throws with the
         // resource name of any id the layout lacks.
         binding = MainBinding(
            view as ConstraintLayout,
            requiredView(R.id.bottomWebView),
            requiredView(R.id.btnBuy),
            requiredView(R.id.btnJoinTelegram),
            requiredView(R.id.btnTelTop),
            requiredView(R.id.guideline2),
            requiredView(R.id.imageView4),
            requiredView(R.id.imageView5),
            requiredView(R.id.imageView6),
            requiredView(R.id.imgPowerCenter),
            requiredView(R.id.linearLayout2),
            requiredView(R.id.llTelegram),
            requiredView(R.id.main_img_menu),
            requiredView(R.id.nativeMain),
            requiredView(R.id.progressBarLoad),
            requiredView(R.id.switchConnect),
            requiredView(R.id.textView10),
            requiredView(R.id.textView11),
            requiredView(R.id.textView9),
            requiredView(R.id.txtStatus)
        )
        setContentView(binding.root)
        // The press effect goes on the binding's views once they are the content view.
        ViewEffects.emboss(binding.btnBuy)
        ViewEffects.emboss(binding.btnJoinTelegram)
        ViewEffects.emboss(binding.mainImgMenu)
        ViewEffects.emboss(binding.switchConnect)
        // Must be set before the model rebuild below, which reads the stored encrypted config from
        // it.
        sharedPref = SharedPref(applicationContext)
        // After process death the shared model is null: it is rebuilt here, as in onResume.
        if (SplashActivity.model == null) {
            // Decrypts the stored text with SplashActivity.key, passes it through Enc().start with
            // the same key, then parses the result into a Model.
            val s = AES.decrypt(sharedPref.prefC, SplashActivity.key)
            SplashActivity.model = ApiService.gson.fromJson(Enc().start(s, SplashActivity.key), Model::class.java)
        }
        // Flags here only hide widgets and never show them, so a shown widget keeps the visibility
        // set in the layout.
        if(!SplashActivity.model.ads.adUnits.telegramTop.isShow){
            binding.btnTelTop.visibility = View.GONE
        }
        if(!SplashActivity.model.ads.adUnits.button.isShow){
            binding.btnBuy.visibility = View.GONE
        }
        // The label is set even when the button was hidden above.
        binding.btnBuy.text = SplashActivity.model.ads.adUnits.button.text + " ⭐"
        binding.btnBuy.setOnClickListener(
            OpenAdLinkListener(this)
        )
        binding.btnTelTop.setOnClickListener(TelegramTopListener(this))
        if (!SplashActivity.model.ads.adUnits.webView.isShow) {
            binding.bottomWebView.visibility = View.GONE
        } else {
            // JavaScript is turned on before the first load. The view is shown once a page
            // finishes loading.
            binding.bottomWebView.settings.javaScriptEnabled = true
            binding.bottomWebView.loadUrl(SplashActivity.model.ads.adUnits.webView.url)
            binding.bottomWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.bottomWebView.visibility = View.VISIBLE
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val item = SplashActivity.model.ads.adUnits.webView.url
                    val site = item.split("://")
                    if (url.contains(site[1])) {
                        view.loadUrl(url)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        view.context.startActivity(intent)
                    }
                    // Returning true indicates that we've handled the URL loading
                    return true
                }
            }
        }


        // Show the ad
        AdManager.mInterstitialAdAs?.show(this)
        binding.mainImgMenu.setOnClickListener(
           MenuOpenListener(this)
        )
        binding.switchConnect.setOnClickListener(VpnToggleListener(this)
        )
        Libv2ray.checkVersionX()
        if(!SplashActivity.model.ads.adUnits.telegram.isShow){
            binding.llTelegram.visibility = View.GONE
        }
        binding.llTelegram.setOnClickListener(TelegramLinkListener(this))
        binding.btnJoinTelegram.setOnClickListener(TelegramButtonListener(this))

        // Each listener except ServerListObserver gets this activity so it can update the screen
        // when its LiveData changes.
        viewModel.statusLiveData().observe(this, ServerObserver(this))
        viewModel.configLiveData().observe(this, ServerListObserver())
        viewModel.vpnStateHolder.observe(this, VpnStateObserver(this))
        viewModel.runningState.observe(this, ConnectionStateObserver(this))
        // The connection state starts as false on every create.
        viewModel.connectionLiveData().value = false
        var context = viewModel.getApplication<AngApplication>()
        val mFilter = IntentFilter(MessageUtil.ACTION_UI)
        // The receiver is registered on the application context before MSG_REGISTER_CLIENT is
        // sent, so any ACTION_UI broadcast that follows already has a listener.
        context.registerReceiver(viewModel.activityReceiver, mFilter)
        MessageUtil.sendMsg2Service(viewModel.getApplication(), MessageUtil.MSG_REGISTER_CLIENT,"")
        try {
            // A missing "conf" extra gives null, which is not equal to the text "null". So the
            // reset runs unless the extra is literally "null", and only when servers already
            // exist.
            if (intent.getStringExtra("conf") != "null" && viewModel.serverList.size > 0) {
                viewModel.resetServers()
                viewModel.refreshServers()
            }
            // "normal" servers are batch-imported, and any other type is selected directly. A
            // failed import skips only its own server.
            for (i in SplashActivity.model.app.servers) {
                if (i.type.equals("normal")) {
                    try {
                        importServers(i.config, subModel = i)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A non-normal entry's config string is used as the selection key.
                    selectServer(i.config, i)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }



    }

    /**
     * Null or empty URLs return without change. After setSelected, the first entry of serverList
     * is saved under SELECTED_SERVER, and any exception is printed and dropped.
     */
    fun selectServer(url: String?, model: Model.Server) {
        try {
            if (url == null) return
            if (TextUtils.isEmpty(url)) return
            viewModel.setSelected(url)
            mainStore?.encode("SELECTED_SERVER", viewModel.serverList[0])
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    /**
     * With no id, the view model's subId is used and append is true. With an id, that id is used
     * and append is false. onCreate passes no id, so its imports always append.
     */
    fun importServers(
        server: String?,
        id: String = "",
        subModel: Model.Server
    ) {
        val subId = id.ifEmpty {
            viewModel.subId
        }
        val append = id.isEmpty()
        var count = AngConfigManager.importBatchConfig(server, subId, append)
        // Retry with the decoded config when the raw text imports nothing
        if (count <= 0) {
            // A null server throws here; the loop in onCreate catches that per server.
            count = AngConfigManager.importBatchConfig(Utils.decode(server!!), subId, append)
        }
        // The list is refreshed only when one of the two attempts imported at least one config.
        if (count > 0) {
            viewModel.refreshServers()
        }
    }


    /**
     * Any exception here is swallowed. The feedback dialog comes last, so a dialog that can't be
     * shown leaves the service stopped and the disconnected UI applied.
     */
    fun showDisconnected() {
        try {
            binding.llTelegram.visibility = View.VISIBLE
            binding.nativeMain.visibility = View.GONE
            Utils.stopVService(this)
            binding.imgPowerCenter.setImageDrawable(resources.getDrawable(R.drawable.ic_power_center_diss))
            binding.txtStatus.text = getString(R.string.txt_dissconnected)
            // Goes through the view cache and not through the binding.
            findCachedView<ProgressBar>(R.id.progressBarLoad).visibility = View.GONE

            isDisconnecting = false
            // A rate of 0 shows the dialog once, and storing 1 keeps it from showing on later
            // disconnects.
            if(sharedPref.rate == 0){
                FeedbackDialog().show(this.supportFragmentManager, null)
                sharedPref.setPrefRate(1)
            }
        } catch (Ex: Exception) {
            Ex.message
        }
    }

    // Start disconnection process and handle timeout
    fun disconnect() {
        isDisconnecting = true
        binding.txtStatus.text = getString(R.string.txt_disconnecting) // Update UI
        findCachedView<ProgressBar>(R.id.progressBarLoad).visibility = View.VISIBLE
        // Start a handler to check if disconnection takes too long
        disconnectHandler = Handler()
        disconnectHandler!!.postDelayed(ConnectionCheckRunnable(this), SplashActivity.model.app.disconnectDelay)
        // Disconnection logic
        AngApplication.instance.getFullDisconnect(object : AdsResponseListener {
            override fun onLoaded(type: Int, ad: Any) {
                // Only type 2 is treated as an AdMob interstitial; any other type value does
                // nothing in this callback.
                if (type == 2) {
                    val ad = ad as com.google.android.gms.ads.interstitial.InterstitialAd
                    ad.show(this@MainActivity)
                    ad.fullScreenContentCallback =
                        object : com.google.android.gms.ads.FullScreenContentCallback() {
                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                                // Only the reference is cleared. The runnable already posted on
                                // that handler is not removed by this.
                                disconnectHandler = null
                            }

                            override fun onAdDismissedFullScreenContent() {
                                showDisconnected()
                            }

                            override fun onAdFailedToShowFullScreenContent(
                                adError: com.google.android.gms.ads.AdError,
                            ) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                showDisconnected()
                            }
                        }
                }
            }

            override fun onErrorLoaded() {
                showDisconnected()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1000 with result code 11 resets the screen; other results are ignored here.
        if (requestCode == 1000) {
            if (resultCode == 11) {
                showDisconnected()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // Back moves the task to the background and does not finish the activity, so its state
            // and observers stay alive.
            KeyEvent.KEYCODE_BACK -> {
                moveTaskToBack(false)
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()

        ModMenu.Mod(this)
        // Same rebuild as in onCreate. It covers a model that became null while the activity was
        // not in the foreground.
        if (SplashActivity.model == null) {
            val s = AES.decrypt(sharedPref.prefC, SplashActivity.key)
            SplashActivity.model = ApiService.gson.fromJson(Enc().start(s, SplashActivity.key), Model::class.java)
        }
    }

    /**
     * The cast is unchecked, so asking for the wrong T fails at the caller's use with a
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T = viewCache.getOrPut(id) { findViewById(id) } as T

    companion object {
        val DEFAULT_INDEX = 0
    }
}
