package ru.brivavia.base.utils.text_parser

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * The list tags that Html.fromHtml leaves out: each item of an "ol" starts a line with its number
 * ("1. ", "2. "…), each item of a "ul" with a bullet; nested lists count on their own.
 */
class OrderedListTagHandler : Html.TagHandler {

    /** The open lists, innermost last: the next number of an "ol", null for a "ul". */
    private val lists = ArrayList<IntArray?>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        when (tag.lowercase()) {
            "ol" -> if (opening) lists.add(intArrayOf(1)) else lists.removeLastOrNull()
            "ul" -> if (opening) lists.add(null) else lists.removeLastOrNull()
            "li" -> if (opening) {
                if (output.isNotEmpty() && output.last() != '\n') output.append('\n')
                val counter = lists.lastOrNull()
                output.append("  ".repeat((lists.size - 1).coerceAtLeast(0)))
                output.append(if (counter != null) "${counter[0]++}. " else "• ")
            }
        }
    }
}
