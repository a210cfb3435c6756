/*
 * Callback with one method, fired when the full-screen native ad closes.
 */
package com.cyritia.app.util

interface FullNativeCloseListener {
    fun onNativeClosed()
}
