/*
 * Adapter delegate that shows each String item of a mixed list as a row with an edit field for a
 * survey variant and a delete icon. A tap on the icon passes the row's adapter position to
 * callback, so the owner can remove that item.
 */
package ru.brivavia.main.post.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onClick

import ru.brivavia.app.R

class SurveyVariantDelegate(val context: Context,
                            val callback: (position: Int) -> Unit)
    : AbsListItemAdapterDelegate<String, Any, SurveyVariantDelegate.Holder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Any String item is claimed here, so no other delegate in the same adapter can handle
     * Strings.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is String
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_new_post_survey_variant, parent, false)
        return Holder(view).apply {
            // The listener is attached once, when the holder is created. adapterPosition is read
            // at click time, so it gives the row's current position, or NO_POSITION (-1) if the
            // row is no longer bound.
            ivDelete.onClick {
                callback(adapterPosition)
            }
        }
    }

    override fun onBindViewHolder(item: String, holder: Holder, payloads: MutableList<Any>) {

    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val etPostSurveyVariant: EditText     = itemView.findViewById(R.id.etPostSurveyVariant)
        val ivDelete: ImageView               = itemView.findViewById(R.id.ivDelete)
    }
}
