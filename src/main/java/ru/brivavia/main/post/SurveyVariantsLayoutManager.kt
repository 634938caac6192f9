/*
 * Lays out survey variants as a vertical list, but reports that vertical scrolling is never
 * possible.
 */
package ru.brivavia.main.post

import androidx.recyclerview.widget.LinearLayoutManager
import ru.brivavia.publications.post.EditPostActivity

internal class SurveyVariantsLayoutManager(activity: EditPostActivity) : LinearLayoutManager(activity) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
