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
import org.robolectric.annotation.Config
import ru.brivavia.ProcessEnd
import ru.brivavia.app.R
import ru.brivavia.currency.MainBalanceActivity
import ru.brivavia.references.WebViewActivity
import ru.brivavia.start.AppRun
import ru.brivavia.stub.server.StandInServer
import ru.brivavia.stub.server.StandInTrust

/** My profile shows my wallet's balance, which opens the wallet: the balance and history from the server; its button opens the online store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // the card and the three rows in one screen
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
        // From the launcher (which keeps the company's features: it has wallets) to my profile.
        run.start(run.launcherIntent())
        run.tapMenuItem(run.start(run.nextStarted()!!), R.id.action_my_profile)
        val profile = run.start(run.nextStarted()!!)
        assertTrue(run.waitFor { profile.window.decorView.findViewById<TextView>(R.id.tvCurrencyText)?.takeIf { it.isShown }?.text?.toString() == "70" })
        profile.window.decorView.findViewById<android.view.View>(R.id.rlCurrencyBadge)!!.performClick()
        val wallet = run.start(run.nextStarted()!!) as MainBalanceActivity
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
