/*
 * Nested plain classes mirror the config JSON: ads holds ad unit ids and per-placement settings,
 * and app holds the servers and timings. Every parameter has a default, so Kotlin generates a
 * no-argument constructor. When Gson uses it, a key missing from the JSON keeps its default.
 */
package com.cyritia.app.util

/**
 * The config that SplashActivity fetches. Gson fills it, so every field has a default.
 */
class Model(val ads: Ads = Ads(), val app: App = App()) {
    class Ads(
        val interstitialId: String = "",
        val nativeId: String = "",
        val adUnits: AdUnits = AdUnits()
    )

    class AdUnits(
        val telegramTop: Link = Link(),
        val button: Link = Link(),
        val webView: Link = Link(),
        val telegram: Link = Link(),
        val afterConnect: AfterConnect = AfterConnect(),
        val nativeAfterConnect: AfterConnect = AfterConnect()
    )

    class Link(val isShow: Boolean = false, val text: String = "", val url: String = "")

    class AfterConnect(val show: Boolean = false, val type: String = "", val url: String = "")

    /**
     * Delays and autoDisconnect are in milliseconds. An autoDisconnect of 0 keeps the VPN on.
     */
    class App(
        val servers: List<Server> = listOf(),
        val disconnectDelay: Long = 0,
        val connectionDelay: Long = 0,
        val autoDisconnect: Long = 0
    )

    /**
     * config is the only nullable field here, so its readers must handle null.
     */
    class Server(val type: String = "", val config: String? = null, val name: String = "", val flag: String = "")
}
