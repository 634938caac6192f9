/*
 * Shows photos, each given as a String that ImageLoader loads, in square cells sized from the
 * screen width and the column count. The multi-selection lives in selectedPhotos, whose order sets
 * the number shown on each selected cell. Selected cells also get padding 10 instead of 2. Clicks
 * toggle the selection, update the cell and report the count to the callback. Binding restores all
 * three visual states from the list.
 */
package ru.brivavia.publications.publication.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import org.jetbrains.anko.onClick
import org.jetbrains.anko.padding
import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.DisplayUtils
import ru.brivavia.data.network.ImageLoader

class AttachPhotoDelegate(
    context: Context,
    countColumns: Int,
    private val adapter: DelegationAdapter,
    private val callback: (Int) -> Unit
) :
    AbsListItemAdapterDelegate<String, Any, AttachPhotoDelegate.Holder>() {

    private var inflater = LayoutInflater.from(context)
    /**
     * Integer division, e.g. a width of 1080 over 3 columns gives 360; a countColumns of 0 throws
     * ArithmeticException.
     */
    private var size = DisplayUtils.getScreenWidth(context) / countColumns

    internal val selectedPhotos = arrayListOf<String>()

    /**
     * Every String item is treated as a photo by this delegate.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = (item is String)

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_attach_photo, parent, false)

        return Holder(view, size).apply {
            itemView.onClick {
                // Deselecting renumbers the later selections, so the whole list is refreshed;
                // selecting appends, and the new number is just the list size.
                if (cbCheckIcon.isChecked) {
                    selectedPhotos.remove(adapter.getItem(bindingAdapterPosition) as String)
                    cbCheckIcon.text = ""
                    ivImage.padding = 2
                    adapter.notifyDataSetChanged()
                } else {
                    selectedPhotos.add(adapter.getItem(bindingAdapterPosition) as String)
                    cbCheckIcon.text = selectedPhotos.size.toString()
                    ivImage.padding = 10
                }

                cbCheckIcon.isChecked = !cbCheckIcon.isChecked

                callback(selectedPhotos.size)

            }
        }
    }

    override fun onBindViewHolder(item: String, holder: Holder, payloads: MutableList<Any>) {
        ImageLoader.load(holder.ivImage, item)
        // A single index lookup drives the checked state, the 1-based number and the padding, so
        // all three stay consistent.
        val index = selectedPhotos.indexOf(item)
        holder.cbCheckIcon.isChecked = index >= 0
        holder.cbCheckIcon.text = if (index >= 0) (index + 1).toString() else ""
        holder.ivImage.padding = if (index >= 0) 10 else 2
    }

    class Holder(view: View, size: Int) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.ivImage)
        val cbCheckIcon: AppCompatCheckedTextView = itemView.findViewById(R.id.cbCheckIcon)

        /**
         * Every holder gets the same side length, fixed when the delegate is constructed.
         */
        init {
            invalidateViewSize(view, size)
        }

        // Makes the cell a square of the given side
        private fun invalidateViewSize(view: View, size: Int) {
            // layoutParams is non-null here because the view was inflated with a parent and
            // attachToRoot set to false.
            view.layoutParams = view.layoutParams.apply {
                height = size
                width = size
            }
            view.requestLayout()
        }
    }

}
