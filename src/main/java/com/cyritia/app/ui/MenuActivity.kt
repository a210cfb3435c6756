/*
 * Settings screen. It reads SharedPref once to set the kill switch and the status icon, then hands
 * each row to a listener object that receives this activity.
 */
package com.cyritia.app.ui

import android.os.Bundle
import app.binding.SettingsBinding
import app.listeners.BaseToolbarActivity
import app.listeners.CloseMenuListener
import app.listeners.FeedbackDialogListener
import app.listeners.KillSwitchListener
import app.listeners.PrivacyLinkListener
import app.listeners.TelegramMenuListener
import com.cyritia.app.R
import com.cyritia.app.util.SharedPref

class MenuActivity : BaseToolbarActivity() {
    lateinit var binding: SettingsBinding

    @JvmField
    var sharedPref: SharedPref? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val pref = SharedPref(this)
        sharedPref = pref
        // Only a stored 1 shows the switch as on; the default 0, or any other number, shows it as
        // off.
        binding.killSwitch.isChecked = pref.killSwitch == 1
        binding.killSwitch.setOnCheckedChangeListener(KillSwitchListener(this))
        // The connection state that ConnectionStateObserver saved
        binding.statusIcon.setImageResource(
            if (pref.prefCon == 1) R.drawable.ic_power_center_con else R.drawable.ic_power_center_diss
        )
        binding.rowFirst.setOnClickListener(CloseMenuListener(this))
        binding.rowThird.setOnClickListener(FeedbackDialogListener(this))
        binding.rowFourth.setOnClickListener(PrivacyLinkListener(this))
        binding.rowFifth.setOnClickListener(TelegramMenuListener(this))
    }
}
