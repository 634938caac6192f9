/*
 * Turns a toggle button into a switch between the user's groups and all groups: the button listens
 * to its own checked changes, records the matching state and forwards it to an optional listener.
 */
package ru.brivavia.group.list

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.ToggleButton

class GroupButtonToggle : ToggleButton, CompoundButton.OnCheckedChangeListener {
    var curState: State = State.MY_GROUPS
    var stateChangeListener: StateChangeListener? = null

    constructor(context: Context?) : super(context) {
        setOnCheckedChangeListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setOnCheckedChangeListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnCheckedChangeListener(this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        setOnCheckedChangeListener(this)
    }

    /**
     * Checked maps to ALL_GROUPS and unchecked to MY_GROUPS; because the button is its own
     * listener, setting another change listener on it would stop curState and stateChangeListener
     * from updating.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        isChecked.let {
            val state = if (it) State.ALL_GROUPS else State.MY_GROUPS
            curState = state
            stateChangeListener?.onStateChanged(state)
        }
    }

    enum class State {
        MY_GROUPS, ALL_GROUPS
    }

    interface StateChangeListener {
        fun onStateChanged(state: State)
    }
}
