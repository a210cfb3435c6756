/*
 * Covers the server list: importing links in plain or Base64 batches, the bottom sheet with pings
 * and a footer, choosing a server, reloading while the config server is down, and the permission
 * result that gates the sheet. sheet opens the sheet with the power button and waits for it. row
 * waits until the RecyclerView has bound a holder for a position. Most tests set the VPN prepare
 * result to null first, so the button opens the sheet instead of asking for permission.
 */
package com.cyritia.app

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ServersBottomSheet
import app.server.ServerAdapter
import com.cyritia.app.ui.MainActivity
import com.cyritia.app.util.ApiService
import com.tencent.mmkv.MMKV
import configserver.ConfigServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ServersTest {
    private val server: ConfigServer = TestApp.server()

    @After
    fun tearDown() = server.stop()

    /**
     * Kotlin's toByteArray uses UTF-8, so this is standard Base64 of the UTF-8 text, used both for
     * the vmess body and for a whole batch.
     */
    private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())

    private fun sheet(main: MainActivity): ServersBottomSheet {
        main.binding.switchConnect.performClick()
        return TestApp.waitFor { main.supportFragmentManager.fragments.firstOrNull { it is ServersBottomSheet } as ServersBottomSheet? }
    }

    private fun row(l: RecyclerView, i: Int) = TestApp.waitFor { l.findViewHolderForAdapterPosition(i)?.itemView }

    @Test
    fun importsPlainAndBase64BatchesSkippingBadLines() {
        val main = TestApp.start().get()
        val s = SplashActivity.model.app.servers[0]
        // The vmess body is Base64 JSON: ps must become the remark, add the address and id the
        // user.
        val vmess = "vmess://" + b64("""{"ps":"V","add":"127.0.0.1","port":"2","id":"u1"}""")
        main.importServers("$vmess\nbad line\ntrojan://pw@127.0.0.1:3#T", subModel = s)
        main.importServers(b64("vless://u2@127.0.0.1:4#L\nbad"), subModel = s)
        main.importServers("not a link", subModel = s)
        main.importServers("trojan://a@127.0.0.1:5#A\ntrojan://b@127.0.0.1:6#B", "sub", s)
        // Expected order: the batch imported with id sub comes first, then Germany and
        // Netherlands, which none of these imports add, then V, T and L in import order. bad line,
        // the Base64 batch's bad tail and not a link add nothing.
        assertEquals(listOf("A sub", "B sub", "Germany ", "Netherlands ", "V ", "T ", "L "),
            main.viewModel.servers.map { "${it.config.remarks} ${it.config.subscriptionId}" })
        assertEquals(listOf("vmess u1@127.0.0.1:2", "trojan pw@127.0.0.1:3", "vless u2@127.0.0.1:4"),
            main.viewModel.servers.drop(4).map { with(it.config.proxyOutbound) { "$protocol $id@$address:$port" } })
    }

    @Test
    fun sheetShowsPingsFooterAndScrollsToTop() {
        ShadowVpnService.setPrepareResult(null)
        val main = TestApp.start().get()
        val list = sheet(main).findCachedView<RecyclerView>(R.id.recyclerView)!!
        // Once configLiveData holds 1, the list must have two servers plus the footer, three
        // items.
        TestApp.waitFor { main.viewModel.configLiveData().value.takeIf { it == 1 } }
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(list.findViewHolderForAdapterPosition(2) is ServerAdapter.FooterHolder)
        fun show(v: View) = listOf(R.id.subtitleText, R.id.valueText, R.id.labelText).map { v.findViewById<TextView>(it) }
            .let { (n, p, c) -> "${n.text} ${p.text} ${c.isEnabled}" }
        // show gives the name, the ping text and whether the label is enabled. The first row must
        // show a measured ping such as Germany 42ms true; the second shows a dash and a disabled
        // label.
        assertTrue(show(row(list, 0)).matches(Regex("Germany \\d+ms true")))
        assertEquals("Netherlands - ms false", show(row(list, 1)))
        assertNotNull(row(list, 1).findViewById<ImageView>(R.id.imageView).drawable)
        var top = -1
        // This layout manager records the target of smoothScrollToPosition instead of scrolling,
        // so top stays -1 until a scroll is requested.
        list.layoutManager = object : LinearLayoutManager(main) {
            override fun smoothScrollToPosition(r: RecyclerView, s: RecyclerView.State?, p: Int) { top = p }
        }
        // Setting 0 must not scroll; setting 1 must scroll to position 0.
        main.viewModel.configLiveData().value = 0
        assertEquals(-1, top)
        main.viewModel.configLiveData().value = 1
        assertEquals(0, top)
    }

    @Test
    fun selectingAServerSavesItSends444AndCloses() {
        ShadowVpnService.setPrepareResult(null)
        val main = TestApp.start().get()
        val sheet = sheet(main)
        row(sheet.findCachedView(R.id.recyclerView)!!, 0).findViewById<View>(R.id.labelText).performClick()
        // A non-null vpnStateHolder marks that the selection went through.
        TestApp.waitFor { main.viewModel.vpnStateHolder.value }
        // Reads the saved choice straight from the MMKV store with id MAIN and mode 2, the same
        // value as MULTI_PROCESS_MODE.
        assertEquals(main.viewModel.serverList[0], MMKV.mmkvWithID("MAIN", 2).decodeString("SELECTED_SERVER"))
        assertFalse(sheet.isAdded)
    }

    @Test
    fun reloadSaysWaitWhileLoadingThenFailsAfterRetries() {
        ShadowVpnService.setPrepareResult(null)
        val main = TestApp.start().get()
        val sheet = sheet(main)
        // Once the server is stopped, every config request fails.
        server.stop()
        val content = sheet.findCachedView<View>(R.id.content)!!
        content.performClick()
        // The second click lands while the first reload is still running and must get the
        // please-wait toast.
        content.performClick()
        assertEquals(main.getString(R.string.please_wait_operation), ShadowToast.getTextOfLatestToast())
        TestApp.waitFor { ShadowToast.getTextOfLatestToast().takeIf { it.startsWith("Unknown Error") } }
        // After the failure, the loading view is hidden and the list is shown again.
        assertEquals(View.GONE, sheet.findCachedView<View>(R.id.llLoading)!!.visibility)
        assertEquals(View.VISIBLE, sheet.findCachedView<View>(R.id.recyclerView)!!.visibility)
        val got = mutableListOf<String>()
        val l = object : ApiService.ApiEventListener {
            override fun onGetData(data: Any) {}
            override fun onError() { got += "retry" }
            override fun onFinallyError() { got += "final" }
        }
        val m = ApiService.MAX_RETRIES
        // With m as MAX_RETRIES, attempt n = m-1 waits for got[0] and n = m waits for got[1]. With
        // the server down, the first must report a retry through onError and the last
        // onFinallyError.
        for (n in m - 1..m) { AngApplication.apiService.getAppConfig(l, n); TestApp.waitFor { got.getOrNull(n - m + 1) } }
        assertEquals(listOf("retry", "final"), got)
    }

    @Test
    fun vpnPermissionResultOpensSheetOnlyOnOk() {
        val main = TestApp.start().get()
        for (code in listOf(Activity.RESULT_CANCELED, Activity.RESULT_OK)) {
            main.binding.switchConnect.performClick()
            // Answers the permission request the button just started; only RESULT_OK may open the
            // sheet.
            shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, code, null)
            // A block that is never null idles the main looper once, so the fragment work from the
            // result runs before the check.
            TestApp.waitFor { true }
            assertEquals(code == Activity.RESULT_OK, main.supportFragmentManager.fragments.any { it is ServersBottomSheet })
        }
    }
}
