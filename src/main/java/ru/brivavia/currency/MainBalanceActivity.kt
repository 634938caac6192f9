/*
 * Shows the wallet as one list driven by the view model's events. The adapter is attached only
 * once the view model supplies the history icon. A wallet state replaces the list with the balance
 * card, and transaction pages are appended below it. The card's shop button calls the view model,
 * and each openApp event opens a web view with the given title, link and code.
 */
package ru.brivavia.currency

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.brivavia.app.databinding.ItemUpperBalanceCardBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.currency.delegates.HistoryItemDelegate
import ru.brivavia.domain.network.response.currency.WalletState
import ru.brivavia.references.WebViewActivity

/**
 * The wallet ([MainBalanceViewModel]): the balance card with the online store's button, then the
 * history of transactions.
 */
class MainBalanceActivity : BaseActivity(), HistoryItemDelegate.Callback {

    private val viewModel: MainBalanceViewModel by viewModels()
    private val adapter = DelegationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is the whole content view, built in code with no layout file.
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        setContentView(list)

        // Until this event the list has no adapter; items added before it are kept in the adapter
        // and appear once it is attached. The icon is handed to the history delegate for its rows.
        viewModel.setAdapter.observeEvent(this) { icon ->
            adapter.delegatesManager.addDelegate(BalanceCardDelegate())
            adapter.delegatesManager.addDelegate(HistoryItemDelegate(this, icon, this))
            list.adapter = adapter
        }
        // The card first, then the history (a new state starts the list again).
        viewModel.addState.observeEvent(this) { adapter.replaceAll(listOf(it)) }
        viewModel.addTransactions.observeEvent(this) { adapter.addAll(it) }
        viewModel.openApp.observeEvent(this) {
            // An app without a URL opens nothing.
            startActivity(WebViewActivity.createIntent(this, it.title, it.url ?: return@observeEvent, null, null, it.code, viewModel.selfUserId))
        }
    }

    /**
     * History rows do nothing when tapped.
     */
    override fun onHistoryItemClick(position: Int) = Unit

    /**
     * Inner, so the shop button can reach the activity's view model.
     */
    private inner class BalanceCardDelegate :
        AbsListItemAdapterDelegate<WalletState, Any, BalanceCardDelegate.Holder>() {

        inner class Holder(val binding: ItemUpperBalanceCardBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Takes only WalletState items, which addState puts first in the list.
         */
        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is WalletState

        override fun onCreateViewHolder(parent: ViewGroup) =
            Holder(ItemUpperBalanceCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(item: WalletState, holder: Holder, payloads: MutableList<Any>) {
            holder.binding.tvBalance.text = item.balance
            holder.binding.ivBalance.setImageBitmap(item.iconBitmap)
            // The listener is set on each bind, replacing the previous one on a reused holder.
            holder.binding.btnShop.setOnClickListener { viewModel.getAppLink() }
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, MainBalanceActivity::class.java)
    }
}
