/*
 * Turns message text into a clickable Spannable for a TextView and sends taps back to a listener.
 * parseLink runs the flow. First linkifyHtml swaps image markers for img tags and renders the
 * HTML. It then adds web, mention and hashtag links, restores the HTML's own links and swaps
 * mention ids for display names. setMovementMethod then sorts each tapped URL by its prefix into a
 * user, group, tag or other-link callback. modifyUserLinksToIds works the other way, turning
 * "@Name" words into "@u:id" tags.
 */
package ru.brivavia.base.utils.text_parser

import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView

import java.util.regex.Pattern

import ru.brivavia.chat.chats.single.delegates.MessageBindHelper
import ru.brivavia.chat.chats.single.delegates.TagUserData
import ru.brivavia.domain.group.Group
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.publications.delegates.LargeLinkTouchListener

import timber.log.Timber

/**
 * Holds no state of its own; parseLink makes one instance per call only to reach the private
 * steps.
 */
class TextLinkParser {

    /**
     * функция, которая применяет к тексту все возможные регулярные выражения
     * */
    private fun addLinks(text: Spannable) {
        // Linkify with a null scheme uses the matched text itself as the span URL, such as
        // "@u:42", and setMovementMethod later reads that URL by its prefix.
        val hashTagMatcher = Pattern.compile(HASHTAG_REGEX)
        val mentionUserMatcher = Pattern.compile(MENTION_USER_REGEX)
        val mentionGroupMatcher = Pattern.compile(MENTION_GROUP_REGEX)
        // With a nonzero mask, Linkify first removes any URLSpans already on the text, so the
        // links from the HTML are lost here and have to be attached again afterwards.
        Linkify.addLinks(text, Linkify.WEB_URLS)
        Linkify.addLinks(text, mentionUserMatcher, null, null, null)
        Linkify.addLinks(text, hashTagMatcher, null, null, null)
        Linkify.addLinks(text, mentionGroupMatcher, null, null, null)
    }

    private fun linkifyHtml(
        textView: TextView, text: String, mentionedUsers: List<TagUserData>?,
        mentionedGroups: List<Group>?, imageFiles: List<AttachedFile>?
    ): Spannable {

        //Заменяем теги картинок
        var modifiedText = text
        // Every occurrence of "@p:" followed by the file id becomes an img tag, so Html.fromHtml
        // treats it as an image.
        imageFiles?.forEach {
            Timber.d("imageFile: $it")
            modifiedText = modifiedText.replace(
                "@p:${it.id}",
                "<img src=\"${it.image?.realSize}\">"
            )
        }

        val html = Html.fromHtml(
            modifiedText,
            0, CustomImageGetter(textView), OrderedListTagHandler()
        )
        // The HTML's links are collected before addLinks runs, because the WEB_URLS pass drops
        // them from the builder.
        val links = html.getSpans(0, html.length, URLSpan::class.java)
        val spannableBuilder = SpannableStringBuilder(html)

        //применяем все регулярные выражения
        addLinks(spannableBuilder)

        //меняем все линки на нужные нам
        for (link in links) {
            // Offsets taken from html are valid in spannableBuilder only because no text has been
            // replaced yet, so the mention swaps below must come after this loop.
            val start = html.getSpanStart(link)
            val end = html.getSpanEnd(link)
            spannableBuilder.setSpan(link, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Longer ids go first so that "u:12" is replaced before "u:1"; the other order would turn
        // "u:12" into user 1's name followed by "2".
        mentionedUsers?.sortedByDescending { it.id.toString().length }?.forEach {
            replaceAll(spannableBuilder, MENTION_USER_IDENTIFIER + it.id.toString(), it.name)
        }

        mentionedGroups?.sortedByDescending { it.id.toString().length }?.forEach {
            Timber.d("group: $it")
            replaceAll(spannableBuilder, MENTION_GROUP_IDENTIFIER + it.id.toString(), it.title)
        }

        return spannableBuilder
    }

    /**
     * Заменяем скрытую ссылку (вида u:23423 или g:23123)
     * на отображаемое имя пользователя или название группы
     */
    private fun replaceAll(text: SpannableStringBuilder, target: String, replacement: String) {
        // Scanning resumes after the inserted text, so a name that contains the target is not
        // replaced again. For example, "u:5 u:5" with "Ann" becomes "Ann Ann" in two passes.
        var pos = 0
        while (text.indexOf(target, pos).also { pos = it } != NO_INDEX) {
            text.replace(pos, pos + target.length, replacement)
            pos += replacement.length
        }
    }

    private fun setMovementMethod(
        buffer: Spannable,
        callback: OnLinkClickListener?
    ): LargeLinkTouchListener {
        // Null links and null URLs are ignored. Group ids are read the same way as user ids. For
        // "#travel", the text "travel" goes into the tags link. Any other URL is forced to https
        // and passed on with the span's name.
        return LargeLinkTouchListener.getInstanceWithCallBack(buffer) { link ->
            link?.let { selectedLink ->
                Timber.d("Log: bindTextWithLinks onItemSelected = $selectedLink")
                selectedLink.url?.let { url ->
                    when {
                        url.startsWith(TAG_USER) -> {
                            MessageBindHelper.getIdByTag(
                                TAG_USER,
                                url
                            )?.let { userClickedId ->
                                Timber.d("Log: bindTextWithLinks getIdByTag $userClickedId callback = $callback")
                                callback?.onUserClick(userClickedId)
                            }
                        }
                        url.startsWith("@g:") -> {
                            MessageBindHelper.getIdByTag(
                                "@g:",
                                url
                            )?.let { groupClickedId ->
                                callback?.onGroupClick(groupClickedId)
                            }
                        }
                        url.startsWith("#") -> {
                            val tagsLink = "brivavia://tags/${url.removePrefix("#")}"
                            Timber.d("Log: bindTextWithLinks TAGS_LINK = $tagsLink")
                            callback?.onTagClick(tagsLink)
                        }

                        else -> {
                            val validUrl = ensureHttpsScheme(url)
                            Timber.d("Log: external link validUrl: $validUrl, url: $url")
                            callback?.onOtherLinkClicked(validUrl, selectedLink.name)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each tap reaches at most one of these methods; with a null callback, taps are still read but
     * go nowhere.
     */
    interface OnLinkClickListener {
        fun onUserClick(userId: Long)
        fun onGroupClick(groupId: Long)
        fun onTagClick(tagUrl: String)
        fun onOtherLinkClicked(url: String, title: String)
    }

    companion object {

        /**
         * Функция, которая подготавливает текст к парсингу и дает callback на каждое нажатие в тексте
         *
         * Linkify «Автоматически распознаёт URL-адреса в тексте и добавляет ссылки в Span'ы»
         * Что заставляет все синие подчеркнутые ссылки в тексте быть кликабельными
         */
        fun parseLink(
            textView: TextView,
            text: String,
            mentionedUsers: List<TagUserData>?,
            mentionedGroups: List<Group>?,
            imageFiles: List<AttachedFile>?,
            callback: OnLinkClickListener?
        ): TextLinkParser {
            val parser = TextLinkParser()

            val spannable = parser.linkifyHtml(
                textView, text,
                mentionedUsers, mentionedGroups,
                imageFiles
            )

            // The view shows a trimmed copy, so whitespace left at either end by the HTML
            // rendering is dropped.
            textView.text = spannable.trim()
            textView.setOnTouchListener(parser.setMovementMethod(spannable, callback))
            return parser
        }

        fun ensureHttpsScheme(url: String): String {

            var modifiedUrlPart = url

            if (modifiedUrlPart.startsWith("https://", ignoreCase = true).not()) {
                if (modifiedUrlPart.startsWith("http://", ignoreCase = true)) {
                    modifiedUrlPart = "https://" + modifiedUrlPart.substring(HTTP_SCHEME.length)
                } else {
                    modifiedUrlPart = "https://$url"
                }
            }
            return modifiedUrlPart
        }

        fun modifyUserLinksToIds(text: String, mentionUsers: List<TagUserData>): String {
            // Lookbehind and lookahead on the same class split at zero width, so every mark
            // becomes its own piece and joining the pieces rebuilds the text. For example, "," and
            // " " stand alone while "@Ann" stays whole.
            val p: Pattern = Pattern.compile("(?<=$PUNCTUATION_MARKS)|(?=$PUNCTUATION_MARKS)")

            // Text with no "@" is returned without splitting.
            if (text.contains(TAG_DOG).not()) return text

            // The text is split before and after each punctuation mark and whitespace, and only
            // "@" words naming a user of mentionUsers change. With a user Ann whose id is 5,
            // "Hi, @Ann!" becomes "Hi, @u:5!". A "@" word with no user of that exact name stays.
            val words = text.split(p.toRegex())
            val textResult = StringBuilder()
            words.forEach { word ->
                Timber.d("Log: modifyUserLinks word = $word")
                if (word.startsWith(TAG_DOG)) {
                    // Every "@" in the word is removed, not only the first, and the rest must
                    // equal a user's name exactly, including case.
                    val nameInText = word.replace(TAG_DOG, "")
                    textResult.append(mentionUsers.find { it.name == nameInText }?.let { tagUserData ->
                        "${TAG_USER}${tagUserData.id}"
                    } ?: word)
                } else {
                    textResult.append(word)
                }
            }
            Timber.d("Log: modifyUserLinks textResult = $textResult")
            return textResult.toString()
        }

        private const val TAG_USER = "@u:"
        private const val TAG_DOG = "@"
        private const val MENTION_USER_IDENTIFIER = "u:"
        private const val MENTION_GROUP_IDENTIFIER = "g:"
        private const val HTTP_SCHEME = "http://"

        /**
         * Because of "*", a lone "#" also matches and becomes a link.
         */
        const val HASHTAG_REGEX = "#[0-9a-zA-Zа-яёА-ЯЁ_-]*"
        const val MENTION_USER_REGEX = "@u:[0-9]+"
        /**
         * The class holds backslash, dot, comma, "!", ";", "?", ":", newline and space.
         */
        private const val PUNCTUATION_MARKS = "[\\\\.,!;?:\n ]"
        private const val MENTION_GROUP_REGEX = "@g:[0-9]+"
        private const val NO_INDEX = -1
    }
}
