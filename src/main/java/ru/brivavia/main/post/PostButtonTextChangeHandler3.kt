/*
 * Refreshes the post button state of the given EditPostActivity whenever the watched text changes.
 */
package ru.brivavia.main.post

import android.text.Editable
import ru.brivavia.publications.post.EditPostActivity

internal class PostButtonTextChangeHandler3(private val activity: EditPostActivity) : (Editable?) -> Unit {

    override fun invoke(editable: Editable?) {
        activity.updatePostButtonState()
    }
}
