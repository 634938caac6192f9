// Stand-in for MaterialSearchView (com.search.material.library), which no registry serves:
// the search box of the group lists' toolbar. Holds only what the project calls: a text field
// with back and close buttons, shown over the toolbar by showSearch, and a list of suggestions
// under it; each change of the text goes to the OnQueryTextListener.
package com.search.material.library

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MaterialSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String): Boolean
        fun onQueryTextChange(newText: String): Boolean
    }

    private val backButton = ImageView(context)
    private val closeButton = ImageView(context)
    private val voiceButton = ImageView(context)
    val searchField = EditText(context).apply { setSingleLine(); imeOptions = EditorInfo.IME_ACTION_SEARCH }
    private val suggestions = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    private var listener: OnQueryTextListener? = null

    var isSearchOpen: Boolean = false
        private set

    init {
        val bar = LinearLayout(context)
        bar.addView(backButton, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        bar.addView(searchField, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(voiceButton, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        bar.addView(closeButton, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(bar, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        column.addView(suggestions, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = View.GONE
        backButton.setOnClickListener { closeSearch() }
        closeButton.setOnClickListener { searchField.setText("") }
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (isSearchOpen) listener?.onQueryTextChange(s?.toString().orEmpty())
            }
        })
        searchField.setOnEditorActionListener { _, _, _ -> listener?.onQueryTextSubmit(searchField.text.toString()) ?: false }
    }

    fun setBackIcon(drawable: Drawable?) = backButton.setImageDrawable(drawable)

    fun setCloseIcon(drawable: Drawable?) = closeButton.setImageDrawable(drawable)

    fun setVoiceIcon(drawable: Drawable?) = voiceButton.setImageDrawable(drawable)

    fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        this.listener = listener
    }

    /** The list shown under the field (the suggestions for the text typed). */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        suggestions.adapter = adapter
    }

    fun showSearch() {
        isSearchOpen = true
        visibility = View.VISIBLE
        searchField.requestFocus()
    }

    fun closeSearch() {
        isSearchOpen = false
        searchField.setText("")
        visibility = View.GONE
    }
}
