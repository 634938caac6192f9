package ru.brivavia.base.utils.text_parser

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/** Numbers the items of the ordered lists (<ol><li>) of an HTML text, which Html leaves to a handler. */
class OrderedListTagHandler : Html.TagHandler {

    private val counters = ArrayDeque<Int>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        when (tag.lowercase()) {
            "ol" -> if (opening) counters.addLast(0) else counters.removeLastOrNull()
            "li" -> if (opening && counters.isNotEmpty()) {
                val number = counters.removeLast() + 1
                counters.addLast(number)
                output.append("$number. ")
            }
        }
    }
}
