/*
 * Data kept per server. MmkvManager stores ServerConfig as Gson JSON under a guid, ServersCache
 * pairs the guid and config in memory, and ServerAffiliationInfo holds one ping result. Every
 * field has a default, so Kotlin also generates the no-argument constructor that Gson can use.
 */
package com.cyritia.app.dto

/**
 * One imported server, stored as JSON under its guid.
 */
class ServerConfig(
    val remarks: String = "",
    val subscriptionId: String = "",
    val proxyOutbound: Outbound = Outbound()
)

/**
 * id is the user id (vmess, vless) or the password (trojan).
 */
class Outbound(val protocol: String = "", val address: String = "", val port: Int = 0, val id: String = "")

/**
 * testDelayMillis: 0 untested, negative failed, positive the ping time.
 */
class ServerAffiliationInfo(val testDelayMillis: Long = 0) {
    /**
     * A failed ping from MainViewModel.tcping prints as "-1ms", and an untested server as "0ms".
     */
    val testDelayString get() = "${testDelayMillis}ms"
}

class ServersCache(val guid: String, val config: ServerConfig)

class SubscriptionItem
