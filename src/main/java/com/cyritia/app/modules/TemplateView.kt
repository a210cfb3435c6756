/*
 * A minimal native-ad view: one TextView, added at construction, shows the ad's three text fields
 * on separate lines. setStyles accepts a Marker and changes nothing.
 */
package com.cyritia.app.modules

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.marker.Marker
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Shows a native ad's headline, body and call to action.
 */
class TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val text = TextView(context).also { addView(it) }

    fun setStyles(styles: Marker) {}

    fun setNativeAd(ad: NativeAd) {
        // Kotlin string templates print a null field as the text null.
        text.text = "${ad.headline}\n${ad.body}\n${ad.callToAction}"
    }
}
