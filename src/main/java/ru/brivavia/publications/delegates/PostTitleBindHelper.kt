/*
 * Builds text for post headers. One method places a group title inside a formatted string and
 * gives it the accent colour and a medium typeface. The other joins one formatted entry per user
 * into a badge title.
 */
package ru.brivavia.publications.delegates

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan

import androidx.core.content.ContextCompat

import ru.brivavia.R
import ru.brivavia.domain.users.User

object PostTitleBindHelper {
    fun getIntoGroupTitle(context: Context, title: String): SpannableStringBuilder {
        val name = context.getString(R.string.publications_into_group, title)
        // The spans cover the first occurrence of title in the formatted text. title must appear
        // there, since an index of -1 makes setSpan throw.
        val startChatNameIndex = name.indexOf(title)

        val span = SpannableStringBuilder(name)
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)),
            startChatNameIndex,
            startChatNameIndex + title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            TypefaceSpan("sans-serif-medium"),
            startChatNameIndex,
            startChatNameIndex + title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }

    fun getBadgeTitle(context: Context, users: List<User>): String {
        val stringBuilder = StringBuilder()
        // The first user is formatted with publications_badge_title and each later one with
        // publications_badge_title_name. Nothing is added between entries, and an empty list gives
        // "".
        users.forEachIndexed { index, user ->
            if (users.size == 1 || index == 0) {
                stringBuilder.append(
                    context.getString(
                        R.string.publications_badge_title,
                        user.id.toString(),
                        user.fullName,
                    )
                )
            } else {
                stringBuilder.append(
                    context.getString(
                        R.string.publications_badge_title_name,
                        user.id.toString(),
                        user.fullName,
                    )
                )
            }

        }
        return stringBuilder.toString()
    }
}
