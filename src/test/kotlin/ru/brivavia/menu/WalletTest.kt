package ru.brivavia.menu

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.currency.MainBalanceActivity
import ru.brivavia.references.WebViewActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** Job 5: the wallet's balance and history from the server; its button opens the online store. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustTheStandIn() {
            StandInTrust.install()
        }
    }

    private val server = StandInServer(hubPort = -1).apply { start() }
    private val run = AppRun(server)

    @After
    fun stop() {
        server.shutdown()
        ProcessEnd.emulate()
    }

    @Test
    fun balanceAndHistoryNewestFirstThenTheStore() {
        run.signIn("token-anna", 1L)
        val wallet = run.start(MainBalanceActivity.createIntent(run.app))
        val list = wallet.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        assertTrue(run.waitFor { list.childCount == 4 })
        assertEquals("70", list.getChildAt(0).findViewById<TextView>(R.id.tvBalance).text.toString())
        // Newest first: the refund, the purchase, then Boris's accrual.
        assertEquals(listOf("+20", "-50", "+100"), (1..3).map { list.getChildAt(it).findViewById<TextView>(R.id.tvCurrency).text.toString() })
        assertEquals("Boris Ivanov", list.getChildAt(3).findViewById<TextView>(R.id.tvName).text.toString())

        list.getChildAt(0).findViewById<android.view.View>(R.id.btnShop).performClick()
        val store = run.nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, store.component!!.className)
        assertEquals("https://store.brivavia.test/", store.getStringExtra("ru.brivavia.extra.URL"))
        assertEquals("store-code", store.getStringExtra("ru.brivavia.extra.CODE"))
    }
}
