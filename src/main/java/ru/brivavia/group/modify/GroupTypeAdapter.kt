/*
 * Keeps the selected group type, OPENED by default, and converts it to and from list positions in
 * enum order, where OPENED is 0 and CLOSED is 1. Each assignment is reported through Callback.
 */
package ru.brivavia.group.modify

import android.content.Context
import ru.brivavia.app.R

class GroupTypeAdapter(private val context: Context, private val callback: Callback) {

    val items = GroupType.values()
    var curSelectedGroupType = DEFAULT
        set(value) {
            field = value
            // Runs on every assignment, even one that repeats the current value. The initial
            // DEFAULT does not trigger it.
            callback.onGroupTypeSelected(value)
        }


    fun getCurSelectedGroupPosition(): Int {
        var i = 0
        items.forEach {
            // The match is always found because every enum constant is in items, so the fallback 0
            // is not reached.
            if (curSelectedGroupType == it) return i
            i++
        }
        return 0
    }

    /**
     * A position outside 0..1 matches nothing, so both the selection and the callback stay
     * unchanged. For example, position 1 selects CLOSED.
     */
    fun setCurSelectedGroupTypeByPosition(position: Int) {
        var i = 0
        items.forEach {
            if (i == position) {
                curSelectedGroupType = it
            }
            i++
        }
    }

    interface Callback {
        fun onGroupTypeSelected(curSelectedGroupType: GroupType)
    }

    enum class GroupType(val titleResId: Int) {
        OPENED(R.string.group_type_open), CLOSED(R.string.group_type_closed)
    }

    companion object {
        private val DEFAULT = GroupType.OPENED
    }

}
