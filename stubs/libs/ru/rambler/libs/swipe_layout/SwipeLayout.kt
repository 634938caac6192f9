// Stand-in for Rambler's SwipeLayout (ru.rambler.libs.swipe_layout), which no registry serves:
// the row container of the chat message and contact layouts. Holds only what the project calls.
package ru.rambler.libs.swipe_layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
