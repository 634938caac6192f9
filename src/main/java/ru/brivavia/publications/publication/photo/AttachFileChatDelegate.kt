/*
 * Shows device files as selectable rows and keeps the multi-selection in selectedFilePaths, an
 * ordered list of paths. A selected row's check mark shows its index in that list plus one. A
 * click toggles the file's path in the list, updates that row's number and reports the new
 * selection count to the callback. onBindViewHolder rebuilds the check state and number from the
 * list, so recycled rows match the selection. The adapter passed in must be the one holding these
 * DeviceFile items, because clicks fetch the item from it by position.
 */
package ru.brivavia.publications.publication.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import org.jetbrains.anko.onClick
import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.data.files.DeviceFile
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.publications.AttachmentRouter
import timber.log.Timber

class AttachFileChatDelegate(
        context: Context,
        private val adapter: DelegationAdapter,
        private val callback: (Int) -> Unit) :
    AbsListItemAdapterDelegate<DeviceFile, Any, AttachFileChatDelegate.Holder>() {

    private var inflater = LayoutInflater.from(context)

    /**
     * Insertion order matters, since each badge number is derived from a path's index here.
     */
    internal val selectedFilePaths = arrayListOf<String>()

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = (item is DeviceFile)

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_chat_tag_user, parent, false)

        return Holder(view).apply {
            itemView.onClick {

                // Removing a path shifts every later path down one index, so notifyDataSetChanged
                // rebinds all rows to renumber them. For example, removing the first of three
                // selected files turns badges 2 and 3 into 1 and 2. Selecting appends, so the new
                // badge simply equals the new size.
                if (cbCheckIcon.isChecked) {
                    selectedFilePaths.remove((adapter.getItem(bindingAdapterPosition) as DeviceFile).path)
                    cbCheckIcon.text = ""
                    adapter.notifyDataSetChanged()
                } else {
                    selectedFilePaths.add((adapter.getItem(bindingAdapterPosition) as DeviceFile).path)
                    cbCheckIcon.text = selectedFilePaths.size.toString()
                }

                // The flip happens after the branch because the branch reads the old checked
                // state.
                cbCheckIcon.isChecked = !cbCheckIcon.isChecked
                callback(selectedFilePaths.size)
            }
        }
    }

    override fun onBindViewHolder(item: DeviceFile, holder: Holder, payloads: MutableList<Any>) {
        Timber.d("Log: onBindViewHolder DeviceFile = $item")
        // A path appearing twice would get the number of its first occurrence, since indexOf
        // returns the earliest match.
        holder.cbCheckIcon.isChecked = selectedFilePaths.contains(item.path)
        holder.cbCheckIcon.text = if (holder.cbCheckIcon.isChecked) (selectedFilePaths.indexOf(item.path) + 1).toString() else ""

        holder.tvFilename.text = item.name
        // A size of 0 skips setting the size text altogether.
        if (item.size != 0L) {
            holder.fileSize.text = AttachmentRouter.getAttachmentSize(item.size)
        }
        // If the file type has no chat icon, ImageLoader.loadDrawable is called with null instead.
        AttachmentRouter.getChatAttachmentIcon(item.type)?.let {
            holder.ivFileImage.setImageResource(it)
        } ?: run {
            ImageLoader.loadDrawable(holder.ivFileImage, null)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var itemContext: Context = itemView.context
        val cbCheckIcon: AppCompatCheckedTextView = itemView.findViewById(R.id.cbCheckIcon)
        val ivFileImage: ImageView = view.findViewById(R.id.userIcon)
        val tvFilename: TextView = view.findViewById(R.id.filename)
        val fileSize: TextView = view.findViewById(R.id.fileSize)

    }
}
