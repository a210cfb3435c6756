/*
 * Uses three MMKV stores in multi-process mode. MAIN holds the guid list as a JSON array,
 * SERVER_CONFIG holds each ServerConfig as JSON under its guid, and SERVER_AFF holds each ping
 * result. The getters reopen the store on each access rather than caching it.
 */
package com.cyritia.app.util

import com.cyritia.app.dto.ServerAffiliationInfo
import com.cyritia.app.dto.ServerConfig
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * Server configs and their ping results. The guid list keeps the servers' order.
 */
object MmkvManager {
    private const val KEY_ANG_CONFIGS = "ANG_CONFIGS"
    private val mainStorage get() = MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE)
    private val serverStorage get() = MMKV.mmkvWithID("SERVER_CONFIG", MMKV.MULTI_PROCESS_MODE)
    private val serverAffStorage get() = MMKV.mmkvWithID("SERVER_AFF", MMKV.MULTI_PROCESS_MODE)

    /**
     * With no stored list this returns a new empty mutable list, so callers can always add to the
     * result.
     */
    fun decodeServerList(): MutableList<String> =
        mainStorage.decodeString(KEY_ANG_CONFIGS)?.let {
            ApiService.gson.fromJson(it, Array<String>::class.java).toMutableList()
        } ?: mutableListOf()

    /**
     * Each call mints a fresh guid, so importing the same link twice keeps two copies.
     */
    fun encodeServerConfig(config: ServerConfig, top: Boolean): String {
        val guid = UUID.randomUUID().toString().replace("-", "")
        serverStorage.encode(guid, ApiService.gson.toJson(config))
        // Reads the whole list, changes it and writes it back. With top set the guid goes to index
        // 0, otherwise to the end.
        val list = decodeServerList()
        if (top) list.add(0, guid) else list.add(guid)
        mainStorage.encode(KEY_ANG_CONFIGS, ApiService.gson.toJson(list))
        return guid
    }

    fun decodeServerConfig(guid: String): ServerConfig? =
        serverStorage.decodeString(guid)?.let { ApiService.gson.fromJson(it, ServerConfig::class.java) }

    fun decodeServerAffiliationInfo(guid: String): ServerAffiliationInfo? =
        serverAffStorage.decodeString(guid)?.let { ApiService.gson.fromJson(it, ServerAffiliationInfo::class.java) }

    fun encodeServerTestDelayMillis(guid: String, testResult: Long) {
        serverAffStorage.encode(guid, ApiService.gson.toJson(ServerAffiliationInfo(testResult)))
    }

    /**
     * Clears the configs and ping results entirely but removes only the list key from MAIN, so
     * SELECTED_SERVER and any other MAIN keys stay.
     */
    fun removeAllServers() {
        serverStorage.clearAll()
        serverAffStorage.clearAll()
        mainStorage.removeValueForKey(KEY_ANG_CONFIGS)
    }
}
