// Stand-in for MaterialSearchView (com.search.material.library), which no registry serves:
// the search box of the group lists' toolbar. Holds only what the project calls.
package com.search.material.library

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MaterialSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
