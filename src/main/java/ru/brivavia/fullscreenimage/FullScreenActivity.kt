package ru.brivavia.fullscreenimage

import android.content.Context
import android.content.Intent
import ru.brivavia.base.BaseActivity

/** Smallest form for chat info (h4); issue 10's screen replaces it. */
class FullScreenActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context, items: List<FullscreenData>, position: Int = 0, isEditing: Boolean = false): Intent =
            Intent(context, FullScreenActivity::class.java)
                .putParcelableArrayListExtra("extra.ITEMS", ArrayList(items))
                .putExtra("extra.POSITION", position)
                .putExtra("extra.IS_EDITING", isEditing)
    }
}
