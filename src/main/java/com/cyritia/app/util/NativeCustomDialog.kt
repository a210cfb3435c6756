/*
 * Builds its layout in code: a vertical LinearLayout with the close button at index 0 and a
 * TemplateView at index 1. The ad comes from the shared AdManager field, not from the intent, and
 * the button just finishes the activity.
 */
package com.cyritia.app.util

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.cyritia.app.modules.TemplateView

/**
 * Full-screen native ad: shows AdManager.mNativeAdFull with a close button.
 */
class NativeCustomDialog : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        val close = Button(this)
        close.text = "Close"
        close.setOnClickListener { finish() }
        layout.addView(close)
        // The ad must already be in AdManager.mNativeAdFull when this activity starts.
        layout.addView(TemplateView(this).also { it.setNativeAd(AdManager.mNativeAdFull) })
        setContentView(layout)
    }
}
