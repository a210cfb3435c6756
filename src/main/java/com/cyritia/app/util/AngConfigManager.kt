/*
 * Turns pasted text into stored servers. importBatchConfig splits the text and trims each line,
 * parse turns each line into a ServerConfig or null, and MmkvManager saves each one under a new
 * guid.
 */
package com.cyritia.app.util

import com.cyritia.app.dto.Outbound
import com.cyritia.app.dto.ServerConfig
import com.google.gson.JsonObject
import java.net.URI

/**
 * Imports share links, one a line: vmess:// with its Base64 JSON, vless:// and trojan:// as
 * id@host:port?params#name.
 */
object AngConfigManager {
    /**
     * Returns how many servers were saved: appended at the end, or else put at the top in the
     * text's order. Lines that aren't links are skipped.
     */
    fun importBatchConfig(servers: String?, subId: String, append: Boolean): Int {
        val lines = servers.orEmpty().lines().map { it.trim() }.filter { it.isNotEmpty() }
        var count = 0
        // When prepending, lines are walked in reverse because each save goes to index 0. For
        // lines A, B, C, C is saved first, then B, then A, leaving A, B, C at the top.
        for (line in if (append) lines else lines.asReversed()) {
            val config = parse(line, subId) ?: continue
            MmkvManager.encodeServerConfig(config, !append)
            count++
        }
        return count
    }

    /**
     * Bad Base64 decodes to "", Gson turns "" into null, and the null access that follows throws
     * into the catch. A missing key or a non-numeric port is caught the same way.
     */
    private fun parse(line: String, subId: String): ServerConfig? = try {
        if (line.startsWith("vmess://")) {
            val json = ApiService.gson.fromJson(Utils.decode(line.substring(8)), JsonObject::class.java)
            ServerConfig(
                json["ps"].asString, subId,
                Outbound("vmess", json["add"].asString, json["port"].asInt, json["id"].asString)
            )
        } else {
            val uri = URI(line)
            // A missing host or user info fails the non-null constructor parameters and is caught,
            // so the line is skipped. A missing port is kept as -1.
            if (uri.scheme != "vless" && uri.scheme != "trojan") null
            else ServerConfig(uri.fragment.orEmpty(), subId, Outbound(uri.scheme, uri.host, uri.port, uri.userInfo))
        }
    } catch (e: Exception) {
        null
    }
}
