/*
 * Renders Transaction rows inside an AdapterDelegates list whose items may be of any type. Each
 * holder gets a click listener when it is created, and that listener reports the row's current
 * adapter position to the Callback. Binding branches on the transaction's subtype. Accrual shows
 * the donor's name, avatar and optional badge with a plus amount. Refund and WriteOff show the
 * store label and an order number. Every row then gets its date and the currency icon supplied to
 * the constructor.
 */
package ru.brivavia.currency.delegates

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import org.jetbrains.anko.onClick
import ru.brivavia.R
import ru.brivavia.app.databinding.ItemBalanceTransactionBinding
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.network.response.currency.Transaction
import ru.brivavia.domain.network.response.currency.TransactionType
import ru.brivavia.utils.DateUtil
import timber.log.Timber

class HistoryItemDelegate(
    context: Context,
    private val currencyBitmap: Bitmap,
    private val callback: Callback
) : AbsListItemAdapterDelegate<Transaction, Any, HistoryItemDelegate.Holder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    interface Callback {
        fun onHistoryItemClick(position: Int)
    }

    /**
     * Claims every Transaction item, whatever its subtype; items of other types are left to other
     * delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Transaction
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemBalanceTransactionBinding.inflate(
            inflater, parent, false
        )

        return Holder(binding).apply {
            // The position is read when the click happens, not when the holder is bound, so a
            // recycled holder reports its current row. It can be RecyclerView.NO_POSITION if the
            // item has been removed.
            itemView.onClick {
                callback.onHistoryItemClick(bindingAdapterPosition)
            }
        }
    }

    class Holder(val binding: ItemBalanceTransactionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(item: Transaction, viewHolder: Holder, payloads: MutableList<Any>) {
        with(viewHolder) {
            // Holders are reused across rows, so each branch sets visibility and text explicitly
            // instead of relying on the layout's defaults.
            when(val type = item.currentTransaction) {
                is TransactionType.Accrual -> {
                    binding.tvName.text = type.donatorUser?.profile?.fullName
                    // A null profile or a null donor also hides the avatar, because the safe-call
                    // chain yields null.
                    if (type.donatorUser?.profile?.image == null) {
                        binding.ivAvatar.visibility = View.GONE
                    } else {
                        binding.ivAvatar.visibility = View.VISIBLE
                        ImageLoader.loadAsCircular(
                            binding.ivAvatar,
                            type.donatorUser?.profile?.image?.largeSize,
                            R.drawable.bg_members_placeholder
                        )
                    }
                    Timber.i("Item type: ${item.type}")
                    binding.tvCurrency.text = "+${item.amount}"
                    // The body text is cleared when there is no badge, so a reused holder does not
                    // keep a previous row's description.
                    if (type.badge == null) {
                        binding.ivBadge.visibility = View.GONE
                        binding.tvBody.text = null
                    } else {
                        binding.ivBadge.visibility = View.VISIBLE
                        ImageLoader.loadAsCircular(
                            binding.ivBadge,
                            type.badge?.icon?.image?.largeSize,
                            R.drawable.bg_members_placeholder
                        )
                        binding.tvBody.text = type.badge?.description
                    }
                }
                is TransactionType.Refund -> {
                    binding.ivAvatar.visibility = View.GONE
                    // Refund also uses the store label, but its order number comes from the
                    // write-off it reverses.
                    binding.tvName.text = binding.tvName.context.getString(R.string.online_store)
                    binding.tvName.setTextAppearance(R.style.AppTheme_TextAppearance_Body1)
                    binding.tvCurrency.text = "+${item.amount}"
                    binding.tvBody.text = binding.tvBody.context.getString(
                        R.string.order_placeholder, type.writeOff.invoiceId
                    )
                }
                is TransactionType.WriteOff -> {
                    binding.ivAvatar.visibility = View.GONE
                    binding.tvName.text = binding.tvName.context.getString(R.string.online_store)
                    binding.tvName.setTextAppearance(R.style.AppTheme_TextAppearance_Body1)
                    // The amount is printed as-is after a minus sign, so an amount of 50 shows as
                    // "-50".
                    binding.tvCurrency.text = "-${item.amount}"
                    binding.tvBody.text = binding.tvBody.context.getString(
                        R.string.order_placeholder, type.invoiceId
                    )
                }
            }
            // creationDate.time is in milliseconds and the integer division turns it into whole
            // seconds, so 90500 ms becomes 90.
            binding.tvDate.text = DateUtil.getDateStringFromTimestamp(binding.tvDate.context,
                item.creationDate.time / 1000)
            // Every row shows the same currency bitmap, passed in when the delegate is built.
            binding.ivCurrency.setImageBitmap(currencyBitmap)
        }
    }
}
